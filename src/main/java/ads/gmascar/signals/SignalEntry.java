/*
 * Holds the outcome of one ad unit's signal request: the query info on success, or the error
 * message on failure, with the other left null.
 */
package ads.gmascar.signals;

import com.google.android.gms.ads.query.QueryInfo;

public class SignalEntry {

    public String adUnitId;
    public QueryInfo response;
    public String error;

    public SignalEntry(String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
