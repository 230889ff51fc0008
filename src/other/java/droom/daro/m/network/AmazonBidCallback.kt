package droom.daro.m.network

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlinx.coroutines.channels.ProducerScope

class AmazonBidCallback(
    val scope:ProducerScope<Pair<String, Any>>
) : DTBAdCallback {
    /**
     * Sends exactly one pair and then closes, so a collector using first() gets either the error
     * or the response.
     */
    override fun onFailure(p0: AdError) {
        scope.trySend("amazon_ad_error" to p0)
        scope.close()
    }

    override fun onSuccess(p0: DTBAdResponse) {
        scope.trySend("amazon_ad_response" to p0)
        scope.close()
    }
}
