/*
 * Runs the duplicate search over files written to external storage. Some files share content, one
 * is unique, and one is a broken symbolic link. The test checks the groups, the saved size, how
 * reused rows bind, and that deleting removes only the checked copies. A second test covers a
 * refused storage permission and a scan with no duplicates. The screens are reached through
 * started-activity intents, which `waitForNextScreen` polls while `idle` lets the search threads
 * and main looper move forward.
 */
package com.brasalio.forandroidsss.duplicatesearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import app.duplicates.ui.DuplicateGroupAdapter;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DuplicateSearch1ActivityTest {

    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    Application app = RuntimeEnvironment.getApplication();
    File root = Environment.getExternalStorageDirectory();

    static Intent waitForNextScreen(Activity activity) throws InterruptedException {
        // Makes up to 300 attempts. Each one takes the next started intent if there is one,
        // otherwise it idles about 10 ms of real time and 100 ms of looper time, and it fails if
        // no screen ever starts.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) return next;
            idle();
        }
        throw new AssertionError("no screen started");
    }

    static void idle() throws InterruptedException {
        Thread.sleep(10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Writes `size` copies of the byte `fill`, creating parent directories, so files with equal
     * size and fill count as identical content.
     */
    File write(String path, int size, int fill) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        byte[] data = new byte[size];
        Arrays.fill(data, (byte) fill);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
        return file;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the image group's thumbnails are decoded for real
    public void groupsAreListedAndOnlyCheckedCopiesDeleted() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        File a = write("a.bin", 1_000_000, 'a');
        File aKept = write("x/a.bin", 1_000_000, 'a');
        File aCopy = write("x/y/a.bin", 1_000_000, 'a');
        File b = write("b.png", 3000, 'b');
        File bCopy = write("x/b.png", 3000, 'b');
        File unique = write("u.bin", 1_000_000, 'u');
        // A link to a missing target is in the tree so the search has to pass an unreadable entry
        // without failing.
        Files.createSymbolicLink(new File(root, "broken.bin").toPath(), new File(root, "gone").toPath());

        DuplicateSearch1Activity activity = Robolectric.buildActivity(DuplicateSearch1Activity.class).setup().get();
        // Waits until the result fragment is attached, then idles once more so its views are
        // filled in.
        for (int i = 0; i < 300 && !activity.resultFragment.isAdded(); i++) idle();
        idle();
        // The total counts the copies beyond each group's first file: 2 × 1,000,000 + 3000 =
        // 2,003,000 bytes, shown as "2MB".
        assertEquals("2MB", activity.resultFragment.totalSizeText.getText().toString());
        List<Pair<DuplicateGroupAdapter.FileItem, List<DuplicateGroupAdapter.FileItem>>> groups =
                activity.resultFragment.adapter.groups;
        assertEquals(2, groups.size());
        // Group order is not fixed, so the row holding `a` is found first. Each group's first file
        // is the one at the root, and its copies follow with the shallower path first.
        int aRow = groups.get(0).first.file.equals(a) ? 0 : 1;
        assertEquals(b, groups.get(1 - aRow).first.file);
        assertEquals(bCopy, groups.get(1 - aRow).second.get(0).file);
        assertEquals(Arrays.asList(aKept, aCopy), Arrays.asList(
                groups.get(aRow).second.get(0).file, groups.get(aRow).second.get(1).file));

        RecyclerView list = activity.resultFragment.duplicatesList;
        DuplicateGroupAdapter.GroupViewHolder row =
                (DuplicateGroupAdapter.GroupViewHolder) list.findViewHolderForAdapterPosition(aRow);
        // Clicking a group expands its sub-list. The holder is fetched again after idling because
        // rebinding may hand the position to another holder.
        row.itemView.performClick();
        idle();
        row = (DuplicateGroupAdapter.GroupViewHolder) list.findViewHolderForAdapterPosition(aRow);
        ((DuplicateGroupAdapter.FileAdapter.FileViewHolder) row.subList.findViewHolderForAdapterPosition(0))
                .checkBox.performClick();

        // Reused rows show the plain icon for a non-image file, and rebinding a check box leaves
        // the item shown before untouched.
        Bitmap plain = ((BitmapDrawable) activity.getDrawable(R.drawable.cleaners_file)).getBitmap();
        DuplicateGroupAdapter adapter = activity.resultFragment.adapter;
        // A fresh holder is bound first to the image group, then to the `a` group. The plain icon
        // must replace the thumbnail from the earlier bind.
        DuplicateGroupAdapter.GroupViewHolder group = (DuplicateGroupAdapter.GroupViewHolder) adapter.onCreateViewHolder(list, 0);
        adapter.onBindViewHolder(group, 1 - aRow);
        adapter.onBindViewHolder(group, aRow);
        assertTrue(plain.sameAs(((BitmapDrawable) group.icon.getDrawable()).getBitmap()));
        // Holds `b`'s copy then `a`'s copy, so one holder is rebound from an image file to a
        // non-image file.
        DuplicateGroupAdapter.FileAdapter files = new DuplicateGroupAdapter.FileAdapter(activity,
                Arrays.asList(groups.get(1 - aRow).second.get(0), groups.get(aRow).second.get(0)));
        DuplicateGroupAdapter.FileAdapter.FileViewHolder file =
                (DuplicateGroupAdapter.FileAdapter.FileViewHolder) files.onCreateViewHolder(list, 0);
        files.onBindViewHolder(file, 0);
        files.onBindViewHolder(file, 1);
        assertTrue(plain.sameAs(((BitmapDrawable) file.icon.getDrawable()).getBitmap()));

        activity.resultFragment.deleteButton.performClick();
        Intent next = waitForNextScreen(activity);
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(app.getString(R.string.duplicate_success2), next.getStringExtra("extra_text"));
        // The originals, the unchecked copy and the unique file remain, and both checked copies
        // are gone.
        assertTrue(a.exists() && aKept.exists() && b.exists() && unique.exists());
        assertFalse(aCopy.exists());
        assertFalse(bCopy.exists());
    }

    @Test
    public void refusedPermissionClosesAndNoDuplicatesIsSuccess() throws Exception {
        // The files have equal size but different bytes, so the search finds no duplicates.
        write("one.bin", 2000, 1);
        write("two.bin", 2000, 2);

        DuplicateSearch1Activity refused = Robolectric.buildActivity(DuplicateSearch1Activity.class).setup().get();
        // Without the permission, starting the activity asks for it. The denial is then delivered
        // by hand with request code 124.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(refused).getNextStartedActivity().getAction());
        refused.onRequestPermissionsResult(124, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(refused.isFinishing());

        DuplicateSearch1Activity granted = Robolectric.buildActivity(DuplicateSearch1Activity.class).setup().get();
        // The permission request intent is consumed so that `waitForNextScreen` sees only the
        // success screen.
        shadowOf(granted).getNextStartedActivity();
        shadowOf(app).grantPermissions(PERMISSIONS);
        granted.onRequestPermissionsResult(124, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent next = waitForNextScreen(granted);
        assertEquals(app.getString(R.string.duplicate_success), next.getStringExtra("extra_text"));
    }
}
