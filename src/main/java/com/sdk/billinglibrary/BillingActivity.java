/*
 * Shows a subscription screen with a paged carousel, a trial card and a full-price card, and
 * starts a purchase through the billing manager for whichever offer is selected. On creation it
 * wires the views, starts a spinner and a carousel timer, and calls fetchRemoteConfig. That method
 * stores price defaults taken from the theme in remote config; once that task completes, the trial
 * and premium strings reach a callback that either looks up the SKUs or shows an error. Before any
 * purchase it sets purchaseListener on the manager, which toasts and closes the screen. The close
 * button opens an exit dialog that can still start the trial purchase.
 */
package com.sdk.billinglibrary;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import c.b.a.a.k;
import c.d.b.b.j.f0;
import c.d.d.g;
import c.d.d.x.j;
import c.d.d.x.o;
import app.billing.AnimIds;
import app.billing.AttrIds;
import app.billing.BillingManager;
import app.billing.CarouselAutoScroller;
import app.billing.CountdownTask;
import app.billing.LayoutIds;
import app.billing.PurchaseFlowCallback;
import app.billing.PurchaseInfoPresenter;
import app.billing.SkuFetchCallback;
import app.billing.StringResIds;
import app.billing.TextPairCallback;
import app.billing.ViewIds;
import app.callback.ActivityListener;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingActivity extends AppCompatActivity {

    /**
     * Layout resource names, one carousel page each; the pager adapter reads this static list
     * directly, so its size is the page count.
     */
    public static List<String> layouts = new ArrayList<>();

    //Billing Manager
    public BillingManager billingManager;

    //State vars
    public k premiumOffer, trialOffer;
    /**
     * 24 * 60 * 60 = 86400 seconds.
     */
    public int trialPeriodSeconds = 24 * 60 * 60; //1 day

    //Main View Pager components
    public PagerAdapter pagerAdapter;
    public ViewPager2 pager;

    //Subscription option components
    public ImageView closeButton, loadingIcon;
    public TextView premiumPeriodText, premiumPriceText;
    public TextView premiumDisclaimerText, trialDisclaimerText;
    public RelativeLayout continueButton, fullCard, trialCard;
    public Handler handler;
    public Animation loadingAnimation;

    //Flag
    public boolean trialSelected = true;

    /**
     * Both outcomes finish the activity with the same slide transition; only the toast text
     * differs.
     */
    public PurchaseListener purchaseListener = new PurchaseListener() {
        @Override
        public void onPurchaseFailed() {
            Toast.makeText(BillingActivity.this.getApplicationContext(), "Something went wrong...", Toast.LENGTH_LONG).show();
            finish();
            overridePendingTransition(AnimIds.from_right, AnimIds.to_left);
        }

        @Override
        public void onPurchased() {
            Toast.makeText(BillingActivity.this.getApplicationContext(), StringResIds.purchase_done, Toast.LENGTH_LONG).show();
            finish();
            overridePendingTransition(AnimIds.from_right, AnimIds.to_left);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        g.b(this);

        setContentView(LayoutIds.activity_billing);

        //Set status bar color
        getWindow().setStatusBarColor(c.d.b.b.c.n.g.a(this, AttrIds.billing_status_bar, AttrIds.colorAccent));

        //Set handler
        handler = new Handler(Looper.getMainLooper());

        //Start spinning loading icon
        loadingIcon = (ImageView) findViewById(ViewIds.img_loading);

        // 1800 degrees is five full turns around the icon's centre every 4000 ms, repeated without
        // end.
        RotateAnimation anim_ = new RotateAnimation(0, 1800, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim_.setDuration(4000);
        anim_.setInterpolator(new AccelerateDecelerateInterpolator());
        anim_.setRepeatCount(Animation.INFINITE);
        anim_.setFillAfter(true);
        anim_.setFillBefore(true);
        loadingIcon.startAnimation(anim_);

        loadingAnimation = anim_;

        //Init Billing Manager
        BillingManager.initialize(this);
        // Read only after initialize, which is expected to have set up the shared instance.
        this.billingManager = BillingManager.instance;

        //Link subscription buttons
        closeButton = (ImageView) findViewById(ViewIds.btn_close);
        continueButton = (RelativeLayout) findViewById(ViewIds.btn_continue);

        fullCard = (RelativeLayout) findViewById(ViewIds.card_full);
        trialCard = (RelativeLayout) findViewById(ViewIds.card_trial);

        premiumPeriodText = (TextView) findViewById(ViewIds.txt_premium_period);
        premiumPriceText = (TextView) findViewById(ViewIds.txt_premium_price);

        premiumDisclaimerText = (TextView) findViewById(ViewIds.txt_premium_disclaimer);
        trialDisclaimerText = (TextView) findViewById(ViewIds.txt_trial_disclaimer);

        //Set Pager adapter
        pagerAdapter = new PagerAdapter(this);
        pager = (ViewPager2) findViewById(ViewIds.pager);
        pager.setAdapter(pagerAdapter);

        //Link dot selector
        TabLayout dotLayout = findViewById(ViewIds.tabDots);
        dotLayout.setTabRippleColor(null);

        // The tab configuration does nothing, so the tabs carry no text and act only as page dots
        // kept in step with the pager.
        new TabLayoutMediator(dotLayout, pager, (tab, position) -> {
        }).attach();

        //Set click listener
        closeButton.setOnClickListener((view) -> {
            final Dialog dialog = new Dialog(this);

            //Create exit trial dialog
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(LayoutIds.dialog_exit_trial);
            dialog.setCancelable(false);

            //Make the background transparent
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.show();

            // The pending token is used as a layout resource name. getIdentifier returns 0 for an
            // unknown name, and inflating id 0 throws a resources-not-found exception.
            if (BillingManager.pendingToken != null) {
                View bdv = dialog.getLayoutInflater().inflate(getResources().getIdentifier(BillingManager.pendingToken, "layout", getPackageName()), null);
                ((ViewGroup) dialog.findViewById(ViewIds.dialog_icons)).addView(bdv);
            }

            //Start the countdown
            TextView dialogTimer = dialog.findViewById(ViewIds.dialog_timer);

            Handler timerHandler = new Handler(Looper.getMainLooper());
            // The countdown first runs after one second, on its own handler, so the activity's
            // handler cleanup does not stop it; both dialog buttons clear this handler instead.
            timerHandler.postDelayed(new CountdownTask(this, dialogTimer, timerHandler), 1000L);

            //Link buttons
            View closeDialog = dialog.findViewById(ViewIds.dialog_button_close);
            closeDialog.setOnClickListener((v1) -> {
                timerHandler.removeCallbacksAndMessages(null);
                dialog.dismiss();

                //Close the activity
                finish();
                overridePendingTransition(AnimIds.from_right, AnimIds.to_left);
            });

            View ok = dialog.findViewById(ViewIds.dialog_button_ok);
            // Confirming always buys the trial offer, whatever card is selected, and it can be
            // null if the config has not yet arrived.
            ok.setOnClickListener((v1) -> {
                timerHandler.removeCallbacksAndMessages(null);
                dialog.dismiss();

                //Open request purchase
                billingManager.activityListener = purchaseListener;
                billingManager.checkSubscriptionStatus(new PurchaseFlowCallback(this.billingManager, trialOffer, this));
            });
        });

        continueButton.setOnClickListener((view) -> {

            // Until both offers have loaded, a tap retries the config fetch instead of starting a
            // purchase.
            if (this.trialOffer == null || this.premiumOffer == null) {
                this.fetchRemoteConfig();
            } else {
                if (this.trialSelected) {
                    billingManager.activityListener = purchaseListener;
                    this.billingManager.checkSubscriptionStatus(new PurchaseFlowCallback(this.billingManager, this.trialOffer, this));
                } else {
                    billingManager.activityListener = purchaseListener;
                    this.billingManager.checkSubscriptionStatus(new PurchaseFlowCallback(this.billingManager, this.premiumOffer, this));
                }
            }

        });

        fullCard.setOnClickListener((view -> {
            fullCard.setSelected(true);
            trialCard.setSelected(false);

            trialSelected = false;

            trialDisclaimerText.setVisibility(View.INVISIBLE);
            premiumDisclaimerText.setVisibility(View.VISIBLE);
        }));

        trialCard.setOnClickListener((view -> {
            trialCard.setSelected(true);
            fullCard.setSelected(false);

            trialSelected = true;

            trialDisclaimerText.setVisibility(View.VISIBLE);
            premiumDisclaimerText.setVisibility(View.INVISIBLE);
        }));

        //Set default selected
        trialCard.setSelected(true);
        fullCard.setSelected(false);

        //Start carousel timer
        handler.postDelayed(new CarouselAutoScroller(this), 2000L);

        //Finally, refresh subscription data
        this.fetchRemoteConfig();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public void onStop() {
        handler.removeCallbacksAndMessages(null);

        super.onStop();
    }

    /**
     * Each call builds the defaults again and sets them in remote config, so taps on continue
     * before the offers load start it over.
     */
    public final void fetchRemoteConfig() {
        final TextPairCallback callback = (premiumPrice, trialPeriod) -> {
            PurchaseInfoPresenter presenter = new PurchaseInfoPresenter(this);
            // The SKU lookup runs only when both strings are present and non-empty; any null or
            // empty value shows the presenter's error instead.
            if (premiumPrice != null && !premiumPrice.isEmpty() && trialPeriod != null && !trialPeriod.isEmpty()) {
                this.billingManager.checkSubscriptionStatus(new SkuFetchCallback(this.billingManager, premiumPrice, trialPeriod, presenter));
            } else {
                presenter.showError();
            }
        };

        g app = g.e();
        app.a();

        j rc = app.d.a(o.class).a("firebase");

        HashMap<String, Object> defaults = new HashMap<>();

        TypedValue trial = new TypedValue(), premium = new TypedValue();

        // Defaults come from theme attributes with references resolved, so each theme can supply
        // its own fallback premium and trial values.
        getTheme().resolveAttribute(AttrIds.billing_default_premium, premium, true);
        getTheme().resolveAttribute(AttrIds.billing_default_trial, trial, true);

        // These keys are the names the defaults are stored under in remote config.
        defaults.put("sub_trial", trial.coerceToString());
        defaults.put("sub_premium", premium.coerceToString());

        c.d.b.b.j.h task2 = null;

        {
            HashMap<String, String> defaultsMap = new HashMap<>();
            for (Map.Entry<String, Object> set : defaults.entrySet()) {
                Object value = set.getValue();
                // Byte arrays are decoded with the platform default charset; every other value is
                // stored through toString.
                if (value instanceof byte[]) {
                    defaultsMap.put(set.getKey(), new String((byte[]) value));
                } else {
                    defaultsMap.put(set.getKey(), value.toString());
                }
            }

            try {
                c.d.d.x.p.k.b_2 builder = c.d.d.x.p.k.a();
                builder.a = new JSONObject(defaultsMap);
                c.d.d.x.p.k defaultsConfig = new c.d.d.x.p.k(builder.a, builder.b, builder.c_4, builder.d);
                // Setting the defaults is chained with the j::a step, and the result becomes the
                // task the listener waits on.
                task2 = rc.e.b(defaultsConfig).a(j::a);
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // On a JSON error the failure is logged and the code builds a substitute task from
                // null, so a listener is still attached.
                task2 = c.d.b.b.c.n.g.a((Object) null);
            }
        }

        c.d.b.b.j.c_2 listener = result -> c.d.b.c.f0.k.a(rc, callback, result);

        ((f0) task2).a(c.d.b.b.j.j.a, listener);
    }

    /**
     * The purchase result listener that BillingManager holds while this screen is open.
     */
    public abstract class PurchaseListener implements ActivityListener {
        /**
         * Exposes the enclosing activity to listener code.
         */
        public final BillingActivity activity = BillingActivity.this;
    }

    /**
     * One page per entry of the static layouts list; each page is a BillingFragment that learns
     * its layout only through the "layout" argument.
     */
    public static class PagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {

        public PagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return layouts.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Throws if position is outside the list, which can happen if the list shrinks while
            // the pager still shows a page.
            String layout = layouts.get(position);

            Fragment fragment = new BillingFragment();
            Bundle bundle = new Bundle();
            bundle.putString("layout", layout);
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
