package com.brasalio.forandroidsss;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;

import app.billing.BillingManager;

import c.b.a.a.d_2;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The store on the test device: its billing service, which BillingManager binds (Robolectric then
 * connects it, see c.b.a.a.q). Also starts billing afresh for this test's application: a new
 * BillingManager, onboarding not passed, no purchase recorded.
 */
public class StoreDevice {

    public static void installStore() throws Exception {
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        pm.addServiceIfNotPresent(service);
        pm.addIntentFilterForService(service, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        BillingManager.instance = null;
        c.d.b.c.f0.k.b_4 = null;
        d_2.purchases.clear();
    }
}
