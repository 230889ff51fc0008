/*
 * Line singleton overrides nothing and relies wholly on the interfaces' default members.
 */
package droom.daro.m.network

object LineManager : SdkManager, ApplovinMediationHelper
