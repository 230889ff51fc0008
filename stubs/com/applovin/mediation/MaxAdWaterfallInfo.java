// Stand-in for AppLovin MAX's MaxAdWaterfallInfo (the real SDK is not available here): the waterfall an answer came
// from.
package com.applovin.mediation;

public interface MaxAdWaterfallInfo {
    String getName();
}
