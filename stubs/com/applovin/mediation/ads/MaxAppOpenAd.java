// Stand-in for AppLovin MAX's MaxAppOpenAd (the real SDK is not available here): keeps what it is told and
// answers on the main looper; a loaded ad can be shown once.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubAds;
import java.util.HashMap;
import java.util.Map;

public class MaxAppOpenAd {
    private final String adUnitId;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean ready;
    private boolean destroyed;
    private String lastPlacement;
    private String lastCustomData;

    public MaxAppOpenAd(String adUnitId) { this.adUnitId = adUnitId; }
    public void setListener(MaxAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener revenueListener) { this.revenueListener = revenueListener; }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public Object getLocalExtraParameter(String key) { return localExtraParameters.get(key); }
    public Map<String, Object> getLocalExtraParameters() { return localExtraParameters; }

    /** Posts onAdLoaded or onAdLoadFailed. Ignored once destroyed. */
    public void loadAd() {
        if (destroyed) return;
        StubAds.load(adUnitId, MaxAdFormat.APP_OPEN, loaded -> {
            ad = loaded;
            ready = true;
            if (listener != null) listener.onAdLoaded(loaded);
        }, (id, error) -> {
            if (listener != null) listener.onAdLoadFailed(id, error);
        });
    }

    /** Posts onAdDisplayed, revenue, onAdHidden; or onAdDisplayFailed when not loaded, already shown or destroyed. */
    public void showAd(String placement, String customData) {
        lastPlacement = placement;
        lastCustomData = customData;
        StubAds.show(ad, ready && !destroyed, () -> listener, () -> revenueListener, null);
        ready = false;
    }

    /** A user's tap on the ad: posts onAdClicked(ad) once an ad has been loaded. */
    public void performClick() { StubAds.click(ad, () -> listener); }

    /** Null until showAd is called. */
    public String getLastPlacement() { return lastPlacement; }

    /** Null until showAd is called. */
    public String getLastCustomData() { return lastCustomData; }
    public void destroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }
}
