// Shared machinery of the AppLovin MAX stand-ins (the real SDK is not available here): the load rule, the ads and
// errors computed from a request, and the main-looper posting of answers.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.sdk.AppLovinSdk;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Load rule, checked when loadAd is called (first match wins; the answer is posted to the main looper):
 * <pre>
 *   AppLovinSdk not initialized               -> MaxError -1  "AppLovin SDK is not initialized"
 *   ad unit id null, empty or whitespace      -> MaxError -2  "Ad unit id is blank"
 * </pre>
 * Showing an ad that is not loaded, already shown or destroyed -> onAdDisplayFailed with
 * MaxError -23 "Ad is not ready to be shown". Every error has a null waterfall.
 * <p>
 * A loaded ad: network "AppLovin", latency = real milliseconds between loadAd and the answer,
 * revenue precision "exact", revenue (USD) by format:
 * <pre>
 *   BANNER 0.0005   MREC 0.0008   INTER 0.0123   REWARDED 0.0150   APPOPEN 0.0090   NATIVE 0.0021
 * </pre>
 * Native ads carry title "Ad &lt;id&gt;", body "Sponsored by AppLovin for &lt;id&gt;",
 * call to action "Open &lt;id&gt;".
 */
public final class StubAds {
    /**
     * Every ad reports this name; in MAX it is the network that filled the ad.
     */
    public static final String NETWORK_NAME = "AppLovin";
    public static final String REVENUE_PRECISION = "exact";
    public static final int ERROR_NOT_INITIALIZED = -1;
    public static final int ERROR_BLANK_AD_UNIT_ID = -2;
    public static final int ERROR_NOT_READY = -23;

    /**
     * Fixed figures per format; MAX reports what the filling network paid, so it varies.
     */
    private static final Map<String, Double> REVENUE = Map.of(
            "BANNER", 0.0005, "MREC", 0.0008, "INTER", 0.0123,
            "REWARDED", 0.0150, "APPOPEN", 0.0090, "NATIVE", 0.0021);

    private StubAds() {}

    public static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }

    /** Applies the load rule now and posts either loaded(ad) or failed(adUnitId, error). */
    public static void load(String adUnitId, MaxAdFormat format,
                            Consumer<MaxAd> loaded, BiConsumer<String, MaxError> failed) {
        long start = System.nanoTime();
        boolean initialized = AppLovinSdk.getInstance(null).isInitialized();
        boolean blank = adUnitId == null || adUnitId.trim().isEmpty();
        post(() -> {
            long latency = (System.nanoTime() - start) / 1_000_000L;
            if (!initialized) {
                failed.accept(adUnitId, error(ERROR_NOT_INITIALIZED, "AppLovin SDK is not initialized", latency));
            } else if (blank) {
                failed.accept(adUnitId, error(ERROR_BLANK_AD_UNIT_ID, "Ad unit id is blank", latency));
            } else {
                MaxNativeAd nativeAd = format != MaxAdFormat.NATIVE ? null : new MaxNativeAd(
                        "Ad " + adUnitId, "Sponsored by " + NETWORK_NAME + " for " + adUnitId, "Open " + adUnitId);
                loaded.accept(new Ad(adUnitId, format, latency, nativeAd));
            }
        });
    }

    /**
     * Posts a full-screen show as separate messages: onAdDisplayed, revenue, onUserRewarded (when a
     * reward is given and the listener is a MaxRewardedAdListener), onAdHidden; or onAdDisplayFailed
     * when the ad is not ready. Listeners are read when each message runs.
     */
    public static void show(MaxAd ad, boolean ready, Supplier<? extends MaxAdListener> listener,
                            Supplier<MaxAdRevenueListener> revenueListener, MaxReward reward) {
        if (!ready) {
            tell(listener, l -> l.onAdDisplayFailed(ad, error(ERROR_NOT_READY, "Ad is not ready to be shown", 0)));
            return;
        }
        tell(listener, l -> l.onAdDisplayed(ad));
        payRevenue(ad, revenueListener);
        if (reward != null) {
            tell(listener, l -> {
                if (l instanceof MaxRewardedAdListener) ((MaxRewardedAdListener) l).onUserRewarded(ad, reward);
            });
        }
        tell(listener, l -> l.onAdHidden(ad));
    }

    /** A user's tap on a full-screen ad: posts onAdClicked(ad) when an ad has been loaded. */
    public static void click(MaxAd ad, Supplier<? extends MaxAdListener> listener) {
        if (ad != null) tell(listener, l -> l.onAdClicked(ad));
    }

    /** Posts the revenue callback to the listener current when it runs. */
    public static void payRevenue(MaxAd ad, Supplier<MaxAdRevenueListener> revenueListener) {
        post(() -> {
            MaxAdRevenueListener l = revenueListener.get();
            if (l != null) l.onAdRevenuePaid(ad);
        });
    }

    public static MaxError error(int code, String message, long latencyMillis) {
        return new MaxError() {
            public int getCode() { return code; }
            public String getMessage() { return message; }
            public MaxAdWaterfallInfo getWaterfall() { return null; }
            public long getRequestLatencyMillis() { return latencyMillis; }
        };
    }

    public static MaxReward reward(int amount, String label) {
        return new MaxReward() {
            public int getAmount() { return amount; }
            public String getLabel() { return label; }
        };
    }

    private static void tell(Supplier<? extends MaxAdListener> listener, Consumer<MaxAdListener> call) {
        post(() -> {
            MaxAdListener l = listener.get();
            if (l != null) call.accept(l);
        });
    }

    private static final class Ad implements MaxAd {
        private final String adUnitId;
        private final MaxAdFormat format;
        private final long latency;
        private final MaxNativeAd nativeAd;

        Ad(String adUnitId, MaxAdFormat format, long latency, MaxNativeAd nativeAd) {
            this.adUnitId = adUnitId;
            this.format = format;
            this.latency = latency;
            this.nativeAd = nativeAd;
        }

        public MaxAdFormat getFormat() { return format; }
        public String getNetworkName() { return NETWORK_NAME; }
        public long getRequestLatencyMillis() { return latency; }
        public double getRevenue() { return format == null ? 0.0 : REVENUE.getOrDefault(format.getLabel(), 0.0); }
        public String getRevenuePrecision() { return REVENUE_PRECISION; }
        public MaxNativeAd getNativeAd() { return nativeAd; }
        public String getAdUnitId() { return adUnitId; }
    }
}
