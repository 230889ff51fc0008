/*
 * Ends an app-open load on success: clears the manager's in-progress flag, then hands the ad and
 * its info to the loader listener, if one is set.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.m.appopen.DaroAppOpenAdManager

internal class AdLoadSuccessForwarder(private val adManager: DaroAppOpenAdManager) :
    Function2<DaroAppOpenAd, DaroAdInfo, Unit> {
    override fun invoke(ad: DaroAppOpenAd, adInfo: DaroAdInfo) {
        adManager.loadInProgress = false
        adManager.loaderListener?.onAdLoadSuccess(ad, adInfo)
    }
}
