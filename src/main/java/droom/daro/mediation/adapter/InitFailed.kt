/*
 * Init result carrying a failure message, printed as Failed(message=...).
 */
package droom.daro.mediation.adapter

data class InitFailed(val message: String) : InitResult {
    override fun toString(): String = "Failed(message=$message)"
}
