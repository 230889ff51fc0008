/*
 * Forwards MAX native click events for one ApplovinNativeAd to its fixed adListener and then to
 * its optional listener, each getting a fresh MaxAdInfo.
 */
package droom.daro.mediation.nativead

import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import droom.daro.mediation.maxinfo.MaxAdInfo

internal class NativeAdClickListener(private val nativeAd: ApplovinNativeAd) :
    MaxNativeAdListener() {

    override fun onNativeAdClicked(ad: MaxAd) {
        nativeAd.adListener.onAdClicked(MaxAdInfo(ad))
        nativeAd.listener?.onAdClicked(MaxAdInfo(ad))
    }

}
