/*
 * Stores the outcome of one query-info generation request on its entry, either the returned signal
 * or the error message, and then leaves the batch shared by all requests of one collection.
 */
package ads.gmascar.signals;

import ads.gmascar.common.SignalBatch;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class SignalCallback extends QueryInfoGenerationCallback {

    public SignalEntry entry;
    public SignalBatch batch;

    public SignalCallback(SignalEntry entry, SignalBatch batch) {
        this.batch = batch;
        this.entry = entry;
    }

    @Override
    public void onSuccess(QueryInfo signal) {
        entry.response = signal;
        // Both callbacks leave the batch once, matching the single enter made for each request, so
        // the batch's pending count falls whether the request succeeds or fails.
        batch.leave();
    }

    @Override
    public void onFailure(String error) {
        entry.error = error;
        batch.leave();
    }
}
