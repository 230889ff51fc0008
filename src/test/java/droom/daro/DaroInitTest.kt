/*
 * Checks SDK start-up: the startup provider handing layout ids to the mediation layer, and init
 * waiting for the app to reach the foreground. It also checks the settings each network is started
 * with, the key derived for paid-event binding and the HTTP client's headers. The first test runs
 * init in the background, where AppLovin must not start and readiness must not fire. It then
 * starts an activity and inits through TestHost, after which readiness fires, every network
 * carries the config, and a later init changes nothing. The second test calls initSafely inside
 * DaroAdapterImpl to see how missing keys and a throwing manager are reported.
 */
package droom.daro

import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.MRAIDPolicy
import com.applovin.sdk.AppLovinSdk
import com.mbridge.msdk.out.MBridgeSDKFactory
import droom.daro.TestHost.app
import droom.daro.TestHost.config
import droom.daro.m.Daro
import droom.daro.m.DaroAdapterImpl
import droom.daro.m.consent.GdprStatus
import droom.daro.mediation.adapter.AdSdkManager
import droom.daro.mediation.adapter.AmazonManager
import droom.daro.mediation.adapter.InitFailed
import droom.daro.mediation.adapter.InitResult
import droom.daro.mediation.adapter.InitSkipped
import droom.daro.mediation.adapter.MintegralAdapter
import droom.daro.mediation.internal.network.DaroServiceHolder
import droom.daro.mediation.internal.network.HttpClientFactory
import droom.daro.mediation.m.resources.ResourcesHolder
import droom.daro.mediation.paidevent.PaidEventBinderProvider
import droom.daro.mediation.paidevent.PaidEventCrypto
import droom.daro.mediation.resources.NativeAdLayoutIds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DaroInitTest {
    @Test
    fun initWaitsForTheForegroundThenStartsEveryNetworkOnce() {
        TestHost.setMetaData(TestHost.keys)
        // The startup provider hands the layout ids to the mediation layer at app start.
        assertNull(ResourcesHolder.resources)
        TestHost.startProvider()
        assertSame(NativeAdLayoutIds.INSTANCE, ResourcesHolder.resources)
        // ready records whether awaitReady has fired. No activity has started yet, so initAsync
        // runs with the app in the background and returns false.
        var ready = false
        CoroutineScope(Dispatchers.Main).launch { DaroCoreSDK.awaitReady { ready = true } }

        // In the background the adapter is not started and readiness is not signalled.
        assertFalse(runBlocking { Daro.initAsync(app, config) })
        TestHost.idle()
        assertFalse(ready)
        assertFalse(AppLovinSdk.getInstance(app).isInitialized)

        // Starting the first activity brings the app to the foreground, and TestHost.initSdk also
        // waits until AppLovin is muted.
        TestHost.initSdk()
        assertTrue(ready)
        val sdk = AppLovinSdk.getInstance(app)
        val appLovinConfig = sdk.initializationConfiguration
        assertEquals("test-applovin-key", appLovinConfig.sdkKey)
        assertEquals("max", appLovinConfig.mediationProvider)
        assertEquals(listOf("t1"), appLovinConfig.testDeviceAdvertisingIds)
        // Mute and user id come from TestHost.config, which sets setAppMuted(true) and
        // setUserId("u1").
        assertTrue(sdk.settings.isMuted)
        assertEquals("u1", sdk.settings.userIdentifier)
        assertEquals("test-aps-app", AdRegistration.getAppId())
        assertTrue(AdRegistration.isTestMode())
        assertEquals(MRAIDPolicy.CUSTOM, AdRegistration.getMRAIDPolicy())
        // Mintegral was started with the manifest's id and key: its consent now reaches it.
        assertEquals(mapOf("appId" to "test-mb-id", "appKey" to "test-mb-key"), MBridgeSDKFactory.getMBridgeSDK().configuration)
        Daro.setGdpr(app, GdprStatus.OPT_IN)
        assertEquals(1, MBridgeSDKFactory.getMBridgeSDK().consentStatus)

        // The paid-event key is derived from the manifest's APP_KEY, here test-app-key.
        assertArrayEquals(PaidEventCrypto.deriveKey("test-app-key"), PaidEventBinderProvider.key)
        assertNotNull(DaroServiceHolder.daroService)

        // A second call is dropped.
        Daro.init(app, SDKConfig.Builder().setUserId("u2").build())
        // Draining, sleeping so work off the main thread can run, then draining again gives a late
        // apply of u2 the chance to show up before u1 is checked.
        TestHost.idle()
        Thread.sleep(200)
        TestHost.idle()
        assertEquals("u1", sdk.settings.userIdentifier)
    }

    @Test
    fun aNetworkWithoutItsKeysIsSkippedAndOneThatThrowsFailsUnderItsName() = runBlocking {
        // Only Mintegral's id is set, so Mintegral's key and Amazon's app id are both missing.
        TestHost.setMetaData(mapOf("MINTERGRAL_APP_ID" to "test-mb-id"))
        val throwing = object : AdSdkManager {
            override val name = "BrokenManager"
            override suspend fun init(application: android.app.Application, config: SDKConfig): InitResult =
                throw IllegalStateException("no network")
        }
        // initSafely is reached through DaroAdapterImpl's scope. It turns a missing key into
        // InitSkipped and a thrown exception into InitFailed, each message led by the manager's
        // name.
        with(DaroAdapterImpl()) {
            assertEquals(InitSkipped("AmazonManager: APS_APP_ID not configured"), AmazonManager.initSafely(app, config))
            assertEquals(
                InitSkipped("MintegralManager: MINTERGRAL_APP_ID or MINTERGRAL_APP_KEY not configured"),
                MintegralAdapter.initSafely(app, config),
            )
            assertEquals(InitFailed("BrokenManager: no network"), throwing.initSafely(app, config))
        }
    }

    @Test
    fun theHttpClientSendsTheAppKeyAndSdkVersion() {
        var sent: Request? = null
        // Added last, this interceptor sees the request as the factory's own interceptors left it.
        // It answers with a canned 204, so nothing goes over the network.
        val client = HttpClientFactory(app, "test-app-key", Daro.SDK_VERSION).createClient().newBuilder()
            .addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(204).message("")
                    .body("".toResponseBody()).build()
            }.build()
        client.newCall(Request.Builder().url("https://api.adnetwork.example/").build()).execute()
        assertEquals("test-app-key", sent!!.header("X-App-Key"))
        // The version header is expected to carry Daro.SDK_VERSION, here 1.3.16.
        assertEquals("1.3.16", sent!!.header("X-Sdk-Version"))
    }
}
