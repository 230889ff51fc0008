/*
 * Impression and click callbacks, which the show listeners of full-screen ads extend.
 */
package droom.daro.core.listener

import droom.daro.core.model.DaroAdInfo

interface DaroAdListener {
    fun onAdImpression(adInfo: DaroAdInfo)

    fun onAdClicked(adInfo: DaroAdInfo)
}
