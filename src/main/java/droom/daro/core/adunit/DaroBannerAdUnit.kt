package droom.daro.core.adunit

import android.content.Context
import droom.daro.core.model.DaroBannerSize

/**
 * A banner unit of [bannerSize]; [apsSlotUUID] is its Amazon slot, empty when it has none.
 */
class DaroBannerAdUnit @JvmOverloads constructor(
    key: String,
    val bannerSize: DaroBannerSize,
    private val apsSlotUUID: String = "",
) : DaroDefaultAdUnit(key) {
    /**
     * The context is not read. The slot given at construction is returned unchanged, empty when
     * there is none.
     */
    fun getApsSlotUUID(context: Context): String = apsSlotUUID
}
