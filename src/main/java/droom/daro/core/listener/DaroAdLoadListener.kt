/*
 * Receives one load's result: the ad with its info, or a failure.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError

interface DaroAdLoadListener<in T> {
    fun onAdLoadSuccess(ad: T, adInfo: DaroAdInfo)

    fun onAdLoadFail(err: DaroAdLoadError)
}
