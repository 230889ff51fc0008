package droom.daro.mediation.adapter

import android.content.Context
import droom.daro.core.adunit.DaroAdUnit

/**
 * Implemented by adapters that supply network-specific local extra parameters for an ad unit;
 * the default supplies none.
 */
interface ExtraParameterProvider {
    /**
     * Returns one key and value, or null when the unit needs none. It may suspend while the value
     * is fetched.
     */
    suspend fun getLocalExtraParameter(context: Context, unit: DaroAdUnit): Pair<String, Any>? = null
}
