package droom.daro.core.listener

import droom.daro.core.model.DaroAppOpenAd
import droom.daro.core.model.DaroError

/**
 * A network's failure comes to onAdLoadFail(DaroAdLoadError), a failure of the SDK itself to
 * onAdLoadFail(DaroError).
 */
interface DaroAppOpenAdLoaderListener : DaroAdLoadListener<DaroAppOpenAd> {
    /**
     * This is an overload, not an override. DaroError is not a DaroAdLoadError, so each kind of
     * failure has its own callback.
     */
    fun onAdLoadFail(err: DaroError)
}
