package droom.daro.core.adunit

/**
 * An app open unit; [placement] is passed to the network when the ad is shown.
 */
class DaroAppOpenAdUnit @JvmOverloads constructor(
    key: String,
    val placement: String = "",
) : DaroDefaultAdUnit(key)
