/*
 * Inherits SdkManager's defaults: init succeeds, and consent and lifecycle calls do nothing.
 */
package droom.daro.m.network

object MolocoManager: SdkManager, ApplovinMediationHelper
