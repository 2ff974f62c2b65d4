package c.d.b.b.f.a;

import android.os.RemoteException;

/** Stand-in for the Google Mobile Ads native ad loader builder. */
public class bs extends nu {

    /** Adds the native ad listener. */
    public void a(q90 listener) throws RemoteException {
        this.a = listener;
    }

    /** Builds the loader. */
    public mu b() throws RemoteException {
        return new mu(this);
    }
}
