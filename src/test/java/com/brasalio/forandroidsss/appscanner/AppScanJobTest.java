/*
 * Checks that the app scanner reports only the installed app whose label carries a known app
 * signature, and that the threat list uninstalls the checked app. It also checks that a scan with
 * no matches leads to the success screen instead. Packages, the APK file and the uninstaller come
 * from the `ScanDevice` helpers. The scanner runs when its activity starts, and the test takes its
 * next-screen intent to build `AppThreatActivity`.
 */
package com.brasalio.forandroidsss.appscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.threat.SignatureScanner;
import app.ui.threats.ThreatItem;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.ScanDevice;
import com.brasalio.forandroidsss.SuccessActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppScanJobTest {

    /**
     * All packages in a test share this one APK file, so their labels are the only thing that
     * differs between them.
     */
    private final File apk = new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain.apk");

    @Test
    public void matchingAppIsListedAndTheCheckedOneUninstalled() throws Exception {
        ScanDevice.write(apk, "plain");
        // The first app signature's compact value is put into one label, so exactly one installed
        // app should match.
        String sig = SignatureScanner.appSignatures.get(0).compactValue;
        ScanDevice.install("com.example.notes", "Notes", apk);
        ScanDevice.install("com.example.game", "Game " + sig, apk);
        ScanDevice.install("com.example.chat", "Chat", apk);
        ScanDevice.uninstaller(apk);

        AppScannerActivity scanner = Robolectric.buildActivity(AppScannerActivity.class).setup().get();
        Intent next = ScanDevice.awaitStart(10);
        assertEquals(AppThreatActivity.class.getName(), next.getComponent().getClassName());
        // The scanner hands off to the next screen and closes, after recording a positive
        // last-scan value.
        assertTrue(scanner.isFinishing());
        assertTrue(AppScannerActivity.getLastScan(scanner) > 0);
        // The threats arrive as a serializable extra, so the list activity needs nothing but this
        // intent.
        ArrayList<ThreatItem> threats = (ArrayList<ThreatItem>) next.getSerializableExtra("threats");
        assertEquals(1, threats.size());

        AppThreatActivity list = Robolectric.buildActivity(AppThreatActivity.class, next).setup().get();
        // Idling lets the RecyclerView lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.threat_apps_list);
        assertEquals(1, rows.getChildCount());
        assertEquals("Game " + sig, ((TextView) rows.getChildAt(0).findViewById(R.id.txt_app_name)).getText().toString());
        assertEquals(list.getString(R.string.appscanner_virus, SignatureScanner.appSignatures.get(0).label),
                ((TextView) rows.getChildAt(0).findViewById(R.id.txt_threat_name)).getText().toString());

        // Clicking the row toggles its check box, which the delete button then reads.
        rows.getChildAt(0).performClick();
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.chk_app)).isChecked());
        list.findViewById(R.id.btn_delete_threats).performClick();
        // The delete button starts one uninstall intent for the checked package, here
        // `com.example.game`, and closes the list.
        Intent uninstall = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        assertEquals("package:com.example.game", uninstall.getDataString());
        assertTrue(list.isFinishing());
    }

    @Test
    public void cleanAppsEndOnTheSuccessScreen() throws Exception {
        ScanDevice.write(apk, "plain");
        ScanDevice.install("com.example.notes", "Notes", apk);
        ScanDevice.install("com.example.chat", "Chat", apk);

        Robolectric.buildActivity(AppScannerActivity.class).setup();
        Intent next = ScanDevice.awaitStart(10);
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.appscanner_success), next.getStringExtra("extra_text"));
    }
}
