/*
 * Copies the network name and request latency from a MaxAd once, at construction, and returns them
 * as a DaroAdInfo.
 */
package droom.daro.mediation.maxinfo;

import com.applovin.mediation.MaxAd;

import droom.daro.core.model.DaroAdInfo;

public final class MaxAdInfo implements DaroAdInfo {
    public final String networkName;
    public final int latencyMillis;

    public MaxAdInfo(MaxAd maxAd) {
        this.networkName = maxAd.getNetworkName();
        // The narrowing cast keeps only the low 32 bits of the long, which holds any latency up to
        // about 24.8 days.
        this.latencyMillis = (int) maxAd.getRequestLatencyMillis();
    }

    @Override
    public final String getNetworkName() {
        return this.networkName;
    }

    @Override
    public final int getLatency() {
        return this.latencyMillis;
    }
}
