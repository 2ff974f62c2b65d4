/*
 * Hosts the main screen: a three-tab pager, a side drawer of shortcuts, a one-time consent dialog,
 * a subscription check and a banner ad, all set up in onCreate. Drawer entries either start
 * another activity directly or pass an action object to the shared BillingManager's
 * requestSubscriptionStatus. The toolbar's home button and the back key both drive the drawer,
 * opening and closing it at the START edge. The consent answer is written to the "consent"
 * preferences file, and the static isConsentGiven reads it back for other screens.
 */
package com.brasalio.forandroidsss;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.AdViewAttacher;
import app.ui.DrawerColorListener;
import app.ui.ColorGradient;
import app.ui.EmailCheckAction;
import app.ui.FullTestAction;
import app.ui.LocationAction;
import app.ui.ManagerFragment;
import app.ui.InstrumentsFragment;
import app.ui.ProposalListener;
import app.ui.SubscriptionListener;
import app.ads.ToolbarActivity;
import app.billing.BillingManager;

import com.antihak.protection.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.brasalio.forandroidsss.appscanner.AppScannerActivity;
import com.brasalio.forandroidsss.hiddenapps.HiddenAppsActivity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;
import com.brasalio.forandroidsss.tests.TestsActivity;

public class MainActivity extends ToolbarActivity {

    public ViewPager2 viewPager;
    public TabLayout tabLayout;
    public FrameLayout bannerLayout;

    public DrawerLayout drawerLayout;
    public Toolbar toolbar;

    /**
     * Assigned near the end of onCreate. The drawer click handlers set up earlier only read it
     * when tapped, which happens after onCreate has returned and the field is set.
     */
    public BillingManager controller;

    @Override
    public void setupToolbar() {
        // Enabling home-as-up gives the toolbar a navigation icon. Its clicks reach
        // onOptionsItemSelected as android.R.id.home, which opens the drawer. The title is hidden.
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
    /**
     * Returns true when no answer has been stored yet, so an unanswered dialog reads the same as
     * acceptance. Only an explicit false from the dialog returns false.
     */
    public static boolean isConsentGiven(Context context) {
        return context.getSharedPreferences("consent", MODE_PRIVATE).getBoolean("consent", true);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. Only with the drawer closed does it fall through to
        // the default behaviour.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        tabLayout = findViewById(R.id.tabs);
        viewPager = findViewById(R.id.pager);

        drawerLayout = findViewById(R.id.drawer);
        toolbar = findViewById(R.id.toolbar);
        bannerLayout = findViewById(R.id.banner);

        // Must run after the toolbar lookup above, or setSupportActionBar would receive null.
        setupToolbar();

        // The toggle is registered as a drawer listener so it follows slide and open/close events.
        // syncState below matches its icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);

        Window window = getWindow();
        ColorGradient gradient = new ColorGradient(Color.parseColor("#1e242e"), Color.parseColor("#1e242e"));

        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets the window paint the system bar backgrounds
        // itself. Colour changes such as those made from the drawer listener need it to show.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        drawerLayout.addDrawerListener(new DrawerColorListener(this, window, gradient));

        // Sync the toggle's arrow with the drawer state
        toggle.syncState();

        // These three entries are gated through requestSubscriptionStatus with an action built
        // from this activity. The remaining entries start their screens unconditionally.
        findViewById(R.id.drawer_email_checker).setOnClickListener(v -> {
            controller.requestSubscriptionStatus(new EmailCheckAction(MainActivity.this, MainActivity.this));
        });

        findViewById(R.id.drawer_full_protection).setOnClickListener(v -> {
            controller.requestSubscriptionStatus(new FullTestAction(MainActivity.this, MainActivity.this));
        });

        findViewById(R.id.drawer_geolocation).setOnClickListener(v -> {
            controller.requestSubscriptionStatus(new LocationAction(MainActivity.this, MainActivity.this));
        });

        findViewById(R.id.drawer_app_scan).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, AppScannerActivity.class));
        });

        findViewById(R.id.drawer_booster).setOnClickListener(v -> {
            Intent intent = new Intent(MainActivity.this, MemoryCleanerActivity.class);
            // MemoryCleanerActivity reads the "type" extra. SuccessActivity starts the same screen
            // with "ram".
            intent.putExtra("type", "booster");
            startActivity(intent);
        });

        findViewById(R.id.drawer_full_testing).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, TestsActivity.class));
        });

        findViewById(R.id.drawer_hidden_apps).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, HiddenAppsActivity.class));
        });

        findViewById(R.id.drawer_settings).setOnClickListener(v -> {
            startActivity(new Intent(MainActivity.this, SettingsActivity.class));
        });

        findViewById(R.id.drawer_share).setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_SUBJECT, "com.sdk.billinglibrary");
            intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.sdk.billinglibrary");
            intent.setType("text/plain");
            // A null title gives the system chooser its default heading.
            startActivity(Intent.createChooser(intent, null));
        });

        findViewById(R.id.drawer_support).setOnClickListener(v -> {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.sdk.billinglibrary"));
            intent.setPackage("com.android.vending");
            // The intent is pinned to the Play Store package. Without the resolveActivity check,
            // startActivity would throw ActivityNotFoundException on devices without that app, so
            // the tap then does nothing.
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        });

        ((TextView) findViewById(R.id.txt_drawer_device)).setText(InformationActivity.getDeviceName());

        // The adapter's getItemCount of 3 must match the three positions labelled by the mediator
        // below. A fourth page would get no tab text.
        MainPagerAdapter adapter = new MainPagerAdapter(this);
        viewPager.setAdapter(adapter);

        tabLayout.setTabRippleColor(null);

        // Positions 0 to 2 map to the tab strings in order. Any other position leaves the tab
        // unlabeled.
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager,
                (tab, position) -> {
                    switch (position) {
                        case 0: tab.setText(R.string.main_tab_1);
                            break;
                        case 1: tab.setText(R.string.main_tab_2);
                            break;
                        case 2: tab.setText(R.string.main_tab_3);
                            break;
                    }
                }
        );
        mediator.attach();

        // The dialog appears only while the "consent" key is absent. Once Continue has stored
        // either true or false, later launches skip it.
        SharedPreferences sp = getSharedPreferences("consent", MODE_PRIVATE);
        if (!sp.contains("consent")) {
            Dialog dialog = new Dialog(this, R.style.Theme_AppCompat_Light_Dialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back and outside taps cannot dismiss it. Continue is the only way
            // out.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog_consent);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            TextView txtPrivacy = dialog.findViewById(R.id.txt_privacy);
            txtPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            String terms = String.format("<b>You agree to:</b><br><a href='%s'>Terms of Use \nand Privacy Policy</a>",
                    "https://policy.example/privacy.html");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                txtPrivacy.setText(Html.fromHtml(terms, Html.FROM_HTML_MODE_LEGACY));
            } else {
                txtPrivacy.setText(Html.fromHtml(terms));
            }

            CheckBox chkConsent = dialog.findViewById(R.id.chk_consent);
            // Enables Continue exactly while the box is ticked. Until the box is first toggled,
            // the button keeps whatever state the layout gives it.
            chkConsent.setOnCheckedChangeListener((buttonView, isChecked) -> {
                dialog.findViewById(R.id.btn_continue).setEnabled(isChecked);
            });

            dialog.findViewById(R.id.btn_continue).setOnClickListener(v -> {
                // Stores the box's current state, so a stored false is only possible if Continue
                // was enabled with the box unticked.
                boolean consent = chkConsent.isChecked();
                SharedPreferences.Editor editor = getSharedPreferences("consent", MODE_PRIVATE).edit();
                editor.putBoolean("consent", consent);
                // commit writes synchronously, so the answer is on disk before the dialog closes
                // and before any later isConsentGiven call.
                editor.commit();
                dialog.dismiss();
            });

            dialog.show();
        }

        // initialize must come before reading BillingManager.instance. The first request passes a
        // ProposalListener on every launch, and the pro button issues a fresh request each time it
        // is tapped.
        BillingManager.initialize(this);
        controller = BillingManager.instance;
        controller.requestSubscriptionStatus(new ProposalListener(this));
        findViewById(R.id.btn_pro_version).setOnClickListener(v -> controller.requestSubscriptionStatus(new SubscriptionListener(this)));

        // The view is created in code and not added to any layout here. It goes to AdViewAttacher,
        // together with this activity, as its ad listener before the load starts.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        adView.setAdListener(new AdViewAttacher(this, adView));

        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handles the navigation icon enabled in setupToolbar. Every other item falls through to
        // the superclass.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(Gravity.START);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static class MainPagerAdapter extends FragmentStateAdapter {

        public MainPagerAdapter(FragmentActivity activity) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            // Positions 1 and 2 get their own fragments. Position 0, like any other value, falls
            // through to HomeFragment.
            switch (position) {
                case 1: return new InstrumentsFragment();
                case 2: return new ManagerFragment();
            }

            return new HomeFragment();
        }

        @Override
        public int getItemCount() {
            // Must stay in step with the tab labels and the createFragment switch.
            return 3;
        }
    }
}
