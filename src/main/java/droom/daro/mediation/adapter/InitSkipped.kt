/*
 * Init result carrying a skip reason, printed as Skipped(reason=...).
 */
package droom.daro.mediation.adapter

data class InitSkipped(val reason: String) : InitResult {
    override fun toString(): String = "Skipped(reason=$reason)"
}
