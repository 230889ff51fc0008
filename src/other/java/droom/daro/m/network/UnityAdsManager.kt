/*
 * Bodyless singleton implementing SdkManager and ApplovinMediationHelper through inherited members
 * only.
 */
package droom.daro.m.network

internal object UnityAdsManager :SdkManager, ApplovinMediationHelper {
}
