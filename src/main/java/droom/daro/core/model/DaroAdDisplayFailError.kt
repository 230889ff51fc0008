/*
 * Why a show failed; the message may be null.
 */
package droom.daro.core.model

data class DaroAdDisplayFailError(val message: String?)
