/*
 * Drives the app manager screen end to end by putting packages with APK files of known sizes into
 * the shadow package manager. It then reads the user and system tabs through the activity's fields
 * and checks the uninstall flow. The static helpers are public and used as fixtures. `install` and
 * `installUninstaller` must run before the activity is built, because the activity lists packages
 * when it starts. `await` is how every step waits for results that worker threads post back to the
 * main looper.
 */
package com.brasalio.forandroidsss.appmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.apps.SelectableApp;

import com.antihak.protection.R;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppManagerActivityTest {

    /** Installs a package whose APK file has the given size; with a launcher entry if asked. */
    public static void install(String pkg, String label, boolean system, int kb, boolean launcher) throws Exception {
        // The APK is written under the app's files directory so `sourceDir` points at a real file
        // whose length the screen can measure.
        Context context = RuntimeEnvironment.getApplication();
        File apk = new File(context.getFilesDir(), pkg + ".apk");
        try (RandomAccessFile file = new RandomAccessFile(apk, "rw")) {
            // Only the length is set, so the file has the requested size without any content being
            // written; the long multiplier keeps large sizes from overflowing int.
            file.setLength(kb * 1024L);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.sourceDir = apk.getPath();
        // The system flag alone decides the tab: `Sys` and the package installer appear only in
        // the system tab, and the user tab counts just `Big` and `Small`.
        info.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(context.getPackageManager()).installPackage(info);
        // The launcher entry is optional: `Small` has none yet still shows in the user tab, so the
        // user list does not depend on it.
        if (launcher) {
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
        }
    }

    /** A package installer that answers uninstall requests. */
    public static void installUninstaller() throws Exception {
        // Registers an activity that takes `ACTION_UNINSTALL_PACKAGE` with a `package:` URI, so
        // the delete button's intent resolves to something.
        Context context = RuntimeEnvironment.getApplication();
        install("com.android.packageinstaller", "Package installer", true, 1, false);
        ComponentName uninstaller = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.Uninstall");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(uninstaller);
        IntentFilter filter = new IntentFilter(Intent.ACTION_UNINSTALL_PACKAGE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("package");
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(uninstaller, filter);
    }

    /** Runs the main looper until the worker threads' results have arrived. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Makes at most 300 rounds. Each one advances the main looper by 20 ms of simulated time
        // and sleeps 10 ms of real time so background threads can finish, which is about 3 s of
        // real time in all.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // One more idle after the loop lets work posted since the last check be delivered; the
        // assertion then fails the test on timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue(done.getAsBoolean());
    }

    /** The labels of a tab's rows. */
    private static List<String> names(InstalledAppsFragment tab) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current items in order, so the result reflects what the tab shows
        // now.
        for (SelectableApp app : tab.adapter.items) {
            names.add(app.app.name);
        }
        return names;
    }

    @Test
    public void tabsListAppsAndSelectionUninstalls() throws Exception {
        install("com.example.big", "Big", false, 2048, true);
        install("com.example.small", "Small", false, 512, false);
        install("com.example.sys", "Sys", true, 1024, false);
        installUninstaller();

        AppManagerActivity activity = Robolectric.buildActivity(AppManagerActivity.class).setup().get();
        // The `false` key is the user tab. Both conditions are awaited because the loading view
        // and the fragment can appear at different times.
        await(() -> activity.loadingContainer.getVisibility() == View.GONE && activity.fragments.get(false) != null);

        InstalledAppsFragment user = activity.fragments.get(false);
        assertEquals(List.of("Big", "Small"), names(user));
        assertEquals("Apps: 2", user.appCountText.getText().toString());
        // Worked total: `Big` 2048 KB is 2.0 MB and `Small` 512 KB is 0.5 MB, giving 2.5. The 1 KB
        // installer and `Sys` are left out as system apps.
        assertEquals("2.5", user.totalSizeText.getText().toString());
        assertFalse(activity.deleteButton.isEnabled());

        // Selecting a row turns the toolbar to the selection and sizes the delete button.
        RecyclerView list = user.getView().findViewById(R.id.installed_apps_list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("Selected: 1", activity.toolbarText.getText().toString());
        // The label carries only the selected app's size: 2048 KB shown as 2.0 MB.
        assertEquals("Uninstall (2.0 MB)", activity.deleteButton.getText().toString());

        activity.deleteButton.performClick();
        // Peeking does not consume the intent, so the next line can still take it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.big", uninstall.getDataString());

        // The removed package leaves the list.
        shadowOf(activity.getPackageManager()).deletePackage("com.example.big");
        // The shadow removal alone does not notify the screen; the broadcast is what makes the
        // activity reload, so both steps are needed.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.big")));
        await(() -> user.adapter.getItemCount() == 1);
        assertEquals("Apps: 1", user.appCountText.getText().toString());

        activity.pager.setCurrentItem(1, false);
        // The system tab's fragment may only be created after the pager moves to page 1, so its
        // map entry is awaited.
        await(() -> activity.fragments.get(true) != null);
        List<String> system = names(activity.fragments.get(true));
        assertTrue(system.contains("Sys"));
        assertFalse(system.contains("Small"));
    }
}
