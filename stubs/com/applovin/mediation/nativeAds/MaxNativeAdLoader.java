// Stand-in for AppLovin MAX's MaxNativeAdLoader (the real SDK is not available here): keeps what it is told, answers
// loads on the main looper and fills the views it renders into.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StubAds;
import java.util.ArrayList;
import java.util.List;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private final List<MaxAd> destroyedAds = new ArrayList<>();
    private MaxNativeAdListener nativeListener;
    private MaxAdRevenueListener revenueListener;
    private boolean destroyed;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }
    public void setNativeAdListener(MaxNativeAdListener listener) { this.nativeListener = listener; }
    public void setRevenueListener(MaxAdRevenueListener revenueListener) { this.revenueListener = revenueListener; }

    /** Posts onNativeAdLoaded(null, ad) or onNativeAdLoadFailed. Ignored once destroyed. */
    public void loadAd() {
        if (destroyed) return;
        StubAds.load(adUnitId, MaxAdFormat.NATIVE, loaded -> {
            if (nativeListener != null) nativeListener.onNativeAdLoaded(null, loaded);
        }, (id, error) -> {
            if (nativeListener != null) nativeListener.onNativeAdLoadFailed(id, error);
        });
    }

    /**
     * Fills the view's title, body and call-to-action from ad.getNativeAd(), makes a CTA click reach the
     * native listener current at click time, and posts the revenue callback. Returns false (and does
     * nothing) when the ad has no native content or the loader or the ad was destroyed.
     */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        MaxNativeAd nativeAd = ad == null ? null : ad.getNativeAd();
        if (view == null || nativeAd == null || destroyed || destroyedAds.contains(ad)) return false;
        TextView title = view.getTitleTextView();
        if (title != null) title.setText(nativeAd.getTitle());
        TextView body = view.getBodyTextView();
        if (body != null) body.setText(nativeAd.getBody());
        Button cta = view.getCallToActionButton();
        if (cta != null) {
            cta.setText(nativeAd.getCallToAction());
            cta.setOnClickListener(v -> {
                MaxNativeAdListener listener = nativeListener;
                if (listener != null) listener.onNativeAdClicked(ad);
            });
        }
        StubAds.payRevenue(ad, () -> revenueListener);
        return true;
    }

    public void destroy(MaxAd ad) { if (ad != null) destroyedAds.add(ad); }
    public void destroy() { destroyed = true; }
}
