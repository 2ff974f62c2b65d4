/*
 * Checks the file scanner from scan to deletion, and its refusal path. With storage access
 * granted, three files are placed in external storage, but only Download/eicar.com is expected
 * among the threats. photo.jpg holds the same EICAR content yet is neither listed nor deleted, so
 * content alone does not decide. The threat screen is built from the scanner's intent and must
 * show one pre-checked row. Its delete button removes just that file and closes the screen.
 * Without the grant, the scanner asks with request code 124 and finishes when that request is
 * denied.
 */
package com.brasalio.forandroidsss.filescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.threat.SignatureScanner;
import app.threat.ThreatFile;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.ScanDevice;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileScanJobTest {

    @Test
    public void infectedFileIsListedAndDeleted() throws Exception {
        // Granted before the activity is built, so the scan can start without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File storage = Environment.getExternalStorageDirectory();
        File eicar = ScanDevice.write(new File(storage, "Download/eicar.com"), ScanDevice.EICAR);
        File notes = ScanDevice.write(new File(storage, "notes.txt"), "shopping list");
        File photo = ScanDevice.write(new File(storage, "photo.jpg"), ScanDevice.EICAR);

        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class).setup().get();
        Intent next = ScanDevice.awaitStart(10);
        assertEquals(FileThreatActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(FileScannerActivity.getLastScanTime(scanner) > 0);
        // Exactly one threat travels to the list screen in the serializable threats extra.
        assertEquals(1, ((ArrayList<ThreatFile>) next.getSerializableExtra("threats")).size());

        FileThreatActivity list = Robolectric.buildActivity(FileThreatActivity.class, next).setup().get();
        // Idling lets the RecyclerView bind and lay out its rows before getChildAt reads them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.threat_files_list);
        assertEquals("eicar.com", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_file_name)).getText().toString());
        // The shown threat name is the label of the first entry in
        // SignatureScanner.binarySignatures.
        assertEquals(SignatureScanner.binarySignatures.get(0).label,
                ((TextView) rows.getChildAt(0).findViewById(R.id.txt_threat_name)).getText().toString());
        // Rows start checked, so delete works here without any click on the row.
        assertTrue(((CheckBox) rows.getChildAt(0).findViewById(R.id.chk_file)).isChecked());

        list.findViewById(R.id.btn_delete_threats).performClick();
        assertFalse(eicar.exists());
        // Deletion touches only the listed file: notes.txt and photo.jpg remain.
        assertTrue(notes.exists() && photo.exists());
        assertTrue(list.isFinishing());
    }

    @Test
    public void refusedStorageAccessClosesTheScanner() {
        FileScannerActivity scanner = Robolectric.buildActivity(FileScannerActivity.class).setup().get();
        // No grant was given in this test, so setup must have asked for storage access with code
        // 124.
        assertEquals(124, shadowOf(scanner).getLastRequestedPermission().requestCode);
        // Calls the result callback directly, as the system would after the user denies.
        scanner.onRequestPermissionsResult(124, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(scanner.isFinishing());
    }
}
