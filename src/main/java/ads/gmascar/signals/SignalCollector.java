/*
 * Requests a query-info signal for each interstitial and rewarded ad unit id and records each
 * result in an entry kept in the registry. Each request enters one shared batch before it starts,
 * and its callback leaves it. The report runnable then walks every registry entry and either hands
 * the handler a JSON object mapping ad unit id to query string or reports a failure. The registry
 * and the collected signal map are static, so all collector instances share them, and each new
 * collector replaces the registry.
 */
package ads.gmascar.signals;

import android.content.Context;

import ads.gmascar.common.SignalBatch;
import ads.gmascar.common.signals.ISignalsCollector;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SignalCollector implements ISignalsCollector {

    /**
     * Shared across instances; the constructor overwrites it, so the latest collector's registry
     * is the one every request and report uses.
     */
    public static SignalRegistry registry;
    public static Map<String, String> signals;

    public SignalCollector(SignalRegistry register) {
        registry = register;
    }

    @Override
    public void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler collectionHandler) {
        // One batch per collection call: it counts the requests still outstanding, and its
        // completion runnable produces the report.
        SignalBatch batch = new SignalBatch();

        for (String adUnitId : interstitialAdUnitIds) {
            batch.enter();
            requestSignal(context, adUnitId, AdFormat.INTERSTITIAL, batch);
        }

        for (String adUnitId : rewardedAdUnitIds) {
            batch.enter();
            requestSignal(context, adUnitId, AdFormat.REWARDED, batch);
        }

        Runnable r = new ReportRunnable(collectionHandler);

        // The completion runnable is attached only after every request has started, so with no ids
        // at all nothing would ever trigger it except the direct call below.
        batch.onComplete = r;
        // Report right away when no request is pending
        if (batch.pending <= 0) {
            r.run();
        }
    }

    /**
     * The entry is registered before generation starts, so the report can find it as soon as its
     * callback fills it in.
     */
    public final void requestSignal(Context context, String adUnitId, AdFormat adFormat, SignalBatch batch) {
        AdRequest request = new AdRequest.Builder().build();

        SignalEntry entry = new SignalEntry(adUnitId);

        SignalCallback responseCallback = new SignalCallback(entry, batch);

        // Entries are keyed by ad unit id, so a duplicate id in either array replaces the earlier
        // entry and yields a single key in the report.
        registry.entries.put(adUnitId, entry);

        QueryInfo.generate(context, adFormat, request, responseCallback);
    }

    public class ReportRunnable implements Runnable {

        public SignalsHandler handler;

        public ReportRunnable(SignalsHandler h) {
            handler = h;
        }

        @Override
        public void run() {
            // Rebuilt from scratch on every report, so stale values from an earlier collection are
            // not kept in this map, though the registry still holds all entries it was given.
            SignalCollector.signals = new HashMap<>();
            String error = null;

            for (Map.Entry<String, SignalEntry> entry : registry.entries.entrySet()) {
                SignalEntry s = entry.getValue();

                // Only entries with a response add a key, so the map is empty when every request
                // failed.
                if (s.response != null) {
                    SignalCollector.signals.put(s.adUnitId, s.response.getQuery());
                }

                if (s.error != null) {
                    // Only one error survives: the last failing entry met in the map's iteration
                    // order.
                    error = s.error;
                }
            }

            // The failure callback runs only when no signal was collected and a request failed;
            // with both arrays empty and no error, an empty string is reported.
            if (SignalCollector.signals.size() > 0) {
                JSONObject rawJSON = new JSONObject(SignalCollector.signals);
                handler.onSignalsCollected(rawJSON.toString());
            } else {
                if (error == null) {
                    handler.onSignalsCollected("");
                } else {
                    handler.onSignalsCollectionFailed(error);
                }
            }
        }
    }
}
