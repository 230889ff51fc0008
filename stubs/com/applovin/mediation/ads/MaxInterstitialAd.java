// Stand-in for AppLovin MAX's MaxInterstitialAd (the real SDK is not available here); see FullscreenAdStub.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd extends FullscreenAdStub {
    public MaxInterstitialAd(String adUnitId, Context context) { super(adUnitId, MaxAdFormat.INTERSTITIAL); }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    /**
     * Ignores the activity, where MAX displays the ad.
     */
    public void showAd(Activity activity) { show(null, null, null); }
}
