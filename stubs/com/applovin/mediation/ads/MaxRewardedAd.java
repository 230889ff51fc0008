// Stand-in for AppLovin MAX's MaxRewardedAd (the real SDK is not available here): one instance per ad unit id; see
// FullscreenAdStub. A show gives the reward (amount 1, label "reward") before the ad hides.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.StubAds;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd extends FullscreenAdStub {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;

    private MaxRewardedAd(String adUnitId) {
        super(adUnitId, MaxAdFormat.REWARDED);
        this.adUnitId = adUnitId;
    }

    /** One instance per ad unit id; destroy() drops it, so the next call gives a fresh one. */
    public static MaxRewardedAd getInstance(String adUnitId, Context context) {
        return INSTANCES.computeIfAbsent(adUnitId, MaxRewardedAd::new);
    }

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void showAd(String placement, String customData, Activity activity) {
        // Fixed reward; MAX takes amount and label from the ad unit's settings.
        show(placement, customData, StubAds.reward(1, "reward"));
    }

    @Override
    public void destroy() {
        super.destroy();
        INSTANCES.remove(adUnitId, this);
    }
}
