// Stand-in for Amazon APS's DTBAdNetworkInfo (the real SDK is not available here): the network a bid request is for.
package com.amazon.device.ads;

import com.amazon.aps.ads.model.ApsAdNetwork;

public class DTBAdNetworkInfo {
    private final ApsAdNetwork adNetwork;

    public DTBAdNetworkInfo(ApsAdNetwork adNetwork) { this.adNetwork = adNetwork; }
    public ApsAdNetwork getAdNetwork() { return adNetwork; }
}
