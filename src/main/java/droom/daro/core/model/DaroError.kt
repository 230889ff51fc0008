package droom.daro.core.model

/**
 * A failure of the SDK itself, not of an ad network.
 */
data class DaroError(val errorMessage: String)
