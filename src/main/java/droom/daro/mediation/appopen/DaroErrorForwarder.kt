/*
 * Ends an app-open load on a DaroError by clearing the manager's in-progress flag and forwarding
 * the error to its listener.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroError
import droom.daro.m.appopen.DaroAppOpenAdManager

internal class DaroErrorForwarder(private val adManager: DaroAppOpenAdManager) :
    Function1<DaroError, Unit> {
    override fun invoke(error: DaroError) {
        adManager.loadInProgress = false
        adManager.loaderListener?.onAdLoadFail(error)
    }
}
