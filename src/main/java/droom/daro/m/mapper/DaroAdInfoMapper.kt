/*
 * Adapts an AppLovin MAX ad into a DaroAdInfo, copying its network name and narrowing its Long
 * request latency in milliseconds to Int.
 */
package droom.daro.m.mapper

import com.applovin.mediation.MaxAd

import droom.daro.core.model.DaroAdInfo

fun MaxAd.toDaroAdInfo(): DaroAdInfo {
    return object : DaroAdInfo {
        override val networkName: String? = this@toDaroAdInfo.networkName
        override val latency: Int = this@toDaroAdInfo.requestLatencyMillis.toInt()
    }
}
