/*
 * Asks each of a fixed list of mediation providers, one at a time in list order, for an optional
 * key-value pair for the ad unit, and merges the non-null pairs into one map.
 */
package droom.daro.mediation.adapter

import android.content.Context
import droom.daro.core.adunit.DaroDefaultAdUnit

/**
 * 각 provider의 extra parameter 값을 모아 Map으로 반환한다.
 * 값이 null인 항목은 출력하지 않는다.
 * 동일 key는 뒤에 등록된 provider가 우선한다.
 */
object ExtraParameterCollector {

    suspend fun collectExtraParameters(
        context : Context,
        unit    : DaroDefaultAdUnit
    ): Map<String, Any?> {
        val items = buildList<Pair<String, Any?>> {
            listOf<ExtraParameterProvider>(
                AdmobManager,
                AmazonManager,
                DtExchangeAdapter,
                InmobiAdapter,
                IronSourceAdapter,
                LiftOffAdapter,
                LineMediationManager.INSTANCE,
                MetaMediationManager.INSTANCE,
                MintegralAdapter,
                MobileFuseMediationManager.INSTANCE,
                MolocoManager.INSTANCE,
                OguryManager.INSTANCE,
                PangleManager.INSTANCE,
                SmaatoManager.INSTANCE,
                UnityAdsManager.INSTANCE
            ).forEach { provider ->
                val pair = provider.getLocalExtraParameter(context = context, unit = unit)
                if(pair != null) add(pair)
            }
        }
        // If no provider returns a pair, the result is an empty map; a repeated key keeps the
        // position of its first pair but the value of its last.
        return items.associate { it }
    }
}
