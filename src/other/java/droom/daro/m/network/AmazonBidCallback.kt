/*
 * Passes an Amazon bid result on as one keyed pair over a producer channel, then closes the
 * channel, so a collector gets at most one value.
 */
package droom.daro.m.network

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlinx.coroutines.channels.ProducerScope

class AmazonBidCallback(
    val scope:ProducerScope<Pair<String, Any>>
) : DTBAdCallback {
    override fun onFailure(error: AdError) {
        scope.trySend("amazon_ad_error" to error)
        scope.close()
    }

    override fun onSuccess(adResponse: DTBAdResponse) {
        scope.trySend("amazon_ad_response" to adResponse)
        scope.close()
    }
}
