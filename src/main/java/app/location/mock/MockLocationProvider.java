/*
 * Wraps LocationManager's test-provider API. The constructor adds the named provider and switches
 * it on; each setLocation then pushes one fix to whoever listens to that provider. addTestProvider
 * throws SecurityException unless this app is the device's selected mock location app.
 */
package app.location.mock;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

/** Registers and enables the named test provider; setLocation makes it report a location. */
public class MockLocationProvider {

    public LocationManager locationManager;
    public String providerName;

    public MockLocationProvider(String providerName, Context context) {
        this.providerName = providerName;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The flags declare no need for network, satellite or cell, no cost, no altitude, but
        // speed and bearing support. The last two arguments set low power and fine accuracy.
        locationManager.addTestProvider(providerName, false, false, false, false, false, true, true,
                Criteria.POWER_LOW, Criteria.ACCURACY_FINE);
        locationManager.setTestProviderEnabled(providerName, true);
    }

    public void setLocation(double lng, double lat) {
        Location location = new Location(providerName);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(0);
        location.setAccuracy(1);
        location.setTime(System.currentTimeMillis());
        // Accuracy, wall time and elapsed realtime are all set because setTestProviderLocation
        // throws IllegalArgumentException for an incomplete location.
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locationManager.setTestProviderLocation(providerName, location);
    }
}
