// Stand-in for AppLovin MAX's MaxAppOpenAd (the real SDK is not available here); see FullscreenAdStub.
package com.applovin.mediation.ads;

import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;

public class MaxAppOpenAd extends FullscreenAdStub {
    public MaxAppOpenAd(String adUnitId) { super(adUnitId, MaxAdFormat.APP_OPEN); }

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void showAd(String placement, String customData) { show(placement, customData, null); }
}
