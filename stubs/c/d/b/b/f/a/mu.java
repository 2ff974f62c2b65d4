package c.d.b.b.f.a;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads native ad loader: a load serves a test ad at once. */
public class mu {

    public final nu listeners;

    public mu(nu listeners) {
        this.listeners = listeners;
    }

    /** Loads: the listener, if any, gets a test ad on the main thread. */
    public void a(yt request) throws RemoteException {
        if (listeners.a != null) {
            new Handler(Looper.getMainLooper()).post(() -> listeners.a.a(new o90()));
        }
    }
}
