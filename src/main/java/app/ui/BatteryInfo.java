/*
 * A plain holder with public mutable fields and no behaviour; any field left unset reads as zero,
 * false or null.
 */
package app.ui;

/**
 * The battery as k.readBattery reads it: percent charged, temperature in °C and health (a
 * BatteryManager.BATTERY_HEALTH_* value). The other fields are not read; every field keeps its
 * Java default except verbose, which is set explicitly.
 */
public class BatteryInfo
{
	public int level;
	public boolean enabled;
	public int count, health, threshold, percent;
	public String label;
	public long timeoutMillis;
	public float temperature;
	public boolean verbose = false;
}
