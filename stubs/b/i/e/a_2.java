package b.i.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

/** Stand-in for the obfuscated name of AndroidX ActivityCompat. */
public class a_2 {

    public static void a(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
