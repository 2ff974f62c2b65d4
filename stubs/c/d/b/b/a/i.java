package c.d.b.b.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

/** Stand-in for the Google Mobile Ads banner view (AdView): a load shows "Test ad" at once. */
public class i extends TextView {

    public d listener;

    public i(Context context) {
        super(context);
    }

    public void setAdSize(g size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(d listener) {
        this.listener = listener;
    }

    /** Loads the request: serves the test ad and reports it loaded on the main thread. */
    public void a(f request) {
        setText("Test ad");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.a();
            }
        });
    }
}
