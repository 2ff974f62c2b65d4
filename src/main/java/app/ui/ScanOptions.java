package app.ui;

/**
 * A plain mutable holder. Every field keeps its Java default except verbose, which is set
 * explicitly.
 */
public class ScanOptions
{
	public int level;
	public boolean enabled;
	public int count, limit, threshold, retries;
	public String label;
	public long timeoutMillis;
	public float ratio;
	public boolean verbose = false;
}
