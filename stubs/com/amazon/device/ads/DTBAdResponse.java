// Stand-in for Amazon APS's DTBAdResponse (the real SDK is not available here): the sizes a bid request got an
// answer for.
package com.amazon.device.ads;

import java.util.Collections;
import java.util.List;

public class DTBAdResponse {
    private final List<DTBAdSize> sizes;

    public DTBAdResponse(List<DTBAdSize> sizes) { this.sizes = Collections.unmodifiableList(sizes); }
    public List<DTBAdSize> getSizes() { return sizes; }

    /** The slot of the first size, or null when there is none. */
    public String getSlotUUID() { return sizes.isEmpty() ? null : sizes.get(0).getSlotUUID(); }
}
