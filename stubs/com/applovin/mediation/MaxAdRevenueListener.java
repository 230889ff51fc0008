// Stand-in for AppLovin MAX's MaxAdRevenueListener (the real SDK is not available here): told when an ad pays.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
