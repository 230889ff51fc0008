package droom.daro.mediation.m.loader

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader

/**
 * Loads one ad of [adUnit] and hands the result to the default loader; [listener] is the SDK's
 * event log.
 */
abstract class AdUnitLoader(
    protected val context: Context,
    protected val adUnit: DaroDefaultAdUnit,
) {
    protected val adUnitId: String get() = adUnit.key

    /**
     * Suspends while the network loads, then reports through the loader's onAdLoadSuccess or
     * onAdLoadFail.
     */
    abstract suspend fun load(loader: DaroDefaultAdLoader, listener: DaroAdListener)
}
