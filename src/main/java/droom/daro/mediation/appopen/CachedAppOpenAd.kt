/*
 * Pairs a loaded app-open ad with the time it loaded, so its age can be checked against the
 * manager's expiration window.
 */
package droom.daro.mediation.appopen

import droom.daro.core.model.DaroAppOpenAd
import droom.daro.m.appopen.DaroAppOpenAdManager
import java.util.concurrent.TimeUnit

data class CachedAppOpenAd(val ad: DaroAppOpenAd, val loadTimeMillis: Long) {
    companion object {
        /**
         * Uses >=, so an ad whose age exactly equals the window already counts as expired.
         */
        fun isExpired(cached: CachedAppOpenAd): Boolean =
            System.currentTimeMillis() - cached.loadTimeMillis >= TimeUnit.HOURS.toMillis(DaroAppOpenAdManager.DEFAULT_EXPIRATION_HOURS)
    }
}
