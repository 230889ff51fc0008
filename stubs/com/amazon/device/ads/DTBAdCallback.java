// Stand-in for Amazon APS's DTBAdCallback (the real SDK is not available here): the answer to a bid request.
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
