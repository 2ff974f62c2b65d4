/*
 * Drives the paywall flow under Robolectric, with a store installed by StoreDevice before each
 * test. A click on MainActivity's email checker item should lead through OnBoardActivity to
 * BillingActivity when nothing is bought, and straight to EmailChecker1Activity after
 * d_2.recordPurchase. Other tests check the prices and disclaimers PurchaseInfoPresenter writes
 * for each period unit, and how Period splits an ISO-8601 style period into years, months, weeks
 * and days. idle advances the main looper's clock by one second, so posted work and short delays
 * finish before each assertion.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import c.b.a.a.d_2;
import c.b.a.a.k;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.MainActivity;
import com.brasalio.forandroidsss.StoreDevice;
import com.brasalio.forandroidsss.emailchecker.EmailChecker1Activity;
import com.sdk.billinglibrary.BillingActivity;
import com.sdk.billinglibrary.onboard.OnBoardActivity;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BillingJobTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void store() throws Exception {
        StoreDevice.installStore();
    }

    private void idle() {
        // idleFor moves the fake clock forward and runs every task due in that second, delayed
        // posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Launches from setting up MainActivity are cleared first, so the intent returned is the one
     * the drawer click started.
     */
    private Intent clickEmailChecker() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        shadowOf(app).clearNextStartedActivities();
        main.findViewById(R.id.drawer_email_checker).performClick();
        idle();
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T open(Intent intent, Class<T> type) {
        // Fails at once if the intent targets another screen, before any activity is built from
        // it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidPremiumEntryLeadsThroughOnboardingToOffersWhosePurchaseEndsCancelled() {
        // With no purchase recorded, the premium entry leads to onboarding, whose continue button
        // opens the offers.
        OnBoardActivity onboard = open(clickEmailChecker(), OnBoardActivity.class);
        onboard.findViewById(R.id.btn_onboard_continue).performClick();
        BillingActivity billing = open(shadowOf(onboard).getNextStartedActivity(), BillingActivity.class);

        assertEquals(View.VISIBLE, billing.findViewById(ViewIds.container).getVisibility());
        // The expected texts follow the installed offers: the yearly plan at 39.99 shows 39.99 /
        // 12 = 3.33 per month, and the weekly trial plan at 4.99 shows 4.99 * 4.35 = 21.71 per
        // month.
        assertEquals("Premium for 1 year", text(billing, ViewIds.txt_premium_period));
        assertEquals("USD 39.99", text(billing, ViewIds.txt_premium_price));
        assertEquals("3 days free, then billed weekly: USD 4.99 (USD 21.71 per month). Cancel anytime.",
                text(billing, ViewIds.txt_trial_disclaimer));
        assertEquals("Billed yearly: USD 39.99 (USD 3.33 per month). Cancel anytime.",
                text(billing, ViewIds.txt_premium_disclaimer));
        assertEquals(3, billing.pagerAdapter.getItemCount());

        // Picking the full card clears the trial choice and shows the yearly disclaimer.
        billing.fullCard.performClick();
        assertTrue(billing.fullCard.isSelected() && !billing.trialSelected);
        assertEquals(View.VISIBLE, billing.premiumDisclaimerText.getVisibility());
        // Continuing starts a purchase that this store ends as cancelled, so the offers screen
        // stays open.
        billing.continueButton.performClick();
        idle();
        assertFalse(billing.isFinishing());

        // The first close shows an exit dialog whose countdown starts at 23:59:59; its OK button
        // dismisses it and leaves the offers open with no subscription.
        billing.closeButton.performClick();
        idle();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertEquals("23:59:59", ((TextView) exit.findViewById(ViewIds.dialog_timer)).getText().toString());
        exit.findViewById(ViewIds.dialog_button_ok).performClick();
        idle();
        assertFalse(exit.isShowing() || billing.isFinishing());
        assertFalse(c.d.b.c.f0.k.subscribed);

        // A second close brings up the dialog again, and its close button is what finishes the
        // offers screen.
        billing.closeButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.dialog_button_close).performClick();
        assertTrue(billing.isFinishing());
    }

    @Test
    public void recordedPurchaseOpensThePremiumEntry() {
        // After a recorded purchase the same click opens the premium screen directly, and the
        // purchase is marked acknowledged along the way.
        d_2.recordPurchase("premium_year");
        assertEquals(EmailChecker1Activity.class.getName(), clickEmailChecker().getComponent().getClassName());
        assertTrue(d_2.purchases.get(0).optBoolean("acknowledged"));
        // d_2.purchases is reached through the class, so it is shared by all tests; clearing it
        // keeps later tests unpurchased.
        d_2.purchases.clear();
    }

    /**
     * The price is given in micros, so 59990000 stands for 59.99; every offer carries a three-day
     * free trial.
     */
    private static k offer(String period, long micros) throws Exception {
        return new k(new JSONObject().put("price_amount_micros", micros).put("price_currency_code", "USD")
                .put("subscriptionPeriod", period).put("freeTrialPeriod", "P3D"));
    }

    @Test
    public void presenterWordsEachPeriodUnit() throws Exception {
        BillingActivity billing = Robolectric.buildActivity(BillingActivity.class).setup().get();
        PurchaseInfoPresenter presenter = new PurchaseInfoPresenter(billing);
        String[][] cases = {
                {"P1Y", "Premium for 1 year", "Billed yearly: USD 59.99 (USD 5.00 per month). Cancel anytime.",
                        "3 days free, then billed yearly: USD 59.99 (USD 5.00 per month). Cancel anytime."},
                {"P1M", "Premium for 1 month", "Billed monthly: USD 59.99 (USD 13.79 per week). Cancel anytime.",
                        "3 days free, then billed monthly: USD 59.99 (USD 13.79 per week). Cancel anytime."},
                {"P2W", "Premium for 2 weeks", "Billed weekly: USD 59.99 (USD 130.48 per month). Cancel anytime.",
                        "3 days free, then billed weekly: USD 59.99 (USD 130.48 per month). Cancel anytime."},
                {"P3D", "Premium for 3 days", "Billed daily: USD 59.99 (USD 139.98 per week). Cancel anytime.",
                        "3 days free, then billed daily: USD 59.99 (USD 139.98 per week). Cancel anytime."}};
        // Each unit has its own wording and comparison: years give 59.99 / 12 = 5.00 per month,
        // months give 59.99 / 4.35 = 13.79 per week, two weeks give 59.99 / 2 * 4.35 = 130.48 per
        // month, and three days give 59.99 / 3 * 7 = 139.98 per week. The "billed" word ignores
        // the count.
        for (String[] c : cases) {
            // The same offer fills both slots, so both disclaimers show the same price.
            presenter.updatePrices(offer(c[0], 59990000), offer(c[0], 59990000));
            assertEquals(c[1], billing.premiumPeriodText.getText().toString());
            assertEquals(c[2], billing.premiumDisclaimerText.getText().toString());
            assertEquals(c[3], billing.trialDisclaimerText.getText().toString());
        }
    }

    @Test
    public void periodParsesEachUnit() {
        // Each designator fills its own field, and a unit that is absent stays 0.
        Period period = Period.parse("P1Y2M3W4D");
        assertEquals(1, period.years);
        assertEquals(2, period.months);
        assertEquals(3, period.weeks);
        assertEquals(4, period.days);
        // Weeks are kept apart rather than folded into days, and an empty string parses to all
        // zeros without an error.
        assertEquals(0, Period.parse("P1W").days);
        assertEquals(0, Period.parse("").weeks);
    }
}
