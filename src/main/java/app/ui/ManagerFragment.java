/*
 * Shows a dashboard of four cards for storage, memory, battery and wifi, each with a progress bar
 * and a button. onCreateView looks up the card, bar and loading views, keeps them in fields, and
 * wires each button to a cleaner screen or a system settings screen. onResume runs each time the
 * fragment comes back to the foreground. It reads the current figures, fills the card texts,
 * animates each bar from 0 to its percentage with ProgressBarAnimation, and then slides the cards
 * in. onResume uses the fields set in onCreateView, so the view must be created first.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import c.d.b.c.f0.k;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.SettingsActivity;
import com.brasalio.forandroidsss.filecleaner.FileCleaner1Activity;
import com.brasalio.forandroidsss.memorycleaner.MemoryCleanerActivity;

public class ManagerFragment extends Fragment
{
    /**
     * These views are looked up once in onCreateView and reused on every resume. They are null
     * until onCreateView has run.
     */
    public ImageView       loadingImage;
    public LinearLayout    cardsLayout;
    public ProgressBar storageBar, memoryBar, batteryBar, wifiBar;
    public CardView    storageCard, memoryCard, batteryCard, wifiCard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.fragment_manager, container, false);

        loadingImage = view.findViewById(R.id.img_loading);
        cardsLayout = view.findViewById(R.id.manager_cards);

        storageBar = view.findViewById(R.id.bar_storage);
        memoryBar = view.findViewById(R.id.bar_memory);
        batteryBar = view.findViewById(R.id.bar_battery);
        wifiBar = view.findViewById(R.id.bar_wifi);

        storageCard = view.findViewById(R.id.card_storage);
        memoryCard = view.findViewById(R.id.card_memory);
        batteryCard = view.findViewById(R.id.card_battery);
        wifiCard = view.findViewById(R.id.card_wifi);

        // Each button is searched for inside its own card's subtree rather than in the whole
        // fragment view.
        Button storageButton = storageCard.findViewById(R.id.btn_manager_storage);
        Button ramButton = memoryCard.findViewById(R.id.btn_manager_ram);
        Button batteryButton = batteryCard.findViewById(R.id.btn_manager_battery);
        Button wifiButton = wifiCard.findViewById(R.id.btn_manager_wifi);

        storageButton.setOnClickListener((v ->
        {
            startActivity(new Intent(getContext(), FileCleaner1Activity.class));
        }));

        ramButton.setOnClickListener(v ->
        {
            startActivity(new Intent(getContext(), MemoryCleanerActivity.class));
        });

        batteryButton.setOnClickListener(v ->
        {
            final Intent batteryIntent = new Intent(Settings.ACTION_BATTERY_SAVER_SETTINGS);
            // The intent is launched only when some activity can handle it, because startActivity
            // with an unresolved intent throws ActivityNotFoundException. On a device with no
            // battery saver screen, the tap does nothing.
            if (batteryIntent.resolveActivity(getActivity().getPackageManager()) != null)
                startActivity(batteryIntent);
        });

        wifiButton.setOnClickListener((v -> {
            final Intent wifiIntent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // This uses the same guard as the battery button: when nothing handles the wifi
            // settings action, the tap is ignored.
            if (wifiIntent.resolveActivity(getActivity().getPackageManager()) != null)
                startActivity(wifiIntent);

        }));
        return view;
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // The cards are hidden and the loading image is shown while the figures are read. Every
        // read below is synchronous on this thread, so both views switch back before onResume
        // returns.
        cardsLayout.setVisibility(View.INVISIBLE);
        loadingImage.setVisibility(View.VISIBLE);

        // The returned animation is kept only so it can be cancelled and reset once the cards have
        // been filled.
        final Animation rotateAnim = k.rotate(loadingImage, 360, 1000, true);

        //retreive battery info
        BatteryInfo battery = k.readBattery(getContext());

        //retreive storage info
        StorageUtils.StorageSpace storage = StorageUtils.getStorageSpace(getContext());

        //retreive memory info
        MemoryInfo ram = k.readMemory(getContext());

        //read wifi signal strength rssi
        WifiManager wifiManager = (WifiManager) getContext().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int rssi = wifiManager.getConnectionInfo().getRssi();

        //calculate signal level
        int level = WifiManager.calculateSignalLevel(rssi, 5);


        //update battery card
        TextView batteryLevel = batteryCard.findViewById(R.id.txt_battery_level);
        TextView batteryTemperature  = batteryCard.findViewById(R.id.txt_battery_temp);
        TextView batteryHealth  = batteryCard.findViewById(R.id.txt_battery_health);

        // percent is shown with a percent sign and also drives the battery bar, so it is expected
        // to be in 0..100.
        batteryLevel.setText(battery.percent + "%");
        batteryTemperature.setText(SettingsActivity.formatTemperature(getContext(), battery.temperature));

        //match battery health value with respective string resource
        switch (battery.health)
        {
            // Each platform health code maps to its own text. Any code not listed falls through to
            // the default branch.
            case BatteryManager.BATTERY_HEALTH_UNKNOWN:
                batteryHealth.setText(R.string.batterymgr_health_unknown);
                break;

            case BatteryManager.BATTERY_HEALTH_COLD:
                batteryHealth.setText(R.string.batterymgr_health_cold);
                break;

            case BatteryManager.BATTERY_HEALTH_DEAD:
                batteryHealth.setText(R.string.batterymgr_health_dead);
                break;

            case BatteryManager.BATTERY_HEALTH_GOOD:
                batteryHealth.setText(R.string.batterymgr_health_good);
                break;

            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                batteryHealth.setText(R.string.batterymgr_health_overheat);
                break;

            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                batteryHealth.setText(R.string.batterymgr_health_overvoltage);
                break;

            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                batteryHealth.setText(R.string.batterymgr_health_failure);
                break;

            // Any health code not matched above shows the same text as BATTERY_HEALTH_GOOD, not
            // the unknown text.
            default:
                batteryHealth.setText(R.string.batterymgr_health_good);
        }

        //update storage card
        TextView storageTotal = storageCard.findViewById(R.id.txt_storage_total);
        TextView storageUsed = storageCard.findViewById(R.id.txt_storage_used);
        TextView storageFree = storageCard.findViewById(R.id.txt_storage_free);

        // formatShortFileSize turns the byte counts into short, unit-suffixed strings that follow
        // the context's locale.
        storageTotal.setText(Formatter.formatShortFileSize(getContext(), storage.total));
        storageFree.setText(Formatter.formatShortFileSize(getContext(), storage.free));
        storageUsed.setText(Formatter.formatShortFileSize(getContext(), storage.used));

        //update memory card
        TextView ramTotal = memoryCard.findViewById(R.id.txt_ram_total);
        TextView ramUsed = memoryCard.findViewById(R.id.txt_ram_used);
        TextView ramFree = memoryCard.findViewById(R.id.txt_ram_free);

        // The used figure shown here comes from MemoryInfo, which derives it as total minus free.
        ramTotal.setText(Formatter.formatShortFileSize(getContext(), ram.total));
        ramFree.setText(Formatter.formatShortFileSize(getContext(), ram.free));
        ramUsed.setText(Formatter.formatShortFileSize(getContext(), ram.used));

        //update wifi card
        TextView wifiSignals = wifiCard.findViewById(R.id.txt_wifi_signals_received);
        TextView wifiRssi = wifiCard.findViewById(R.id.txt_wifi_signals_rssi);

        // level is a bucket from 0 to 4, because calculateSignalLevel was asked for 5 levels. rssi
        // is the raw strength in dBm.
        wifiSignals.setText(String.valueOf(level));
        wifiRssi.setText(rssi + "dBm");


        //setup progress bar animations
        ProgressBarAnimation storageProgressAnim = new ProgressBarAnimation(storageBar, 0, (int)(storage.used * 100 / storage.total));
        ProgressBarAnimation memoryProgressAnim = new ProgressBarAnimation(memoryBar, 0, (int)(ram.used * 100 / ram.total));
        ProgressBarAnimation batteryProgressAnim = new ProgressBarAnimation(batteryBar, 0, battery.percent);
        // The 0 to 4 wifi level is scaled onto 0 to 100: level 3 gives 300 / 4 = 75, and level 4
        // gives 100. The battery percent is used directly.
        ProgressBarAnimation wifiProgressAnim = new ProgressBarAnimation(wifiBar, 0, (level * 100 / 4));

        // The loading rotation is stopped and reset before the cards become visible, so it does
        // not keep running on the hidden image.
        rotateAnim.cancel();
        rotateAnim.reset();

        loadingImage.setVisibility(View.INVISIBLE);
        cardsLayout.setVisibility(View.VISIBLE);

        //start animating progress bars
        storageBar.startAnimation(storageProgressAnim);
        memoryBar.startAnimation(memoryProgressAnim);
        batteryBar.startAnimation(batteryProgressAnim);
        wifiBar.startAnimation(wifiProgressAnim);


        //setup card animations
        Animation animStorageCard = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_slow);
        Animation animMemoryCard = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_slow);
        Animation animBatteryCard = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_slow);
        Animation animWifiCard = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_slow);


        //set different animation durations
        animStorageCard.setDuration(800);
        // Durations grow by 200 ms per card, from 800 for storage to 1400 for wifi. All four start
        // together but finish one after another.
        animMemoryCard.setDuration(1000);
        animBatteryCard.setDuration(1200);
        animWifiCard.setDuration(1400);


        //start card animations after a short delay
        final Handler handler = new Handler(Looper.getMainLooper());

        // The slide-ins are posted to the main looper and start 10 ms after this method, while the
        // bar animations above start at once.
        handler.postDelayed((() ->
        {
            storageCard.startAnimation(animStorageCard);
            memoryCard.startAnimation(animMemoryCard);
            batteryCard.startAnimation(animBatteryCard);
            wifiCard.startAnimation(animWifiCard);

        }), 10);

    }

    //custom animation for cards' progressbars
    public static class ProgressBarAnimation extends Animation
    {
        /**
         * from and to are progress values on the bar's 0 to 100 scale.
         */
        public ProgressBar bar;
        public float from, to;
        /**
         * The Low pair of colors feeds lowRange and the High pair feeds highRange. Each frame
         * takes one color from each range.
         */
        public int startColorLow, startColorHigh, endColorLow, endColorHigh;
        /**
         * gradient is the shape inside the bar's progress drawable. Recoloring it each frame tints
         * the bar's progress.
         */
        public GradientDrawable gradient;
        public ColorGradient lowRange, highRange;

        //get animating properties
        public ProgressBarAnimation(ProgressBar bar, float from, float to)
        {
            this.bar = bar;
            this.from = from;
            this.to = to;


            startColorLow = Color.parseColor("#e9fd12");
            startColorHigh = Color.parseColor("#00FF9D");

            endColorLow = Color.parseColor("#eff726");
            endColorHigh = Color.parseColor("#FF1414");

            lowRange = new ColorGradient(startColorLow, endColorLow);
            highRange = new ColorGradient(startColorHigh, endColorHigh);

            // The bar's progress drawable must be a RotateDrawable wrapping a GradientDrawable.
            // Any other drawable makes these casts throw ClassCastException.
            gradient = (GradientDrawable) ((RotateDrawable)bar.getProgressDrawable()).getDrawable();
            // Each bar fill lasts 1500 ms, which is longer than any card slide-in.
            setDuration(1500);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t)
        {
            super.applyTransformation(interpolatedTime, t);

            //update data
            float value = from + (to - from) * interpolatedTime;
            // value = from + (to - from) * interpolatedTime. With from 0, to 75 and
            // interpolatedTime 0.5 this gives 37.5, which the int cast truncates to a progress of
            // 37.
            bar.setProgress((int)value);


            //update color of progressbar based on percentage
            float percentage = value / 100f;
            // Dividing by 100 turns the current value into the fraction given to both ranges; for
            // example, 37.5 becomes 0.375. The two colors therefore follow the fill as it grows.
            gradient.setColors(new int[]{lowRange.interpolate(percentage), highRange.interpolate(percentage)});
        }

    }

}
