/*
 * Runs a one-time start-up of an ad adapter. init posts to the main thread, then waits until the
 * process is at least STARTED before running initAdapter in an IO coroutine. initAdapter records
 * the version and registers the first adapter. It then builds the Retrofit service into
 * DaroServiceHolder, runs the adapter's init and initAsync, and finally sets readyState, which
 * awaitReady waits on. initAllowed blocks repeat calls and is reopened only when initAdapter finds
 * the app in the background before any run has finished.
 */
package droom.daro

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.skydoves.sandwich.adapters.ApiResponseCallAdapterFactory
import droom.daro.core.data.network.DaroService
import droom.daro.mediation.m.base.AdapterBase
import droom.daro.mediation.logging.Logger as DaroLogger
import droom.daro.mediation.internal.network.DaroServiceHolder
import droom.daro.mediation.internal.network.HttpClientFactory
import droom.daro.mediation.internal.serialization.SerializationFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

object DaroCoreSDK {
    /**
     * Cleared by the first init so later calls only log and return; initAdapter sets it back to
     * true only when it bails out in the background while readyState is still false.
     */
    private var initAllowed: Boolean = true
    fun init(daroAdapter: AdapterBase, application: Application, sdkVersion: String, sdkConfig: SDKConfig) {
        if (!initAllowed) {
            DaroLogger.logTagged("DARO SDK", "Init is already called")
            return
        }
        initAllowed = false

        // Posting to the main looper makes the lifecycle check and addObserver run on the main
        // thread, which the process lifecycle registry requires for adding observers.
        Handler(Looper.getMainLooper()).post {
            initWhenForeground(daroAdapter, application, sdkVersion, sdkConfig)
        }
    }

    private fun initWhenForeground(
        daroAdapter: AdapterBase,
        application: Application,
        sdkVersion: String,
        sdkConfig: SDKConfig
    ) {
        // STARTED or RESUMED counts as foreground; anything lower defers the work to an observer.
        if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            CoroutineScope(Dispatchers.IO).launch {
                initAdapter(daroAdapter, application, sdkVersion, sdkConfig)
            }
        } else {
            // Not in foreground, observe lifecycle until it resumes
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    CoroutineScope(Dispatchers.IO).launch {
                        initAdapter(daroAdapter, application, sdkVersion, sdkConfig)
                    }

                    // The observer removes itself after its first onResume, so a later
                    // background-and-return cycle does not start the adapter again.
                    ProcessLifecycleOwner.get().lifecycle.removeObserver(this)
                }
            })
        }
    }

    suspend fun initAdapter(
        daroAdapter: AdapterBase,
        application: Application,
        sdkVersion: String,
        sdkConfig: SDKConfig
    ): Boolean {
        // Checked again because initAdapter is public and can be called from any state; in the
        // background it returns false and leaves readyState untouched.
        if (!ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            DaroLogger.logTagged("DARO SDK", "App is not in foreground, try after app resumes")
            if (!readyState.value)
                initAllowed = true
            return false
        }

        this.sdkVersion = sdkVersion

        // The first registered adapter is kept.
        synchronized(DaroCoreSDK) {
            // Whichever adapter arrives first, here or through setAdapterIfAbsent, is kept; later
            // ones are ignored.
            if (!::_daroAdapter.isInitialized) {
                _daroAdapter = daroAdapter
            }
        }
        initAllowed = false

        DaroLogger.isEnabled = sdkConfig.isDebugMode

        // If the meta-data bundle or its APP_KEY entry is missing, the key is an empty string;
        // initNetwork reads it again for the HTTP client.
        val appKey = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString("APP_KEY") ?: ""

        DaroLogger.log("sdkVersion: $sdkVersion, appKey: $appKey")
        var isReady = false

        // The outer finally sets readyState even if a Throwable that is not an Exception escapes
        // the inner catch, so awaitReady callers are always released.
        try {
            try {
                initNetwork(application, sdkVersion)

                withContext(Dispatchers.IO) {
                    // init runs before initAsync, and only initAsync's result decides isReady.
                    daroAdapter.init(application, sdkConfig)

                    isReady = daroAdapter.initAsync(application, sdkConfig)
                }
            } catch (e: Exception) {
                // Any Exception, including one from initNetwork, is logged and turned into a false
                // result instead of propagating.
                DaroLogger.logTagged(
                    "DARO SDK",
                    "Initialization failed: ${e.javaClass.simpleName}(${e.message})"
                )
                isReady = false
            }
        } finally {
            // Ensure the flow gets true in any circumstances.
            readyState.value = true
        }
        // readyState only means an attempt finished; callers learn whether it succeeded from this
        // return value alone.
        return isReady
    }

    private fun initNetwork(application: Application, sdkVersion: String) {
        val appKey = application.packageManager
            .getApplicationInfo(application.packageName, PackageManager.GET_META_DATA)
            .metaData
            ?.getString("APP_KEY") ?: ""

        // The client carries the app key and SDK version, and responses go through the sandwich
        // call adapter and are decoded as JSON; a new service replaces the old one on each call.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.adnetwork.example/")
            .client(HttpClientFactory(application, appKey, sdkVersion).createClient())
            .addCallAdapterFactory(ApiResponseCallAdapterFactory.create())
            .addConverterFactory(
                SerializationFormat.json.asConverterFactory("application/json".toMediaType())
            )
            .build()

        DaroServiceHolder.daroService = retrofit.create(DaroService::class.java)
    }

    /**
     * Starts false and is only ever set to true, after an initAdapter run passes the foreground
     * check.
     */
    private val readyState = MutableStateFlow(false)

    /**
     * If ready already, block runs at once in the caller's coroutine; otherwise it suspends until
     * the first true value, runs block once, and returns.
     */
    suspend fun awaitReady(block: suspend () -> Unit) {
        if (readyState.value) {
            block()
        } else {
            readyState.filter { it }.take(1).collect {
                block()
            }
        }
    }

    @Volatile
    private lateinit var _daroAdapter: AdapterBase

    /**
     * Throws until an adapter is registered through initAdapter or setAdapterIfAbsent.
     */
    val daroAdapter: AdapterBase
        get() = if (::_daroAdapter.isInitialized) _daroAdapter
        else throw UninitializedPropertyAccessException("daroAdapter is not registered. Please do not call DaroCoreSDK directly.")

    /**
     * Stays empty until initAdapter passes its foreground check.
     */
    var sdkVersion = ""

    /**
     * Registers [adapter] unless one is registered already.
     */
    fun setAdapterIfAbsent(adapter: AdapterBase) {
        synchronized(DaroCoreSDK) {
            if (!::_daroAdapter.isInitialized) {
                _daroAdapter = adapter
            }
        }
    }

    fun setUserId(context: Context, userId: String) {
        daroAdapter.setUserId(context, userId)
    }

    private fun openDebugger(context: Context) {
        // Reads the lateinit field directly, so it throws UninitializedPropertyAccessException if
        // no adapter is registered yet.
        _daroAdapter.openDebugger(context)
    }

    fun openDebuggerOnMainThread(context: Context) {
        // Posted to the context's main looper so openDebugger runs on the main thread whatever
        // thread calls this.
        Handler(context.mainLooper).post {
            openDebugger(context)
        }
    }


    interface Bridge {
        /**
         * Omitting sdkConfig gives a Builder config with every field at its default.
         */
        fun init(application: Application, sdkConfig: SDKConfig = SDKConfig.Builder().build())

        suspend fun initAsync(
            application: Application,
            sdkConfig: SDKConfig = SDKConfig.Builder().build()
        ): Boolean

        fun setAppMuted(isMute: Boolean)

        fun grantGdpr(context: Context, consentString: String)

        fun rejectGdpr(context: Context, consentString: String)

        fun grantCCPA(context: Context, consentString: String)

        fun rejectCCPA(context: Context, consentString: String)

        fun grantCOPPA(context: Context)

        fun rejectCOPPA(context: Context)

        fun setUserId(context: Context, userId: String)

        fun openDebugger(context: Context)
    }
}
