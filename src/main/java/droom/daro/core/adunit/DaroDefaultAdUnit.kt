package droom.daro.core.adunit

/**
 * The units that DaroDefaultAdLoader and the app open loader load.
 */
sealed class DaroDefaultAdUnit(override val key: String) : DaroAdUnit
