/*
 * Ends an app-open load on a legacy load error by clearing the manager's in-progress flag and
 * notifying its listener.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAdLoadError
import droom.daro.m.appopen.DaroAppOpenAdManager

internal class AdLoadErrorForwarder(private val adManager: DaroAppOpenAdManager) :
    Function1<DaroAdLoadError, Unit> {
    override fun invoke(error: DaroAdLoadError) {
        adManager.loadInProgress = false
        adManager.loaderListener?.onAdLoadFail(error)
    }
}
