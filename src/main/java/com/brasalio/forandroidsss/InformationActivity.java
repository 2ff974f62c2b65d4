/*
 * Gives other screens a readable device label built from the platform's Build fields.
 */
package com.brasalio.forandroidsss;

import android.os.Build;

public class InformationActivity {

    /** The device's maker and model, e.g. "Google Pixel 5". */
    public static String getDeviceName() {
        // The check is case-sensitive; a model such as "Google Pixel 5" from maker "Google" is
        // returned alone, so the maker is not printed twice.
        if (Build.MODEL.startsWith(Build.MANUFACTURER)) {
            return Build.MODEL;
        }
        return Build.MANUFACTURER + " " + Build.MODEL;
    }
}
