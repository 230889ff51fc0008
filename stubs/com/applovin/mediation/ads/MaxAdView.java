// Stand-in for AppLovin MAX's MaxAdView (the real SDK is not available here): a banner/MREC view that keeps what it
// is told and answers on the main looper.
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StubAds;
import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private final MaxAdFormat format;
    private final Map<String, Object> localExtraParameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;
    private boolean autoRefreshStopped;
    private boolean destroyed;

    public MaxAdView(String adUnitId, MaxAdFormat format, Context context) {
        super(context);
        this.adUnitId = adUnitId;
        this.format = format;
        setOnClickListener(v -> {
            if (ad != null && listener != null) listener.onAdClicked(ad);
        });
    }

    public void setListener(MaxAdViewAdListener listener) { this.listener = listener; }
    public void setRevenueListener(MaxAdRevenueListener revenueListener) { this.revenueListener = revenueListener; }
    public void setLocalExtraParameter(String key, Object value) { localExtraParameters.put(key, value); }
    public Object getLocalExtraParameter(String key) { return localExtraParameters.get(key); }
    public Map<String, Object> getLocalExtraParameters() { return localExtraParameters; }
    /**
     * This stub never reloads on its own, so stopping auto-refresh only sets the flag read by
     * isAutoRefreshStopped; in AppLovin MAX, an ad view refreshes its banner or MREC periodically
     * until stopAutoRefresh is called.
     */
    public void stopAutoRefresh() { autoRefreshStopped = true; }
    public boolean isAutoRefreshStopped() { return autoRefreshStopped; }

    /** Posts onAdLoaded (then, as a later message, the revenue callback) or onAdLoadFailed. Ignored once destroyed. */
    public void loadAd() {
        if (destroyed) return;
        StubAds.load(adUnitId, format, loaded -> {
            ad = loaded;
            setBackgroundColor(Color.LTGRAY);
            if (listener != null) listener.onAdLoaded(loaded);
            StubAds.payRevenue(loaded, () -> revenueListener);
        }, (id, error) -> {
            if (listener != null) listener.onAdLoadFailed(id, error);
        });
    }

    public void destroy() { destroyed = true; }
}
