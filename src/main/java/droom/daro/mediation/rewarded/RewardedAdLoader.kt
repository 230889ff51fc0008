package droom.daro.mediation.rewarded

import android.content.Context
import com.applovin.mediation.ads.MaxRewardedAd
import droom.daro.core.listener.DaroAdListener
import droom.daro.core.adunit.DaroRewardedAdUnit
import droom.daro.loader.DaroDefaultAdLoader
import droom.daro.mediation.adapter.ExtraParameterCollector
import droom.daro.mediation.m.loader.AdUnitLoader

// Loads rewarded ads. Show callbacks are handled by `RewardedListenerAdapter` and revenue callbacks
// by the revenue listener, both registered in `DaroMRewardedAd.init`.
internal class RewardedAdLoader(context: Context, adUnit: DaroRewardedAdUnit) :
    AdUnitLoader(context, adUnit) {

    override suspend fun load(loader: DaroDefaultAdLoader, adListener: DaroAdListener) {
        // MAX may hand back a shared instance per ad unit and context, so this listener replaces
        // any earlier one.
        val maxAd = MaxRewardedAd.getInstance(adUnitId, context)
        // Extra parameters must be set before loadAd to apply to this load.
        ExtraParameterCollector.collectExtraParameters(context, adUnit).forEach { (key, value) ->
            maxAd.setLocalExtraParameter(key, value)
        }
        // The listener has to be registered before loadAd so no load callback is missed.
        maxAd.setListener(LoadRewardedAdListener(loader, maxAd, adListener))
        maxAd.loadAd()
    }
}
