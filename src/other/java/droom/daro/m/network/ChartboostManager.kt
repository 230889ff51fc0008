/*
 * Chartboost singleton overrides nothing, so every member comes from SdkManager's defaults.
 */
package droom.daro.m.network

object ChartboostManager : SdkManager
