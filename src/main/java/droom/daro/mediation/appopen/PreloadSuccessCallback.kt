/*
 * Success handler for preloads: it only logs success and ignores both the ad and its info.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.mediation.logging.Logger

internal object PreloadSuccessCallback : Function2<DaroAppOpenAd, DaroAdInfo, Unit> {
    override fun invoke(ad: DaroAppOpenAd, info: DaroAdInfo) {
        Logger.logTagged("AppOpenAdManager", "app open ad preload success")
    }
}
