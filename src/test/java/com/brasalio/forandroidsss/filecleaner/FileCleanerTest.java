/*
 * Drives the file cleaner's three screens against the external cache and files folders of a
 * second, fake-installed app. installOtherApp registers com.other.app before each test and works
 * out that app's folder paths. Each test writes files of known sizes into those folders. It then
 * follows the started-activity intents from the scan screen, through the choice screen and the
 * cleaning screen, to the success screen. The scan and cleaning screens start their next screen
 * only later, so waitForNextScreen polls for them, while the clean button's start is read at once.
 */
package com.brasalio.forandroidsss.filecleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.format.Formatter;
import android.widget.TextView;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FileCleanerTest {

    Application app = RuntimeEnvironment.getApplication();
    /**
     * Set again in installOtherApp before every test, so both tests use the same paths for
     * com.other.app.
     */
    File cache, files;

    static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Makes up to 300 rounds, each a 10 ms real sleep plus 100 ms of main-looper time. That
        // allows about 3 s of wall time and 30 s of looper time before failing.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(10);
            // idleFor runs delayed main-thread tasks that fall due in the window, so timers posted
            // by the screen can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("no screen started");
    }

    static void write(File file, int size) throws IOException {
        // Creates the missing folders of the other app first, since FileOutputStream does not
        // create parent folders.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Writes size zero bytes, so each file's length equals size exactly, which the extras
            // and size texts are compared against.
            out.write(new byte[size]);
        }
    }

    @Before
    public void installOtherApp() {
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.app";
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = other.packageName;
        other.applicationInfo.sourceDir = "/data/app/other.apk";
        shadowOf(app.getPackageManager()).installPackage(other);
        // Swaps every occurrence of this app's package name in its own external cache path for
        // com.other.app, giving where the other app's cache would lie.
        cache = new File(app.getExternalCacheDir().getAbsolutePath().replace(app.getPackageName(), "com.other.app"));
        files = new File(app.getExternalFilesDir(null).getAbsolutePath().replace(app.getPackageName(), "com.other.app"));
    }

    @Test
    public void junkInOtherAppsFoldersIsFoundCleanedAndGone() throws Exception {
        write(new File(cache, "thumbs.tmp"), 1_500_000);
        write(new File(files, "log.txt"), 600_000);

        FileCleaner1Activity scan = Robolectric.buildActivity(FileCleaner1Activity.class).setup().get();
        Intent found = waitForNextScreen(scan);
        assertEquals(FileCleaner2Activity.class.getName(), found.getComponent().getClassName());
        // Totals come back as long extras per folder: 1,500,000 bytes for the cache and 600,000
        // bytes for files.
        assertEquals(1_500_000L, found.getLongExtra("KEY_CACHE", 0));
        assertEquals(600_000L, found.getLongExtra("KEY_FILES", 0));
        // KEY_DIRS must list the cache folder before the files folder.
        assertEquals(Arrays.asList(cache.getPath(), files.getPath()), found.getStringArrayListExtra("KEY_DIRS"));
        assertTrue(FileCleaner1Activity.getLastScanTime(app) > 0);

        FileCleaner2Activity choose = Robolectric.buildActivity(FileCleaner2Activity.class, found).setup().get();
        // Texts are built with the platform Formatter, so the expected strings follow the locale
        // the same way.
        assertEquals(Formatter.formatFileSize(app, 1_500_000),
                ((TextView) choose.findViewById(R.id.txt_cache_size)).getText().toString());
        assertEquals(Formatter.formatFileSize(app, 600_000),
                ((TextView) choose.findViewById(R.id.txt_files_size)).getText().toString());
        choose.findViewById(R.id.btn_clean).performClick();
        // The clean button starts the next screen directly, so no polling is needed here.
        Intent clean = shadowOf(choose).getNextStartedActivity();
        assertEquals(FileCleaner3Activity.class.getName(), clean.getComponent().getClassName());

        FileCleaner3Activity cleaner = Robolectric.buildActivity(FileCleaner3Activity.class, clean).setup().get();
        Intent done = waitForNextScreen(cleaner);
        assertEquals(SuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(app.getString(R.string.filecleaner_success), done.getStringExtra("extra_text"));
        // Both folders themselves must be gone, not only the files inside them.
        assertFalse(cache.exists());
        assertFalse(files.exists());
    }

    @Test
    public void underOneMegabyteIsCleanAtOnce() throws Exception {
        // A single 900,000-byte file is the whole total, unlike the 2,100,000 bytes of the first
        // test, so the scan goes straight to success.
        write(new File(cache, "small.tmp"), 900_000);

        FileCleaner1Activity scan = Robolectric.buildActivity(FileCleaner1Activity.class).setup().get();
        Intent next = waitForNextScreen(scan);
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        // The file still exists, so nothing is cleaned on this path.
        assertTrue(new File(cache, "small.tmp").exists());
    }
}
