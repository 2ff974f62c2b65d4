package c.d.b.b.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads app-open ad (AppOpenAd): a load serves a test ad at once,
 * and showing it reports shown, then dismissed.
 */
public class h {

    public l callback;

    public static void a(Context context, String adUnitId, AdRequest request, a_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.a(new h()));
    }

    /** setFullScreenContentCallback. */
    public void a(l callback) {
        this.callback = callback;
    }

    /** show. */
    public void a(Activity activity) {
        callback.c();
        callback.a();
    }

    /** The load callback (AppOpenAdLoadCallback). */
    public abstract static class a_2 {
        public abstract void a(h ad);
    }
}
