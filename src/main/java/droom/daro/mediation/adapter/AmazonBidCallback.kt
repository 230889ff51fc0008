/*
 * Feeds one Amazon bid outcome into a callbackFlow producer. Success or failure is sent as a keyed
 * pair, then the channel is closed so the awaiting flow can finish.
 */
package droom.daro.mediation.adapter

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse
import kotlinx.coroutines.channels.ProducerScope

class AmazonBidCallback(
    private val scope: ProducerScope<Pair<String, Any>>,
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
