/*
 * One method collects signals for the interstitial and rewarded ad unit ids and reports them
 * through the handler.
 */
package ads.gmascar.common.signals;

import android.content.Context;

import com.unity3d.services.ads.gmascar.handlers.SignalsHandler;

public interface ISignalsCollector {

    void collectSignals(Context context, String[] interstitialAdUnitIds, String[] rewardedAdUnitIds, SignalsHandler collectionHandler);
}
