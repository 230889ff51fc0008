// Stand-in for AppLovin MAX's MaxReward (the real SDK is not available here): the reward of a rewarded ad.
package com.applovin.mediation;

public interface MaxReward {
    int getAmount();

    String getLabel();
}
