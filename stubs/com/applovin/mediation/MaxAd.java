// Stand-in for AppLovin MAX's MaxAd (the real SDK is not available here): what a loaded ad reports.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getNetworkName();

    long getRequestLatencyMillis();

    double getRevenue();

    String getRevenuePrecision();

    /** Null for non-native ads. */
    MaxNativeAd getNativeAd();

    String getAdUnitId();
}
