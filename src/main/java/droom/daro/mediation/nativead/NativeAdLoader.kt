/*
 * Starts a MAX native ad load for the unit's id. The result arrives later through
 * NativeLoadListener, which reports success or failure to the given DaroDefaultAdLoader.
 */
package droom.daro.mediation.nativead

import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import droom.daro.core.adunit.DaroNativeAdUnit
import droom.daro.core.listener.DaroAdListener
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.m.loader.AdUnitLoader

internal class NativeAdLoader(context: Context, adUnit: DaroNativeAdUnit) :
    AdUnitLoader(context, adUnit) {

    /**
     * A new MAX loader is created for every call, so each loaded ad owns its own loader.
     */
    override suspend fun load(loader: DaroDefaultAdLoader, listener: DaroAdListener) {
        val maxLoader = MaxNativeAdLoader(adUnitId, context)
        maxLoader.setNativeAdListener(NativeLoadListener(loader, maxLoader, listener))
        maxLoader.loadAd()
    }

}
