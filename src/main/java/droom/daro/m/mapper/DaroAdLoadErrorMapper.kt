/*
 * Adapts a MAX load error into a DaroAdLoadError, keeping its code and message and narrowing its
 * request latency to Int.
 */
package droom.daro.m.mapper

import com.applovin.mediation.MaxError

import droom.daro.core.model.DaroAdLoadError

fun MaxError.toDaroLoadError(): DaroAdLoadError {
    return object : DaroAdLoadError {
        override val code: Int = this@toDaroLoadError.code
        override val message: String? = this@toDaroLoadError.message
        /**
         * The network name is taken from the error's waterfall, so it is null whenever the error
         * carries no waterfall.
         */
        override val networkName: String? = this@toDaroLoadError.waterfall?.name
        override val latency: Int = this@toDaroLoadError.requestLatencyMillis.toInt()
    }
}
