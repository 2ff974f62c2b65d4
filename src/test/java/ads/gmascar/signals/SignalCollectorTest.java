/*
 * Tests SignalCollector and SignalCallback on a Robolectric main looper. collect runs one
 * collection for the given interstitial and rewarded ad unit ids and returns every string the
 * handler reported. It drains the main looper first, so callbacks posted there have run. The tests
 * cover the combined JSON report, duplicate ids, the no-id case, and a SignalBatch that finishes
 * only after every entered request has left, including one that failed.
 */
package ads.gmascar.signals;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import ads.gmascar.common.SignalBatch;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SignalCollectorTest {

    /**
     * A fresh SignalRegistry on each call keeps runs apart; failures are stored with a "failed: "
     * prefix so they appear in the same list.
     */
    static List<String> collect(String[] interstitial, String[] rewarded) {
        List<String> reports = new ArrayList<>();
        new SignalCollector(new SignalRegistry()).collectSignals(RuntimeEnvironment.getApplication(),
                interstitial, rewarded, new SignalsHandler() {
                    @Override
                    public void onSignalsCollected(String signals) {
                        reports.add(signals);
                    }

                    @Override
                    public void onSignalsCollectionFailed(String error) {
                        reports.add("failed: " + error);
                    }
                });
        // idle runs everything queued on the main looper, so reports is complete when returned.
        shadowOf(Looper.getMainLooper()).idle();
        return reports;
    }

    @Test
    public void reportsOneJsonObjectKeyedByAdUnitOnceAllHaveAnswered() throws Exception {
        // Three distinct ids give exactly one report with three keys, and each id maps to the
        // signal for its own ad format.
        List<String> reports = collect(new String[] {"int-1", "int-2"}, new String[] {"rew-1"});
        assertEquals(1, reports.size());
        JSONObject json = new JSONObject(reports.get(0));
        assertEquals(3, json.length());
        assertEquals("test-signal-interstitial", json.getString("int-2"));
        assertEquals("test-signal-rewarded", json.getString("rew-1"));

        // A repeated id leaves a single key, since JSON object keys are unique.
        reports = collect(new String[] {"int-1", "int-1"}, new String[0]);
        assertEquals(1, new JSONObject(reports.get(0)).length());

        // With no ids the handler still reports once, with an empty string rather than "{}".
        assertEquals(Arrays.asList(""), collect(new String[0], new String[0]));
    }

    @Test
    public void batchCompletesWhenTheLastRequestLeavesEvenAfterAnError() {
        SignalBatch batch = new SignalBatch();
        int[] runs = {0};
        // Two enter calls need two leaves; onComplete is assigned afterwards and still fires when
        // the count reaches zero.
        batch.enter();
        batch.enter();
        batch.onComplete = () -> runs[0]++;

        SignalEntry failed = new SignalEntry("");
        new SignalCallback(failed, batch).onFailure("empty ad unit id");
        // After one failed request the batch still waits for the second.
        assertEquals(0, runs[0]);
        new SignalCallback(new SignalEntry("int-1"), batch).onSuccess(new QueryInfo("signal"));
        assertEquals(1, runs[0]);
        // The failure message is kept on its SignalEntry.
        assertEquals("empty ad unit id", failed.error);
    }
}
