/*
 * Drives MainActivity and SettingsActivity through Robolectric: the consent dialog and offer on
 * first start, the drawer and its entries, the home tab buttons, the settings links and the rate
 * dialog. Every test first installs the store, so billing can bind and the app starts unpaid.
 * Helpers start an activity, advance the main looper so posted and delayed work runs, click a view
 * and pop the next activity intent the application recorded, which tests then compare by class
 * name. Web links resolve only after installViewer registers an app for https VIEW; before that, a
 * click on one starts nothing.
 */
package com.brasalio.forandroidsss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import app.billing.ViewIds;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.brasalio.forandroidsss.duplicatesearch.DuplicateSearch1Activity;
import com.brasalio.forandroidsss.hiddenapps.HiddenAppsActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.realtimescanner.RealtimeScannerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;
import com.sdk.billinglibrary.onboard.OnBoardActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * One application for the whole test; its shadow records every started activity, and its
     * preferences persist across starts within the test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void store() throws Exception {
        // Runs before every test, so each starts unpaid and the premium entries lead to
        // OnBoardActivity.
        StoreDevice.installStore();
    }

    private void idle() {
        // Idling for a second also runs messages posted with delays of up to a second, not only
        // the ones already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the drawer's slide to its end (Robolectric draws no frames that would). */
    private void settle(MainActivity main) {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Each call advances the drawer's slide one step; 50 rounds of 20 ms cover one second
            // of animation.
            main.drawerLayout.computeScroll();
        }
    }

    private MainActivity start() {
        // setup runs create, start and resume, and lays the activity out so its views can be
        // clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    private Intent click(View parent, int id) {
        parent.findViewById(id).performClick();
        idle();
        // Pops the oldest recorded intent, or returns null when the click started nothing.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        // Expects an intent with an explicit component; it fails on null, so it is used only where
        // a screen must have started.
        return intent.getComponent().getClassName();
    }

    /** Installs an app whose activity handles VIEW of web links, in the given package. */
    private void installViewer(String pkg) {
        ComponentName viewer = new ComponentName(pkg, pkg + ".View");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(viewer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(viewer, filter);
    }

    @Test
    public void firstStartAsksForConsentOnceAndProposesTheOffers() {
        MainActivity main = start();
        assertEquals(InformationActivity.getDeviceName(), ((TextView) main.findViewById(R.id.txt_drawer_device)).getText().toString());
        assertEquals("Instruments", main.tabLayout.getTabAt(1).getText().toString());
        assertEquals("Test ad", ((TextView) main.bannerLayout.getChildAt(0)).getText().toString());
        // On first start the billing onboarding is proposed.
        assertEquals(OnBoardActivity.class.getName(), screen(shadowOf(app).getNextStartedActivity()));

        Dialog dialog = ShadowDialog.getLatestDialog();
        View proceed = dialog.findViewById(R.id.btn_continue);
        // Continue stays disabled until the consent box is checked.
        assertFalse(proceed.isEnabled());
        dialog.findViewById(R.id.chk_consent).performClick();
        assertTrue(proceed.isEnabled());
        proceed.performClick();
        assertFalse(dialog.isShowing());
        // Consent is stored under the key "consent" in the "consent" preferences.
        assertTrue(MainActivity.isConsentGiven(app) && app.getSharedPreferences("consent", 0).contains("consent"));

        // Started again within the minute: neither the dialog nor the proposal comes back.
        int dialogs = ShadowDialog.getShownDialogs().size();
        // Same application and preferences, so the stored consent is seen at this second start.
        start();
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void drawerEntriesAndProButtonOpenTheirScreens() {
        MainActivity main = start();
        // Drops the onboarding intent from start() so that click returns only what each click
        // starts.
        shadowOf(app).clearNextStartedActivities();
        View root = main.getWindow().getDecorView();

        // The home item opens the drawer; settle then lets its slide finish before isDrawerOpen is
        // checked.
        main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(Gravity.START));
        // Unpaid: the premium entries and the Pro button lead to the billing screens.
        for (int id : new int[]{R.id.drawer_email_checker, R.id.drawer_full_protection, R.id.drawer_geolocation, R.id.btn_pro_version}) {
            assertEquals(OnBoardActivity.class.getName(), screen(click(root, id)));
        }
        assertEquals(AppScannerActivity.class.getName(), screen(click(root, R.id.drawer_app_scan)));
        // The booster entry is told apart by its "type" extra rather than by its screen class.
        assertEquals("booster", click(root, R.id.drawer_booster).getStringExtra("type"));
        assertEquals(TestsActivity.class.getName(), screen(click(root, R.id.drawer_full_testing)));
        assertEquals(HiddenAppsActivity.class.getName(), screen(click(root, R.id.drawer_hidden_apps)));
        assertEquals(SettingsActivity.class.getName(), screen(click(root, R.id.drawer_settings)));
        Intent share = click(root, R.id.drawer_share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // Share opens a chooser whose wrapped intent is a SEND.
        assertEquals(Intent.ACTION_SEND, share.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());

        // With no app handling https VIEW yet, support starts nothing.
        assertNull(click(root, R.id.drawer_support));
        installViewer("com.android.vending");
        // Once the store package can show web links, the support intent is aimed at that package.
        assertEquals("com.android.vending", click(root, R.id.drawer_support).getPackage());

        // The first back closes the open drawer and keeps the activity; only the second back
        // finishes it.
        main.onBackPressed();
        settle(main);
        assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START) || main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeTabOpensItsEntriesThePremiumOnesThroughTheCheck() {
        MainActivity main = start();
        shadowOf(app).clearNextStartedActivities();
        View root = main.getWindow().getDecorView();

        for (int id : new int[]{R.id.btn_email_checker, R.id.btn_full_protection, R.id.btn_geolocation}) {
            assertEquals(OnBoardActivity.class.getName(), screen(click(root, id)));
        }
        assertEquals(RealtimeScannerActivity.class.getName(), screen(click(root, R.id.btn_realtime_protection)));
        assertEquals(DuplicateSearch1Activity.class.getName(), screen(click(root, R.id.btn_duplicate_search)));
    }

    @Test
    public void settingsOpenThePolicyAndTheRateDialog() {
        SettingsActivity settings = Robolectric.setupActivity(SettingsActivity.class);
        View root = settings.getWindow().getDecorView();
        // No viewer is installed yet, so the policy button starts nothing.
        assertNull(click(root, R.id.btn_policy));

        installViewer("com.example.browser");
        for (int id : new int[]{R.id.btn_tos, R.id.btn_policy, R.id.btn_our_web}) {
            // All three buttons open the same policy URL.
            assertEquals(Uri.parse(settings.getString(R.string.url_policy)), click(root, id).getData());
        }

        settings.findViewById(R.id.btn_contact_us).performClick();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // "Later" closes the rate dialog and leaves settings open.
        rate.findViewById(ViewIds.rate_btn_later).performClick();
        assertFalse(rate.isShowing() || settings.isFinishing());
    }
}
