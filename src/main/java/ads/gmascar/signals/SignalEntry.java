package ads.gmascar.signals;

import c.d.b.b.a.e0.b_2;

/**
 * Outcome of one signal request; response and error stay null until the callback sets one of them.
 */
public class SignalEntry {

    public String adUnitId;
    public b_2 response;
    public String error;

    public SignalEntry(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
