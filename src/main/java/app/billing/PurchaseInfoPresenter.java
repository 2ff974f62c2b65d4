/*
 * Fills the billing activity's paywall texts from two subscription products and handles billing
 * failure. updatePrices stops the loading animation and shows the container. It then turns each
 * product's micro-unit price into a two-decimal string and reads its billing periods through
 * Period.parse. From these it writes the second product's price, period and disclaimer, and the
 * first product's trial disclaimer. Each product's wording follows the largest nonzero unit of its
 * period, with a per-month or per-week equivalent price. showError shows a toast and closes the
 * activity on the UI thread.
 */
package app.billing;

import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import c.b.a.a.k;
import app.callback.ActionListener;

import com.sdk.billinglibrary.BillingActivity;

import java.util.Locale;

public class PurchaseInfoPresenter implements ActionListener {
    public final BillingActivity activity;

    public PurchaseInfoPresenter(BillingActivity activity) {
        this.activity = activity;
    }

    /**
     * Touches views directly without switching threads, so it must run on the UI thread. Each
     * if-chain checks years, then months, weeks and days, and uses only the first nonzero unit. If
     * all four units are zero, that disclaimer text is left unchanged.
     */
    @Override
    public void updatePrices(k oneSubscription, k twoSubscription) {
        activity.loadingAnimation.cancel();
        activity.loadingIcon.clearAnimation();
        activity.loadingIcon.setVisibility(View.INVISIBLE);
        activity.findViewById(ViewIds.container).setVisibility(View.VISIBLE);
        long priceMicrosOne = oneSubscription.a();
        long priceMicrosTwo = twoSubscription.a();
        // prices are given in micro-units of the currency
        double priceOne = priceMicrosOne / 1000000.0;
        // Example: 4990000 micros / 1000000.0 = 4.99, which the format below turns into " 4.99"
        // appended after the text from b().
        double priceTwo = priceMicrosTwo / 1000000.0;
        // The default locale decides the decimal separator, so the same price may read 4,99 on a
        // device set to a comma locale.
        Locale locale = Locale.getDefault();
        String priceOneText = oneSubscription.b() + String.format(locale, " %.2f", priceOne);
        String priceTwoText = twoSubscription.b() + String.format(locale, " %.2f", priceTwo);
        // Only the days field of the trial period is read below, both for the count and for
        // choosing the plural form.
        Period periodOne = Period.parse(oneSubscription.b.optString("subscriptionPeriod"));
        Period periodTrialOne = Period.parse(oneSubscription.b.optString("freeTrialPeriod"));
        Period periodTwo = Period.parse(twoSubscription.b.optString("subscriptionPeriod"));
        // The premium price is written before the branches, so it appears even when no period unit
        // matches.
        activity.premiumPriceText.setText(priceTwoText);
        Resources resources = activity.getResources();
        // a month is taken as 4.35 weeks
        if (periodTwo.years > 0) {
            // getQuantityString picks the plural form for the count and also passes that count as
            // the format argument, so one value serves both.
            String str = resources.getQuantityString(PeriodIds.years, periodTwo.years,
                    periodTwo.years);
            activity.premiumPeriodText.setText(activity.getString(StringResIds.txt_premium_period, str));
            String perMonth = twoSubscription.b() + String.format(locale, " %.2f",
                    priceTwo / (periodTwo.years * 12));
            String period = resources.getQuantityString(PeriodIds.yearly,
                    periodOne.years, periodOne.years);
            activity.premiumDisclaimerText.setText(activity.getString(StringResIds.txt_premium_disclaimer,
                    period,
                    priceTwoText,
                    perMonth,
                    activity.getString(StringResIds.month).toLowerCase()));
        } else if (periodTwo.months > 0) {
            // Monthly case: the weekly equivalent uses 4.35 weeks per month, so 9.99 for 1 month
            // gives 9.99 / 4.35 ≈ 2.2966, shown as 2.30.
            String str = resources.getQuantityString(PeriodIds.months, periodTwo.months,
                    periodTwo.months);
            activity.premiumPeriodText.setText(activity.getString(StringResIds.txt_premium_period, str));
            String perWeek = twoSubscription.b() + String.format(locale, " %.2f",
                    priceTwo / (periodTwo.months * 4.35));
            String period = resources.getQuantityString(PeriodIds.monthly,
                    periodOne.months, periodOne.months);
            activity.premiumDisclaimerText.setText(activity.getString(StringResIds.txt_premium_disclaimer,
                    period,
                    priceTwoText,
                    perWeek,
                    activity.getString(StringResIds.week).toLowerCase()));
        } else if (periodTwo.weeks > 0) {
            // Weekly case: the price is scaled up to a month, so 2.00 for 1 week gives 2.00 * 4.35
            // = 8.70.
            String str = resources.getQuantityString(PeriodIds.weeks, periodTwo.weeks,
                    periodTwo.weeks);
            activity.premiumPeriodText.setText(activity.getString(StringResIds.txt_premium_period, str));
            String perMonth = twoSubscription.b() + String.format(locale, " %.2f",
                    priceTwo * 4.35 / periodTwo.weeks);
            String period = resources.getQuantityString(PeriodIds.weekly,
                    periodOne.weeks, periodOne.weeks);
            activity.premiumDisclaimerText.setText(activity.getString(StringResIds.txt_premium_disclaimer,
                    period,
                    priceTwoText,
                    perMonth,
                    activity.getString(StringResIds.month).toLowerCase()));
        } else if (periodTwo.days > 0) {
            // Daily case: the price is scaled up to a week, so 3.00 for 3 days gives 3.00 * 7 / 3
            // = 7.00.
            String str = resources.getQuantityString(PeriodIds.days, periodTwo.days,
                    periodTwo.days);
            activity.premiumPeriodText.setText(activity.getString(StringResIds.txt_premium_period, str));
            String perWeek = twoSubscription.b() + String.format(locale, " %.2f",
                    priceTwo * 7.0 / periodTwo.days);
            String period = resources.getQuantityString(PeriodIds.daily,
                    periodOne.days, periodOne.days);
            activity.premiumDisclaimerText.setText(activity.getString(StringResIds.txt_premium_disclaimer,
                    period,
                    priceTwoText,
                    perWeek,
                    activity.getString(StringResIds.week).toLowerCase()));
        }
        // The same unit order applies to the first product. It feeds txt_trial_disclaimer with, in
        // this order, the trial length in days, the period word, the full price, the per-unit
        // equivalent and the lowercased unit word.
        if (periodOne.years > 0) {
            // toLowerCase without arguments applies the default locale's case rules to the already
            // formatted phrase.
            String trialText = resources.getQuantityString(PeriodIds.days_free, periodTrialOne.days,
                    periodTrialOne.days).toLowerCase();
            String subPeriod = resources.getQuantityString(PeriodIds.yearly,
                    periodOne.years, periodOne.years);
            String perMonth = oneSubscription.b() + String.format(locale, " %.2f",
                    priceOne / (periodOne.years * 12));
            activity.trialDisclaimerText.setText(activity.getString(StringResIds.txt_trial_disclaimer,
                    trialText,
                    subPeriod,
                    priceOneText,
                    perMonth,
                    activity.getString(StringResIds.month).toLowerCase()));
        } else if (periodOne.months > 0) {
            String trialText = resources.getQuantityString(PeriodIds.days_free, periodTrialOne.days,
                    periodTrialOne.days).toLowerCase();
            String subPeriod = resources.getQuantityString(PeriodIds.monthly,
                    periodOne.months, periodOne.months);
            String perWeek = oneSubscription.b() + String.format(locale, " %.2f",
                    priceOne / (periodOne.months * 4.35));
            activity.trialDisclaimerText.setText(activity.getString(StringResIds.txt_trial_disclaimer,
                    trialText,
                    subPeriod,
                    priceOneText,
                    perWeek,
                    activity.getString(StringResIds.week).toLowerCase()));
        } else if (periodOne.weeks > 0) {
            String trialText = resources.getQuantityString(PeriodIds.days_free, periodTrialOne.days,
                    periodTrialOne.days).toLowerCase();
            String subPeriod = resources.getQuantityString(PeriodIds.weekly,
                    periodOne.weeks, periodOne.weeks);
            String perMonth = oneSubscription.b() + String.format(locale, " %.2f",
                    priceOne * 4.35 / periodOne.weeks);
            activity.trialDisclaimerText.setText(activity.getString(StringResIds.txt_trial_disclaimer,
                    trialText,
                    subPeriod,
                    priceOneText,
                    perMonth,
                    activity.getString(StringResIds.month).toLowerCase()));
        } else if (periodOne.days > 0) {
            String trialText = resources.getQuantityString(PeriodIds.days_free, periodTrialOne.days,
                    periodTrialOne.days).toLowerCase();
            String subPeriod = resources.getQuantityString(PeriodIds.daily,
                    periodOne.days, periodOne.days);
            String perWeek = oneSubscription.b() + String.format(locale, " %.2f",
                    priceOne * 7.0 / periodOne.days);
            activity.trialDisclaimerText.setText(activity.getString(StringResIds.txt_trial_disclaimer,
                    trialText,
                    subPeriod,
                    priceOneText,
                    perWeek,
                    activity.getString(StringResIds.week).toLowerCase()));
        }
    }

    /**
     * runOnUiThread lets this be called from any thread. finish comes before
     * overridePendingTransition, so the slide animation applies to this activity closing.
     */
    @Override
    public void showError() {
        activity.runOnUiThread(() -> {
            Toast.makeText(activity.getApplicationContext(), "Something went wrong...",
                    Toast.LENGTH_LONG).show();
            activity.finish();
            activity.overridePendingTransition(AnimIds.from_right, AnimIds.to_left);
        });
    }
}
