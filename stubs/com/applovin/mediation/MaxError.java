// Stand-in for AppLovin MAX's MaxError (the real SDK is not available here): a load or display failure.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();

    MaxAdWaterfallInfo getWaterfall();

    long getRequestLatencyMillis();
}
