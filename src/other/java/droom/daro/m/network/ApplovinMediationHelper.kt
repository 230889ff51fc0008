/*
 * Lets each ad-network object add one keyed parameter for AppLovin mediation. The companion
 * gathers these by reflecting over the sealed subclasses.
 */
package droom.daro.m.network

import android.content.Context
import droom.daro.core.adunit.DaroAdUnit

sealed interface ApplovinMediationHelper{
    suspend fun getLocalExtraParameter(context: Context, adUnit: DaroAdUnit): Pair<String, Any>?{
        return null
    }
    companion object {
        // Collects the extra parameters of every sealed implementation into one map
        suspend fun getLocalExtraParameters(context: Context, adUnit: DaroAdUnit) : Map<String, Any?> {
            // Every implementation must be an object, or the !! throws. Null results are dropped,
            // and on a duplicate key the later pair wins.
            val list = ApplovinMediationHelper::class.sealedSubclasses.map {
                it.objectInstance!! as ApplovinMediationHelper
            }
            return list.mapNotNull {
                it.getLocalExtraParameter(context, adUnit)
            }.associate { it }
        }
    }
}
