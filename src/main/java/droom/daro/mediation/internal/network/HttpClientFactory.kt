package droom.daro.mediation.internal.network

import android.app.Application
import okhttp3.OkHttpClient

/**
 * Builds the client of the SDK's server calls: each request carries the app key and the SDK
 * version.
 */
class HttpClientFactory(
    application: Application,
    private val appKey: String,
    private val sdkVersion: String,
) {
    /**
     * Each call builds a new client. header() replaces any header of the same name that the
     * request already had.
     */
    fun createClient(): OkHttpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("X-App-Key", appKey)
                    .header("X-Sdk-Version", sdkVersion)
                    .build()
            )
        }
        .build()
}
