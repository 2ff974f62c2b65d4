/*
 * Keeps one longitude and latitude as strings in the private "geolocation" preferences and reads
 * them back. Saving uses commit, which writes synchronously, so a load right after a save sees the
 * new values.
 */
package app.location.mock;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

/** Keeps the location to show in the "geolocation" preferences. */
public class GeoLocationHelper {

    public static void saveLocation(Context context, double lng, double lat) {
        SharedPreferences prefs = context.getSharedPreferences("geolocation", Context.MODE_PRIVATE);
        // String.valueOf writes the full double, and Double.parseDouble restores exactly the same
        // value on load.
        prefs.edit().putString("lng", String.valueOf(lng)).putString("lat", String.valueOf(lat)).commit();
    }

    /** The stored location, longitude first and latitude second; 0, 0 before any is stored. */
    public static Pair<Double, Double> loadLocation(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("geolocation", Context.MODE_PRIVATE);
        // A stored string that is not a number makes parseDouble throw NumberFormatException.
        return new Pair<>(Double.parseDouble(prefs.getString("lng", "0")), Double.parseDouble(prefs.getString("lat", "0")));
    }
}
