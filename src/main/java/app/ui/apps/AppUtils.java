/*
 * Reads installed packages from the Android package manager into AppInfo lists, filters and sorts
 * them, and answers permission questions about them. getLauncherApps and getInstalledApps store
 * the context's package manager in the shared static field before calling buildAppInfo, which
 * reads that field and so needs it set first. uninstallApp hands a package to the system uninstall
 * screen.
 */
package app.ui.apps;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppUtils {

    /**
     * Shared by buildAppInfo and AppInfo.loadIcon; null until one of the list methods or loadIcon
     * sets it.
     */
    public static PackageManager packageManager;

    /**
     * Tries ACTION_UNINSTALL_PACKAGE and, if no activity resolves it, ACTION_DELETE; if neither
     * resolves, the call does nothing. It only starts the intent, so the uninstall itself happens
     * outside this method.
     */
    public static void uninstallApp(Activity activity, String packageName){
        PackageManager packageManager = activity.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE);
        intent.setData(Uri.parse("package:" + packageName));
        intent.putExtra(Intent.EXTRA_RETURN_RESULT, true);
        if (intent.resolveActivity(packageManager) != null) {
            activity.startActivity(intent);
        } else {
            intent = new Intent(Intent.ACTION_DELETE);
            intent.setData(Uri.parse("package:" + packageName));
            if (intent.resolveActivity(packageManager) != null) {
                activity.startActivity(intent);
            }
        }
    }

    /**
     * True as soon as one permission is not PROTECTION_NORMAL, such as a dangerous or signature
     * one; an empty list gives false.
     */
    public static boolean hasNonNormalPermission(AppInfo app) {
        for (AppPermission permission : app.permissions) {
            if (permission.protectionLevel != PermissionInfo.PROTECTION_NORMAL) {
                return true;
            }
        }
        return false;
    }

    public static ArrayList<AppInfo> getLauncherApps(Context context, int type, boolean strict) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        packageManager = context.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // Returns one entry per launcher activity, so a package with two launcher activities is
        // built and added twice.
        List<ResolveInfo> packages = packageManager.queryIntentActivities(mainIntent, 0);

        for (ResolveInfo info : packages) {
            ActivityInfo activity = info.activityInfo;

            if (activity == null) {
                continue;
            }

            String packageName = activity.packageName;

            // With strict set, this app's own package is left out.
            if (strict && packageName.equals(context.getPackageName())) {
                continue;
            }

            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS
                        | PackageManager.GET_META_DATA);
                AppInfo appInstance = buildAppInfo(packageInfo);
                // type 1: user apps, 2: system apps, 3: all apps
                if (type == 1 && !appInstance.systemApp || type == 2 && appInstance.systemApp || type == 3) {
                    apps.add(appInstance);
                }
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        // Collections.sort is stable, so user apps come first and each group keeps the query
        // order.
        Collections.sort(apps, AppInfo.USER_APPS_FIRST);

        return apps;
    }

    public static AppInfo buildAppInfo(PackageInfo packageInfo) {
        ApplicationInfo app = packageInfo.applicationInfo;
        // Size is the byte count of the file at sourceDir in mebibytes: 5,242,880 bytes gives 5.0.
        // File.length gives 0 when the file cannot be read.
        AppInfo appInstance = new AppInfo(packageManager.getApplicationLabel(app).toString(),
                packageInfo.packageName, packageInfo.lastUpdateTime,
                (new File(app.sourceDir).length() / 1024d / 1024d),
                (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0, app.sourceDir);

        // Declared permissions
        PermissionInfo[] declaredPermissions = packageInfo.permissions;
        if (declaredPermissions != null) {
            for (PermissionInfo permission : declaredPermissions) {
                String permLabel = permission.loadLabel(packageManager).toString();
                CharSequence permDescription = permission.loadDescription(packageManager);
                // Before Android P the protection level is masked down to its base type, matching
                // what getProtection returns later. This keeps flag bits from stopping a normal
                // permission from comparing equal to PROTECTION_NORMAL.
                AppPermission appPermission = new AppPermission(permission.name, permLabel,
                        permDescription == null ? "" : permDescription.toString(),
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? permission.getProtection() :
                                permission.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE);
                appInstance.permissions.add(appPermission);
            }
        }

        // Requested permissions
        String[] requestedPermissions = packageInfo.requestedPermissions;
        // Requested permissions are added after the declared ones, with no check for duplicates;
        // one the system does not know throws NameNotFoundException and is skipped.
        if (requestedPermissions != null) {
            for (String permissionString : requestedPermissions) {
                try {
                    PermissionInfo permission = packageManager.getPermissionInfo(permissionString, PackageManager.GET_META_DATA);
                    String permLabel = permission.loadLabel(packageManager).toString();
                    CharSequence permDescription = permission.loadDescription(packageManager);
                    AppPermission appPermission = new AppPermission(permission.name, permLabel,
                            permDescription == null ? "" : permDescription.toString(),
                            Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? permission.getProtection() :
                                    permission.protectionLevel & PermissionInfo.PROTECTION_MASK_BASE);
                    appInstance.permissions.add(appPermission);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
            }
        }

        return appInstance;
    }

    /**
     * Same test as hasNonNormalPermission, keeping the list's order and any repeated entries.
     */
    public static ArrayList<AppPermission> getNonNormalPermissions(AppInfo app) {
        ArrayList<AppPermission> permissions = new ArrayList<>();

        for (AppPermission permission : app.permissions) {
            boolean isNormal = permission.protectionLevel == PermissionInfo.PROTECTION_NORMAL;
            if (!isNormal) {
                permissions.add(permission);
            }
        }

        return permissions;
    }

    /**
     * Covers every installed package, not only launchable ones, and sorts largest APK first.
     */
    public static ArrayList<AppInfo> getInstalledApps(Context context, int type, boolean strict) {
        ArrayList<AppInfo> apps = new ArrayList<>();
        packageManager = context.getPackageManager();
        List<PackageInfo> packages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS
                | PackageManager.GET_META_DATA);
        for (PackageInfo packageInfo : packages) {
            if (strict && packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }

            AppInfo appInstance = buildAppInfo(packageInfo);

            // type 1: user apps, 2: system apps, 3: all apps
            if (type == 1 && !appInstance.systemApp || type == 2 && appInstance.systemApp || type == 3) {
                apps.add(appInstance);
            }
        }

        Collections.sort(apps, AppInfo.SIZE_DESC);

        return apps;
    }
}
