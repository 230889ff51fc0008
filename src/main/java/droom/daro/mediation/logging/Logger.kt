/*
 * Switchable debug logging that writes to Android's debug log under one fixed tag, with the
 * caller's tag and placement in brackets.
 */
package droom.daro.mediation.logging

import android.util.Log

object Logger {
    /**
     * Off by default, so nothing is written until isEnabled is set to true.
     */
    private var enabled = false
    var isEnabled: Boolean get() = enabled; set(value) { enabled = value }
    fun log(message: String) = logTagged("DARO SDK", message)
    fun logTagged(tag: String, message: String) { if (enabled) Log.d("DARO SDK", "[$tag] $message") }
    fun logPlaced(tag: String, placement: String, message: String) { if (enabled) Log.d("DARO SDK", "[$tag][$placement] $message") }
}
