/*
 * Runs the full test flow from the main screen to the permission threat list. An app
 * com.example.camera that requests CAMERA, registered as a dangerous permission, is installed
 * first. FullTestAction's confirmation and the dialog's OK open FullTestActivity, built from the
 * intent MainActivity started. After its stages, FullTestActivity must start
 * PermissionThreatActivity with that app and CAMERA as the first threat. The three checked status
 * boxes show the earlier stages also finished.
 */
package com.brasalio.forandroidsss.fulltest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PermissionInfo;

import app.ui.FullTestAction;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.ScanDevice;
import com.brasalio.forandroidsss.permissionscanner.PermissionThreatActivity;

import core.features.app.permissions.PermissionThreat;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class FullTestJobTest {

    @Test
    public void fourStagesEndOnThePermissionThreats() throws Exception {
        File apk = ScanDevice.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain.apk"), "plain");
        // Registers CAMERA with dangerous protection, so the permission stage has a non-normal
        // permission to report.
        ScanDevice.permission(Manifest.permission.CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
        // The apk only holds the text plain.
        ScanDevice.install("com.example.camera", "Camera", apk, Manifest.permission.CAMERA);

        // Past the subscription check, the dialog's OK opens the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the starts made during MainActivity setup, so the next started activity is the one
        // the dialog opens.
        shadowOf(main).clearNextStartedActivities();
        new FullTestAction(main, main).onConfirmed(true);
        // Takes the most recent dialog, which must be the one shown by onConfirmed just before.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(FullTestActivity.class.getName(), open.getComponent().getClassName());

        FullTestActivity test = Robolectric.buildActivity(FullTestActivity.class, open).setup().get();
        // Waits with 20 rather than the 10 used by single scans, since several stages run first.
        Intent next = ScanDevice.awaitStart(20);
        assertEquals(PermissionThreatActivity.class.getName(), next.getComponent().getClassName());
        // statusCheckBox1 to 3 are read as fields of the activity.
        assertTrue(test.statusCheckBox1.isChecked() && test.statusCheckBox2.isChecked() && test.statusCheckBox3.isChecked());
        ArrayList<PermissionThreat> threats = (ArrayList<PermissionThreat>) next.getSerializableExtra("threats");
        assertEquals("com.example.camera", threats.get(0).app.packageName);
        assertEquals(Manifest.permission.CAMERA, threats.get(0).permissions.get(0).name);
    }
}
