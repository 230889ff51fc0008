// Shared part of the AppLovin MAX full-screen ad stand-ins (the real SDK is not available here): keeps what it is
// told, answers on the main looper, and shows a loaded ad once.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.StubAds;
import java.util.HashMap;
import java.util.Map;

public abstract class FullscreenAdStub {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean ready;
    private boolean destroyed;
    private String lastPlacement;
    private String lastCustomData;

    FullscreenAdStub(String adUnitId, MaxAdFormat format) {
        this.adUnitId = adUnitId;
        this.format = format;
    }

    public void setRevenueListener(MaxAdRevenueListener revenueListener) { this.revenueListener = revenueListener; }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public Object getLocalExtraParameter(String key) { return localExtraParameters.get(key); }
    public Map<String, Object> getLocalExtraParameters() { return localExtraParameters; }

    /** Posts onAdLoaded or onAdLoadFailed. Ignored once destroyed. */
    public void loadAd() {
        if (destroyed) return;
        StubAds.load(adUnitId, format, loaded -> {
            ad = loaded;
            ready = true;
            if (listener != null) listener.onAdLoaded(loaded);
        }, (id, error) -> {
            if (listener != null) listener.onAdLoadFailed(id, error);
        });
    }

    /**
     * Posts onAdDisplayed, revenue, the reward when there is one, onAdHidden; or onAdDisplayFailed
     * when not loaded, already shown or destroyed.
     */
    void show(String placement, String customData, MaxReward reward) {
        lastPlacement = placement;
        lastCustomData = customData;
        // Nothing is displayed, only the callbacks are posted; MAX shows the ad full screen.
        StubAds.show(ad, ready && !destroyed, () -> listener, () -> revenueListener, reward);
        ready = false;
    }

    /** A user's tap on the ad: posts onAdClicked(ad) once an ad has been loaded. */
    public void performClick() { StubAds.click(ad, () -> listener); }

    /** Null until the ad is shown with one. */
    public String getLastPlacement() { return lastPlacement; }

    /** Null until the ad is shown with one. */
    public String getLastCustomData() { return lastCustomData; }

    public void destroy() { destroyed = true; }
    public boolean isDestroyed() { return destroyed; }
}
