/*
 * Installs two apps from the same apk: Camera requests INTERNET (normal) and CAMERA (dangerous),
 * and Notes requests only INTERNET. The scan must list only Camera, showing just CAMERA, so normal
 * permissions are dropped and apps with none left are not listed. The delete button stays disabled
 * until a row is checked, then starts an uninstall for the checked package.
 */
package com.brasalio.forandroidsss.permissionscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PermissionInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.ScanDevice;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PermissionScanJobTest {

    @Test
    public void appWithNonNormalPermissionIsListedAndUninstalled() throws Exception {
        File apk = ScanDevice.write(new File(RuntimeEnvironment.getApplication().getFilesDir(), "plain.apk"), "plain");
        ScanDevice.permission(Manifest.permission.CAMERA, PermissionInfo.PROTECTION_DANGEROUS);
        ScanDevice.permission(Manifest.permission.INTERNET, PermissionInfo.PROTECTION_NORMAL);
        ScanDevice.install("com.example.camera", "Camera", apk, Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        ScanDevice.install("com.example.notes", "Notes", apk, Manifest.permission.INTERNET);
        ScanDevice.uninstaller(apk);

        Robolectric.buildActivity(PermissionScannerActivity.class).setup();
        Intent next = ScanDevice.awaitStart(10);
        assertEquals(PermissionThreatActivity.class.getName(), next.getComponent().getClassName());

        PermissionThreatActivity list = Robolectric.buildActivity(PermissionThreatActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.threat_apps_list);
        // A single row means Notes, with only a normal permission, is left out.
        assertEquals(1, rows.getChildCount());
        assertEquals("Camera", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_app_name)).getText().toString());
        // The permission shows without its android.permission. prefix.
        assertEquals("CAMERA", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_permissions)).getText().toString());

        // Rows start unchecked here, unlike the file threat list, so delete begins disabled.
        assertFalse(list.btnDeleteThreats.isEnabled());
        rows.getChildAt(0).findViewById(R.id.chk_app).performClick();
        assertTrue(list.btnDeleteThreats.isEnabled());
        list.btnDeleteThreats.performClick();
        // The uninstall start is awaited rather than read at once.
        Intent uninstall = ScanDevice.awaitStart(5);
        assertEquals(Intent.ACTION_UNINSTALL_PACKAGE, uninstall.getAction());
        // The data URI takes the form package:<packageName>.
        assertEquals("package:com.example.camera", uninstall.getDataString());
    }
}
