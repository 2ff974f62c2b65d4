package c.b.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Play Billing library's receiver of the store's PURCHASES_UPDATED broadcast:
 * hands its response code on to the app's purchases-updated listener. b: registered; c_4 is its
 * owner, whose b is this receiver.
 */
public class t extends BroadcastReceiver {

    public final u c_4;
    public boolean b;
    private final j listener;

    public t(u owner, j listener) {
        c_4 = owner;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Purchases are never read from the broadcast and are always null here, where the library
        // parses them from the intent's extras.
        listener.a(new g(intent.getIntExtra("RESPONSE_CODE", 6)), null);
    }
}
