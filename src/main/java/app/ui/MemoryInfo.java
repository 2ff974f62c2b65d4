/*
 * Holds memory totals and derives used as total minus free.
 */
package app.ui;

public class MemoryInfo
{
	public long total, free, used;

	public MemoryInfo(long total, long free)
	{
		this.total = total;
		this.free = free;
		used = total - free;
	}
}
