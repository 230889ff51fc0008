/*
 * Each loader callback calls exactly one lambda. A success passes the ad and its info, a network
 * failure passes its DaroAdLoadError, and an SDK failure passes its DaroError. The two
 * onAdLoadFail overloads differ only in argument type, so the caller's error type picks the
 * lambda.
 */
package droom.daro.mediation.appopen

import droom.daro.core.listener.DaroAppOpenAdLoaderListener
import droom.daro.core.model.DaroAdInfo
import droom.daro.core.model.DaroAdLoadError
import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroError

/**
 * Turns the loader's listener calls into the three callbacks of the manager's load.
 */
internal class LoadListenerAdapter(
    private val onSuccess: (DaroAppOpenAd, DaroAdInfo) -> Unit,
    private val onFailure: (DaroAdLoadError) -> Unit,
    private val onDaroFailure: (DaroError) -> Unit,
) : DaroAppOpenAdLoaderListener {
    override fun onAdLoadSuccess(ad: DaroAppOpenAd, adInfo: DaroAdInfo) = onSuccess(ad, adInfo)

    override fun onAdLoadFail(err: DaroAdLoadError) = onFailure(err)

    override fun onAdLoadFail(err: DaroError) = onDaroFailure(err)
}
