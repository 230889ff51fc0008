// Stand-in for Amazon APS's DTBAdRequest (the real SDK is not available here): answers a bid request on the main
// looper.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class DTBAdRequest {
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) {}

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        if (sizes != null) for (DTBAdSize size : sizes) if (size != null) this.sizes.add(size);
    }

    /**
     * Posts onFailure(INTERNAL_ERROR "AdRegistration is not initialized") when AdRegistration is not
     * initialized, onFailure(REQUEST_ERROR "No ad size with a slot UUID was set") when no size has a
     * non-blank slot, else onSuccess with the sizes that have one.
     */
    public void loadAd(DTBAdCallback callback) {
        // Answers from local state alone; the APS SDK fetches the bid over the network.
        List<DTBAdSize> valid = new ArrayList<>();
        for (DTBAdSize size : sizes) {
            if (size.getSlotUUID() != null && !size.getSlotUUID().trim().isEmpty()) valid.add(size);
        }
        AdError error = !AdRegistration.isInitialized()
                ? new AdError(AdError.ErrorCode.INTERNAL_ERROR, "AdRegistration is not initialized")
                : valid.isEmpty() ? new AdError(AdError.ErrorCode.REQUEST_ERROR, "No ad size with a slot UUID was set")
                : null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) callback.onFailure(error);
            else callback.onSuccess(new DTBAdResponse(valid));
        });
    }
}
