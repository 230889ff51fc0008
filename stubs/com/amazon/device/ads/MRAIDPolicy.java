// Stand-in for Amazon APS's MRAIDPolicy (the real SDK is not available here): the MRAID policies.
package com.amazon.device.ads;

public enum MRAIDPolicy {
    AUTO_DETECT, MOPUB, DFP, CUSTOM, NONE
}
