/*
 * Checks StorageUtils' scans against real files in a temporary folder: duplicate grouping and its
 * progress callback, files that vanish during a duplicate scan, the writable-file listing that
 * leaves out DCIM, and the junk scan that totals other apps' external cache apart from their
 * files. Each test builds its tree with write, runs one scan and checks the result's groups,
 * counts and byte totals. The Robolectric runner supplies the application and package manager that
 * scanJunk reads.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StorageUtilsTest {

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    /**
     * Creates missing parent folders first so nested paths such as "a/b/copy.bin" work, overwrites
     * any existing file, and returns the file so callers can keep it for the assertions.
     */
    static File write(File file, byte[] data) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    public void findDuplicatesGroupsBySizeThenPartialThenFullHashWithOriginalsFirst() throws Exception {
        File root = temp.getRoot();
        byte[] big = new byte[3000];
        // sameHead has the same size as big and the same bytes except the last, so it passes the
        // size step and any check of the file's start and only the full hash sets it apart.
        byte[] sameHead = new byte[3000];
        sameHead[2999] = 1;
        File orig = write(new File(root, "orig.bin"), big);
        File copy = write(new File(root, "a/copy.bin"), big);
        File copy2 = write(new File(root, "a/b/copy.bin"), big);
        write(new File(root, "tail.bin"), sameHead);
        File small = write(new File(root, "small.txt"), "hi".getBytes());
        File smallCopy = write(new File(root, "a/small.txt"), "hi".getBytes());
        write(new File(root, "a/b/other.txt"), "ho".getBytes());
        // A size no other file has, so it drops out at the size step.
        write(new File(root, "size.bin"), new byte[10]);
        // A dangling symbolic link; the scan must get past it without failing, and it ends up in
        // no group.
        Files.createSymbolicLink(new File(root, "a/broken.bin").toPath(), new File(root, "gone").toPath());

        // Collects the running duplicate count that the callback receives each time a duplicate is
        // confirmed.
        List<Integer> counts = new ArrayList<>();
        StorageUtils.DuplicateScanResult result =
                StorageUtils.findDuplicates(root, (duplicates, mbs) -> counts.add(duplicates));

        assertEquals(2, result.groups.size());
        // The order of the two groups isn't asserted, so each group is picked out by its size.
        List<File> bigGroup = result.groups.get(0).size() == 3 ? result.groups.get(0) : result.groups.get(1);
        List<File> smallGroup = result.groups.get(0).size() == 3 ? result.groups.get(1) : result.groups.get(0);
        assertEquals(Arrays.asList(orig, copy, copy2), bigGroup);
        assertEquals(Arrays.asList(small, smallCopy), smallGroup);
        // Counts every file beyond the first in its group: 2 extra copies in the big group plus 1
        // in the small group gives 3.
        assertEquals(3, result.duplicateCount);
        // 2 extra copies of 3000 bytes plus 1 extra copy of the 2-byte "hi" gives 2 × 3000 + 2 =
        // 6002 wasted bytes.
        assertEquals(6002, result.wastedBytes);
        // The callback runs once per duplicate, so the counts rise one at a time to the final 3.
        assertEquals(Arrays.asList(1, 2, 3), counts);
    }

    @Test
    public void filesGoneBeforeTheirFullHashAreNoDuplicates() throws Exception {
        File root = temp.getRoot();
        // Both pairs share the size 2000, so both stay candidates until hashing, and only their
        // contents tell x from y.
        byte[] x = new byte[2000];
        byte[] y = new byte[2000];
        Arrays.fill(y, (byte) 1);
        List<File> all = Arrays.asList(write(new File(root, "x1"), x), write(new File(root, "x2"), x),
                write(new File(root, "y1"), y), write(new File(root, "y2"), y));

        // The first duplicate found removes every file, so the other pair fails to open.
        StorageUtils.DuplicateScanResult result = StorageUtils.findDuplicates(root, (duplicates, mbs) -> {
            for (File file : all) file.delete();
        });

        // Only the pair confirmed before the deletion is reported; the pair that can no longer be
        // opened forms no group and adds nothing to the count.
        assertEquals(1, result.groups.size());
        assertEquals(1, result.duplicateCount);
    }

    @Test
    public void listWritableFilesListsNoFoldersAndSkipsDcim() throws Exception {
        File root = temp.getRoot();
        File note = write(new File(root, "a/note.txt"), new byte[1]);
        write(new File(root, "DCIM/photo.jpg"), new byte[1]);

        // Only note.txt comes back: the folders a and DCIM are not listed, and DCIM's photo is
        // left out.
        assertEquals(Arrays.asList(note), StorageUtils.listWritableFiles(root, true));
    }

    @Test
    public void scanJunkSumsOtherAppsCacheApartFromTheirFilesAndSkipsEmptyAndOwn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Two other packages are installed; com.empty.app gets only an empty cache folder, which
        // the scan must leave out.
        for (String pkg : new String[]{"com.other.app", "com.empty.app"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            info.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        String own = app.getPackageName();
        // Both paths contain this app's package name, so replacing it gives the folders another
        // package would use on the same storage.
        String cache = app.getExternalCacheDir().getAbsolutePath();
        String files = app.getExternalFilesDir(null).getAbsolutePath();
        // This app's own 70 cache bytes must not be counted.
        write(new File(cache, "own.tmp"), new byte[70]);
        write(new File(cache.replace(own, "com.other.app"), "a.tmp"), new byte[100]);
        write(new File(cache.replace(own, "com.other.app"), "b.tmp"), new byte[20]);
        write(new File(files.replace(own, "com.other.app"), "c.dat"), new byte[50]);
        new File(cache.replace(own, "com.empty.app")).mkdirs();

        StorageUtils.JunkScanResult result = StorageUtils.scanJunk(app);

        assertEquals(2, result.entries.size());
        // com.other.app's cache files: 100 + 20 = 120 bytes.
        assertEquals(120, result.cacheBytes);
        // The 50-byte c.dat lies in the other app's files folder, so it is totalled apart from the
        // cache.
        assertEquals(50, result.otherBytes);
    }
}
