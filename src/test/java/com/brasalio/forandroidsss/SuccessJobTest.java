/*
 * Opens SuccessActivity on a device with set memory figures and a stored file-scan time, then
 * reads the warning rows it built. Each row is reduced to "pro", "ad" or its title, so the test
 * can check which messages appear and find rows by position. It then scrolls the list to bind
 * those rows and clicks the app-scan row's button and the Pro row to check where they lead.
 */
package com.brasalio.forandroidsss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.apps.WarningAdapter;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.sdk.billinglibrary.onboard.OnBoardActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SuccessJobTest {

    @Test
    public void rowsFollowTheStoredScanTimes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        StoreDevice.installStore();
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 total with 1000 available leaves 3000 in use, 75 percent, which the memory row
        // shows.
        memory.totalMem = 4000;
        memory.availMem = 1000;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // The file scan ran three days and an hour ago; the app scan never ran.
        context.getSharedPreferences("filescan", Context.MODE_PRIVATE).edit()
                .putLong("last_scan", System.currentTimeMillis() - 73 * 3600000L).commit();

        // extra_text is the message shown at the top of the screen.
        Intent intent = new Intent(context, SuccessActivity.class).putExtra("extra_text", "All clean");
        SuccessActivity success = Robolectric.buildActivity(SuccessActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("All clean", ((TextView) success.findViewById(R.id.txt_success)).getText().toString());

        List<String> rows = new ArrayList<>();
        for (WarningAdapter.WarningItem item : success.warnings) {
            rows.add(item instanceof WarningAdapter.ProWarningRow ? "pro"
                    : item instanceof WarningAdapter.AdWarningRow ? "ad" : ((WarningAdapter.WarningRow) item).title);
        }
        String appRow = success.getString(R.string.success_warning_appscan_msg);
        // containsAll ignores order and ad rows; on failure the message prints the actual rows.
        assertTrue(rows.toString(), rows.containsAll(List.of("pro", success.getString(R.string.success_warning_memory_msg, 75),
                appRow, success.getString(R.string.success_warning_filescan_msg_days, 3),
                success.getString(R.string.success_warning_cache_msg), success.getString(R.string.success_warning_tests_msg))));
        // The adapter shows exactly the rows the activity built.
        assertEquals(success.warnings.size(), success.adapter.getItemCount());

        RecyclerView list = success.findViewById(R.id.warnings_list);
        // A drag to the end of the list reaches the Pro row, added once the subscription check answered.
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        // The Pro row only has a view holder once the list has been scrolled to the end and laid
        // out.
        assertNotNull(list.findViewHolderForAdapterPosition(rows.indexOf("pro")));

        int position = rows.indexOf(appRow);
        // Scrolling to the row first makes sure it is bound before its view holder is looked up.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.btn_warning_button).performClick();
        assertEquals(AppScannerActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
        // The app-scan button opens the app scanner and finishes this screen.
        assertTrue(success.isFinishing());

        position = rows.indexOf("pro");
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The Pro row responds to a click on the whole row and opens the billing onboarding.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertEquals(OnBoardActivity.class.getName(), shadowOf(success).getNextStartedActivity().getComponent().getClassName());
    }
}
