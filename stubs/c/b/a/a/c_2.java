package c.b.a.a;

import android.app.Activity;

/** Stand-in for the Play Billing library's BillingClient: a() isReady, a(Activity, f) launchBillingFlow. */
public abstract class c_2 {

    public abstract boolean a();

    public abstract g a(Activity activity, f params);
}
