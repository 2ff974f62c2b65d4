/*
 * Static helpers whose only shared state is b_4 and subscribed, which any caller can read and
 * which a sets. Both animation helpers go through start, so an animation is always started on the
 * main thread. The read helpers each query a system service or a sticky broadcast once and return
 * a snapshot. showRateDialog builds a new dialog on every call.
 */
package c.d.b.c.f0;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Toast;

import app.billing.StringResIds;
import app.billing.TextPairCallback;
import app.billing.ViewIds;
import app.ui.BatteryInfo;
import app.ui.MemoryInfo;

import c.d.b.b.j.h;
import c.d.d.x.j;

import com.antihak.protection.R;
import com.brasalio.forandroidsss.applocker.LockerService;

/** Small helpers shared by the screens: animations, device readings and the subscription flag. */
public class k {

    /** The ONBOARD preferences of the billing screens. */
    public static SharedPreferences b_4;

    /** Whether the user is subscribed, as the last check found. */
    public static boolean subscribed;

    /**
     * The only writer of subscribed in this class; BannerAdLoader reads the flag and adds no
     * banner while it is true.
     */
    public static void a(boolean isSubscribed) {
        subscribed = isSubscribed;
    }

    /**
     * Turns the view by the given degrees around its centre. A repeating spinner starts from 0
     * each time; a single turn stays where it ends. Safe to call from a worker thread.
     */
    public static Animation rotate(View view, int degrees, int durationMs, boolean repeat) {
        // For a single turn the start angle is 180 minus degrees; degrees 360 runs from -180 to
        // 360.
        float from = repeat ? 0f : 180f - degrees;
        RotateAnimation rotate = new RotateAnimation(from, degrees,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMs);
        // A linear interpolator keeps the speed constant, so a repeating spinner does not slow
        // down where each cycle restarts.
        rotate.setInterpolator(new LinearInterpolator());
        if (repeat) {
            rotate.setRepeatCount(Animation.INFINITE);
        } else {
            // fillAfter keeps the end angle drawn. The view's rotation property never changes, so
            // its layout and touch area stay unrotated.
            rotate.setFillAfter(true);
        }
        start(view, rotate);
        // The returned animation can be cancelled to stop an endless spinner.
        return rotate;
    }

    /** Fades the view out over the duration while it slides down by the distance, and leaves it hidden. */
    public static void fadeOut(View view, int distance, int durationMs) {
        // With shareInterpolator true, both parts use the set's interpolator, and the set's
        // duration applies to both of them.
        AnimationSet fade = new AnimationSet(true);
        fade.addAnimation(new AlphaAnimation(1f, 0f));
        // The distance is in pixels; MemoryCleanerAnimListener passes 2000.
        fade.addAnimation(new TranslateAnimation(0, 0, 0, distance));
        fade.setDuration(durationMs);
        // The view only looks hidden: its visibility stays VISIBLE, so it keeps its space in the
        // layout and still receives touches.
        fade.setFillAfter(true);
        start(view, fade);
    }

    private static void start(View view, Animation animation) {
        // Comparing loopers tells whether the caller is on the main thread, where view animations
        // must start.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            view.startAnimation(animation);
        } else {
            // post queues the start on the UI thread of the view's looper.
            view.post(() -> view.startAnimation(animation));
        }
    }

    /** The battery: its level in percent, its temperature in °C and its health. */
    public static BatteryInfo readBattery(Context context) {
        BatteryInfo battery = new BatteryInfo();
        // With a null receiver, registerReceiver returns the last sticky battery broadcast and
        // registers nothing, so nothing has to be unregistered.
        Intent status = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Without that intent every field keeps its default, so percent, temperature and health
        // all read 0.
        if (status != null) {
            int level = status.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = status.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Integer division gives whole percent: level 45 on scale 50 gives 90. A missing level
            // or a scale of zero or below gives 0.
            battery.percent = level < 0 || scale <= 0 ? 0 : level * 100 / scale;
            // The extra is in tenths of a degree Celsius, so 312 becomes 31.2.
            battery.temperature = status.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            battery.health = status.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN);
        }
        return battery;
    }

    /** The RAM, total and free. */
    public static MemoryInfo readMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Both byte counts come from a single getMemoryInfo call, so they describe the same
        // moment.
        return new MemoryInfo(info.totalMem, info.availMem);
    }

    /** Whether the app has usage access. */
    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        // checkOpNoThrow returns a mode instead of throwing. MODE_DEFAULT, where the permission
        // decides, counts as no access here.
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Whether LockerService runs. */
    public static boolean isLockerRunning(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every entry. On Android 8 and later the call lists only the
        // caller's own services.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by class name only, and the package is ignored.
            if (LockerService.class.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /** Hands the two product ids of Remote Config to the callback: the trial's, then the premium's. */
    public static void a(j rc, TextPairCallback callback, h<?> result) {
        callback.showText(rc.b("sub_trial"), rc.b("sub_premium"));
    }

    /**
     * The rate-us dialog: rate thanks the user and opens the app's store page where the store app
     * is; later closes. finish also closes the activity with the dialog.
     */
    public static void showRateDialog(Activity activity, boolean finish, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // requestWindowFeature must run before setContentView, otherwise it throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_rate);
        // When cancelable is true, back or a tap outside closes the dialog without running either
        // button, so finish is not applied.
        dialog.setCancelable(cancelable);
        dialog.findViewById(ViewIds.rate_btn_rate).setOnClickListener(v -> {
            Toast.makeText(activity, StringResIds.rate_us_thanks, Toast.LENGTH_LONG).show();
            Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // Limiting the intent to the store app makes resolveActivity return null where that
            // app is missing; the check then skips startActivity, which would otherwise throw
            // ActivityNotFoundException.
            store.setPackage("com.android.vending");
            if (store.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(store);
            }
            // The dialog is dismissed before finish so its window does not outlive the activity.
            dialog.dismiss();
            if (finish) {
                activity.finish();
            }
        });
        dialog.findViewById(ViewIds.rate_btn_later).setOnClickListener(v -> {
            dialog.dismiss();
            if (finish) {
                activity.finish();
            }
        });
        dialog.show();
    }
}
