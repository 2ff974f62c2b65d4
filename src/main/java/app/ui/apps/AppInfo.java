/*
 * Holds one package's label, size, timestamp, APK path, system flag and permissions as a
 * serializable value, plus comparators for sorting lists of it. AppUtils builds these, and icons
 * are fetched on demand through its shared static package manager.
 */
package app.ui.apps;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

public class AppInfo implements Serializable {

    public String name;
    public String packageName;
    public Long installTime;
    public Double sizeMb;
    public String sourceDir;
    public boolean systemApp;
    public ArrayList<AppPermission> permissions = new ArrayList<>();

    public static final Comparator<AppInfo> NAME_ORDER = (a, b) ->
            String.CASE_INSENSITIVE_ORDER.compare(a.name, b.name);
    /**
     * Boolean.compare puts false before true, so non-system apps sort ahead of system apps.
     */
    public static final Comparator<AppInfo> USER_APPS_FIRST = (a, b) ->
            Boolean.compare(a.systemApp, b.systemApp);
    /**
     * Arguments are swapped so larger sizes come first: 120.0 sorts before 4.5.
     */
    public static final Comparator<AppInfo> SIZE_DESC = (a, b) -> Double.compare(b.sizeMb, a.sizeMb);

    public AppInfo(String name, String packageName, Long installTime, Double sizeMb, boolean systemApp, String sourceDir) {
        this.name = name;
        this.packageName = packageName;
        this.installTime = installTime;
        this.sizeMb = sizeMb;
        this.systemApp = systemApp;
        this.sourceDir = sourceDir;
    }

    /**
     * Treats installTime as epoch milliseconds and formats it in the default time zone; AppUtils
     * fills it with the package's last update time.
     */
    public String getInstallDate(){
        Date date = new Date(this.installTime);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return dateFormat.format(date);
    }

    /**
     * Sets the shared AppUtils.packageManager if nothing has set it yet, and returns null when the
     * package is no longer installed.
     */
    public Drawable loadIcon(Context context) {
        if (AppUtils.packageManager == null) {
            AppUtils.packageManager = context.getPackageManager();
        }

        try {
            return AppUtils.packageManager.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
