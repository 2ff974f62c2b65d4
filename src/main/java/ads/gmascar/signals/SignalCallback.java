package ads.gmascar.signals;

import ads.gmascar.common.SignalBatch;

import c.d.b.b.a.e0.b_2;
import c.d.b.b.a.e0.c_2;

/**
 * Each outcome fills its entry and then leaves the batch, so a failed request still counts toward
 * completion.
 */
public class SignalCallback extends c_2 {

    public SignalEntry entry;
    public SignalBatch batch;

    public SignalCallback(SignalEntry entry, SignalBatch batch) {
        this.batch = batch;
        this.entry = entry;
    }

    @Override
    public void a(b_2 signal) {
        entry.response = signal;
        batch.leave();
    }

    @Override
    public void a(String error) {
        entry.error = error;
        batch.leave();
    }
}
