/*
 * Checks the email checker against a breach service started on this machine at the port from
 * `breach_service_url`, which serves the data under `stubs/breachservice`. The first test reaches
 * the checker from the main screen's drawer. It then checks the breach list rows, how icons bind
 * on reused rows, expanding a description, and the install step. The second test covers the empty
 * and malformed address errors and an address with no breaches. Each test starts the service
 * before it runs and stops it afterwards, and `await` polls the main looper until results fetched
 * off the main thread arrive.
 */
package com.brasalio.forandroidsss.emailchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.breach.BreachCheckerFragment;
import app.breach.BreachRecord;
import breachservice.BreachService;
import c.b.a.a.d_2;
import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.StoreDevice;
import com.brasalio.forandroidsss.SuccessActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.util.Arrays;
import java.time.Duration;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The email checker against the breach service stand-in (stubs/breachservice) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class EmailCheckerTest {

    HttpServer server;

    @Before
    public void startService() throws Exception {
        StoreDevice.installStore();
        Uri url = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.breach_service_url));
        server = BreachService.start(url.getPort(), new File("stubs/breachservice"));
    }

    @After
    public void stopService() {
        // Stopping the server with no delay frees the port for the next test's server.
        server.stop(0);
    }

    static <T> T await(Supplier<T> probe) throws InterruptedException {
        // Makes up to 100 rounds. Each one runs the main looper, returns the probe's first
        // non-null value, and otherwise sleeps 50 ms, so the limit is about 5 s of real time.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    static Intent check(Activity checker, String address) throws InterruptedException {
        ((EditText) checker.findViewById(R.id.edit_email)).setText(address);
        checker.findViewById(R.id.btn_check).performClick();
        // Waits for the screen the check starts, whether that is the result list or the success
        // screen.
        return await(() -> shadowOf(checker).getNextStartedActivity());
    }

    @Test
    public void addressInTwoBreachesListsBothThenOffersInstall() throws Exception {
        d_2.recordPurchase("premium_year");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Anything started while the main screen opened is cleared, so the next intent taken is
        // the one from the drawer click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.drawer_email_checker).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity checker = Robolectric.buildActivity(EmailChecker1Activity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The address is written with a capital letter, and the service still reports two breaches
        // for it.
        Intent next = check(checker, "Alice@example.com");
        assertEquals(EmailChecker3Activity.class.getName(), next.getComponent().getClassName());

        Activity list = Robolectric.buildActivity(EmailChecker3Activity.class, next).setup().get();
        RecyclerView rows = list.findViewById(R.id.breaches_list);
        // Measuring and laying out the list by hand makes it create its rows so that they can be
        // counted.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Example Forum", ((TextView) first.findViewById(R.id.txt_breach_title)).getText().toString());
        assertEquals("2021-07-02", ((TextView) rows.getChildAt(1).findViewById(R.id.txt_breach_date)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.description_container).getVisibility());
        // The probe maps false to null so `await` keeps polling until the icon, loaded off the
        // main thread, has become a bitmap.
        await(() -> ((ImageView) first.findViewById(R.id.img_breach_icon)).getDrawable() instanceof BitmapDrawable ? true : null);

        // A reused row shows only the icon of the breach it holds now, and no earlier row's tint.
        BreachRecord noIcon = new BreachRecord();
        noIcon.description = "";
        BreachCheckerFragment.BreachAdapter adapter = new BreachCheckerFragment.BreachAdapter(list,
                Arrays.asList(((EmailChecker3Activity) list).breaches.get(0), noIcon));
        BreachCheckerFragment.BreachAdapter.BreachViewHolder toNoIcon =
                (BreachCheckerFragment.BreachAdapter.BreachViewHolder) adapter.onCreateViewHolder(rows, 0);
        BreachCheckerFragment.BreachAdapter.BreachViewHolder toIcon =
                (BreachCheckerFragment.BreachAdapter.BreachViewHolder) adapter.onCreateViewHolder(rows, 0);
        // `toNoIcon` goes from the breach with an icon to the one without, and `toIcon` goes the
        // other way, so each holder's final bind must undo the one before it.
        adapter.onBindViewHolder(toNoIcon, 0);
        adapter.onBindViewHolder(toNoIcon, 1);
        adapter.onBindViewHolder(toIcon, 1);
        adapter.onBindViewHolder(toIcon, 0);
        int layoutIcon = android.R.drawable.ic_dialog_alert;
        // The icon loads asynchronously, so the test waits until `toIcon` no longer shows the
        // layout's default icon.
        await(() -> shadowOf(toIcon.breachIcon.getDrawable()).getCreatedFromResId() != layoutIcon ? true : null);
        // The row without an icon keeps the layout's default, and the other row carries no color
        // filter left from its earlier bind.
        assertEquals(layoutIcon, shadowOf(toNoIcon.breachIcon.getDrawable()).getCreatedFromResId());
        assertNull(toIcon.breachIcon.getColorFilter());

        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after the click so the expanded row's new views are the ones
        // read.
        rows.layout(0, 0, 1000, 2000);
        View expanded = rows.getChildAt(0);
        assertEquals(View.VISIBLE, expanded.findViewById(R.id.description_container).getVisibility());
        assertTrue(((TextView) expanded.findViewById(R.id.txt_breach_description)).getText().toString().contains("unsalted"));

        list.findViewById(R.id.btn_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewById(R.id.btn_install).performClick();
        // The install button starts no activity and only closes the list.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertTrue(list.isFinishing());
    }

    @Test
    public void emptyAddressRefusedAndUnknownOneEndsOnSuccess() throws Exception {
        Activity checker = Robolectric.buildActivity(EmailChecker1Activity.class).setup().get();
        checker.findViewById(R.id.btn_check).performClick();
        // An empty address gives the empty-address toast; an address without "@" gives the
        // invalid-address toast, and neither starts a screen.
        assertEquals(checker.getString(R.string.emailchecker_error_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) checker.findViewById(R.id.edit_email)).setText("alice.example.com");
        checker.findViewById(R.id.btn_check).performClick();
        assertEquals(checker.getString(R.string.emailchecker_error_invalid), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checker).getNextStartedActivity());

        // An address with no breaches goes straight to the success screen with the email checker's
        // message, and the checker closes.
        Intent next = check(checker, "nobody@example.com");
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(checker.getString(R.string.emailchecker_success), next.getStringExtra("extra_text"));
        assertTrue(checker.isFinishing());
    }
}
