/*
 * Connects the AppLovin SDK's initialization callback to a suspended coroutine. It holds the
 * waiting continuation, the SDK and the config, and on callback it applies the mute setting and
 * resumes with InitSuccess or InitFailed.
 */
package droom.daro.mediation.adapter;

public final class SdkInitListener implements com.applovin.sdk.AppLovinSdk.SdkInitializationListener {
    public final kotlinx.coroutines.CancellableContinuation<? super droom.daro.mediation.adapter.InitResult> continuation;
    public final com.applovin.sdk.AppLovinSdk sdk;
    public final droom.daro.SDKConfig config;

    public SdkInitListener(@org.jetbrains.annotations.NotNull()
    kotlinx.coroutines.CancellableContinuation<? super droom.daro.mediation.adapter.InitResult> continuation, @org.jetbrains.annotations.NotNull()
    com.applovin.sdk.AppLovinSdk sdk, @org.jetbrains.annotations.NotNull()
    droom.daro.SDKConfig config) {
        this.continuation = continuation;
        this.sdk = sdk;
        this.config = config;
    }

    @java.lang.Override()
    public void onSdkInitialized(@org.jetbrains.annotations.Nullable()
    com.applovin.sdk.AppLovinSdkConfiguration configuration) {
        // Resumes only while the continuation is active, so a cancelled or already resumed caller
        // is not resumed a second time.
        if (this.continuation.isActive()) {
            // Mute is applied before resuming, so it is in place when the caller continues.
            this.sdk.getSettings().setMuted(this.config.getSetAppMuted());
            java.lang.Object result;
            // The outcome is read from the SDK's isInitialized flag, and the nullable
            // configuration argument plays no part in it.
            if (this.sdk.isInitialized()) {
                result = droom.daro.mediation.adapter.InitSuccess.INSTANCE;
            } else {
                result = new droom.daro.mediation.adapter.InitFailed("AppLovinSdk not initialized");
            }
            // A successful kotlin.Result is represented by the bare value
            this.continuation.resumeWith(result);
        }
    }
}
