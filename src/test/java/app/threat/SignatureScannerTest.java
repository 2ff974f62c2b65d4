/*
 * Checks how SignatureScanner matches apps and files against its signature lists, using files that
 * ScanDevice.write puts in the app's files directory. For an app, a text match on its name and
 * package wins over scanning the APK at sourceDir, and a clean or missing APK gives null. For a
 * file, list order decides which signature is reported, and some extensions are skipped without
 * being read.
 */
package app.threat;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ui.apps.AppInfo;

import com.brasalio.forandroidsss.ScanDevice;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SignatureScannerTest {

    private final File dir = RuntimeEnvironment.getApplication().getFilesDir();

    @Test
    public void appsMatchByNameFirstThenByTheirApk() throws Exception {
        // Entry 1 of appSignatures is used only for its compactValue, which goes into the app name
        // in upper case.
        TextToken named = SignatureScanner.appSignatures.get(1);
        File eicarApk = ScanDevice.write(new File(dir, "base.apk"), "head " + ScanDevice.EICAR + " tail");
        File cleanApk = ScanDevice.write(new File(dir, "clean.apk"), "nothing to see");

        // Any case, anywhere in "<package>-<name>"; the name wins over the APK's contents.
        AppInfo app = new AppInfo("My " + named.compactValue.toUpperCase() + " app", "com.example.x", 0L, 0d, false, eicarApk.getPath());
        assertSame(named, SignatureScanner.findAppSignature(app));

        app.name = "Notes";
        // With a neutral name the APK content decides; it holds ScanDevice.EICAR, which entry 0 of
        // binarySignatures is expected to match.
        assertSame(SignatureScanner.binarySignatures.get(0), SignatureScanner.findAppSignature(app));
        app.sourceDir = cleanApk.getPath();
        assertNull(SignatureScanner.findAppSignature(app));
        app.sourceDir = new File(dir, "missing.apk").getPath();
        // An APK that does not exist gives null instead of an exception.
        assertNull(SignatureScanner.findAppSignature(app));
    }

    @Test
    public void filesMatchInListOrderAndSkippedExtensionsAreNotRead() throws Exception {
        // The later signature comes first in the file, yet the earlier one in the list wins.
        byte[] later = SignatureScanner.binarySignatures.get(3).payload;
        // both holds the payload of signature 3 followed by the EICAR bytes, so signature 3 comes
        // first in the file.
        byte[] both = new byte[later.length + ScanDevice.EICAR.length()];
        System.arraycopy(later, 0, both, 0, later.length);
        System.arraycopy(ScanDevice.EICAR.getBytes(), 0, both, later.length, ScanDevice.EICAR.length());
        assertSame(SignatureScanner.binarySignatures.get(0), SignatureScanner.scanFile(ScanDevice.write(new File(dir, "a.bin"), both)));
        // A .txt file is scanned, and the payload alone matches signature 3.
        assertSame(SignatureScanner.binarySignatures.get(3), SignatureScanner.scanFile(ScanDevice.write(new File(dir, "b.txt"), later)));
        // Upper-case .JPG is skipped as well, so the extension check ignores case; the .mp4 is
        // skipped even though it holds both signatures.
        assertNull(SignatureScanner.scanFile(ScanDevice.write(new File(dir, "c.JPG"), ScanDevice.EICAR)));
        assertNull(SignatureScanner.scanFile(ScanDevice.write(new File(dir, "d.mp4"), both)));
    }
}
