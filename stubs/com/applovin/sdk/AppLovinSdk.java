// Stand-in for AppLovin MAX's AppLovinSdk (the real SDK is not available here): keeps what it is told and answers on
// the main looper.
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AppLovinSdk {
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private final AppLovinSdkSettings settings = new AppLovinSdkSettings();
    private AppLovinSdkInitializationConfiguration initializationConfiguration;
    private boolean initialized;
    private boolean mediationDebuggerShown;

    private AppLovinSdk() {}

    public static AppLovinSdk getInstance(Context context) { return INSTANCE; }

    /**
     * Stores the configuration; succeeds (isInitialized() becomes true at once) when its SDK key is not
     * blank. The listener is posted to the main looper in every case.
     */
    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        initializationConfiguration = configuration;
        String key = configuration == null ? null : configuration.getSdkKey();
        // Succeeds at once on any non-blank key, whereas the real SDK first initializes
        // asynchronously over the network.
        if (key != null && !key.trim().isEmpty()) initialized = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onSdkInitialized(new AppLovinSdkConfiguration());
        });
    }

    public boolean isInitialized() { return initialized; }
    public AppLovinSdkSettings getSettings() { return settings; }
    public void showMediationDebugger() { mediationDebuggerShown = true; }
    public boolean isMediationDebuggerShown() { return mediationDebuggerShown; }

    /** The last configuration passed to initialize, or null before. */
    public AppLovinSdkInitializationConfiguration getInitializationConfiguration() {
        return initializationConfiguration;
    }
}
