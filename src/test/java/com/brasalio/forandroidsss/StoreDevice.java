/*
 * Puts the store on the test device: a system package with an APK path, a billing service
 * component and an intent filter on the bind action, so that BillingManager's bind resolves to it.
 * It then clears static billing state so each test that calls this starts billing afresh.
 */
package com.brasalio.forandroidsss;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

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
        // The package, service and bind action must match what BillingManager asks for, or its
        // bind finds no service.
        ComponentName service = new ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // a system app with its APK, as every installed package has one
        PackageInfo store = new PackageInfo();
        store.packageName = service.getPackageName();
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        store.applicationInfo.sourceDir = "/system/priv-app/Store/Store.apk";
        store.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        pm.installPackage(store);
        pm.addServiceIfNotPresent(service);
        // Filters on the bind action alone, so an intent carrying that action resolves to this
        // service.
        pm.addIntentFilterForService(service, new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        // These are static, so they are reset on every call to keep state from an earlier test out
        // of this one.
        BillingManager.instance = null;
        c.d.b.c.f0.k.b_4 = null;
        d_2.purchases.clear();
    }
}
