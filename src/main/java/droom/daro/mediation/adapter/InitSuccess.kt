/*
 * The outcome that AdSdkManager.init returns unless a network overrides it.
 */
package droom.daro.mediation.adapter

object InitSuccess : InitResult
