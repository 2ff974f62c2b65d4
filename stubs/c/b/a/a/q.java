package c.b.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the Play Billing library's connection to the store's billing service: once bound,
 * the client is connected and the store supports subscriptions. Under Robolectric a test has the
 * store by registering a service of com.android.vending for the action
 * "com.android.vending.billing.InAppBillingService.BIND" with ShadowPackageManager
 * (addServiceIfNotPresent and addIntentFilterForService); Robolectric then binds it.
 */
public class q implements ServiceConnection {

    private final d_2 client;
    private final e_2 listener;

    public q(d_2 client, e_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        client.a = 2;
        client.h = true;
        client.m = true;
        listener.a(r.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.a = 0;
    }
}
