package droom.daro.core.data.network

/**
 * The SDK's server API, built by Retrofit in DaroCoreSDK.initNetwork.
 */
interface DaroService
