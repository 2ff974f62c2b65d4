/*
 * Builds the fake device that the scan tests run on by registering packages, activities and
 * permissions in the shadow package manager of the current application. Tests call install for
 * each user app, permission to declare platform permissions with a protection level, and
 * uninstaller so that uninstall requests resolve to an activity. write places files, and
 * awaitStart waits for a screen started from any thread. Registrations accumulate within one test.
 */
package com.brasalio.forandroidsss;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** The scan tests' device: launcher apps, platform permissions, an uninstaller, written files. */
public class ScanDevice {

    /**
     * The standard antivirus test string, harmless text that scanners report as a detection.
     */
    public static final String EICAR = "X5O!P%@AP[4\\PZX54(P^)7CC)7}$EICAR-STANDARD-ANTIVIRUS-TEST-FILE!$H+H*";

    /**
     * Fetched on every call, so it always belongs to the current test's application.
     */
    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    public static File write(File file, String text) throws Exception {
        return write(file, text.getBytes());
    }

    /**
     * Creates missing parent folders, overwrites any existing file, and returns the file for later
     * assertions.
     */
    public static File write(File file, byte[] data) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    /** A user app with a launcher entry, its APK at apk, requesting the given permissions. */
    public static void install(String pkg, String label, File apk, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        // Points the app at a real file path, so code that opens the app's APK reads apk.
        info.applicationInfo.sourceDir = apk.getPath();
        pm().installPackage(info);
        // A MAIN/LAUNCHER activity makes the package show up in launcher queries.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm().addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm().addIntentFilterForActivity(main, filter);
    }

    /**
     * Registers a permission under its name with the given protection level, so lookups by that
     * name find it.
     */
    public static void permission(String name, int level) {
        PermissionInfo info = new PermissionInfo();
        info.name = name;
        info.protectionLevel = level;
        pm().addPermissionInfo(info);
    }

    /** The package installer, a system app that answers uninstall requests. */
    public static void uninstaller(File apk) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.android.packageinstaller";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.sourceDir = apk.getPath();
        // Marked as a system app, unlike the user apps from install.
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        pm().installPackage(info);
        ComponentName uninstaller = new ComponentName(info.packageName, "com.android.packageinstaller.Uninstall");
        pm().addActivityIfNotPresent(uninstaller);
        // Takes ACTION_UNINSTALL_PACKAGE on the package scheme, so an uninstall intent for any
        // package: URI resolves to this activity.
        IntentFilter filter = new IntentFilter(Intent.ACTION_UNINSTALL_PACKAGE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        pm().addIntentFilterForActivity(uninstaller, filter);
    }

    /** Runs the main looper until a screen is started (by any activity or thread), and returns it. */
    public static Intent awaitStart(int seconds) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        // Runs 50 rounds per second, each idling the looper 10 ms and sleeping 10 ms of real time
        // so background threads can post their work; seconds = 2 gives 100 rounds, and null comes
        // back if nothing started in that time.
        for (int i = 0; i < seconds * 50; i++) {
            Intent next = shadowOf((android.app.Application) app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        return null;
    }
}
