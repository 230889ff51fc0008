/*
 * A native ad unit, loaded with ad choices at top right.
 */
package droom.daro.core.adunit

class DaroNativeAdUnit(key: String) : DaroDefaultAdUnit(key)
