// Stand-in for AppLovin MAX's AppLovinPrivacySettings (the real SDK is not available here): keeps the consent flags
// process-wide.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinPrivacySettings {
    private static Boolean hasUserConsent;
    private static Boolean doNotSell;

    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        AppLovinPrivacySettings.hasUserConsent = hasUserConsent;
    }

    public static void setDoNotSell(boolean doNotSell, Context context) {
        AppLovinPrivacySettings.doNotSell = doNotSell;
    }

    /** Null while never set. */
    public static Boolean hasUserConsent(Context context) { return hasUserConsent; }

    /** Null while never set. */
    public static Boolean isDoNotSell(Context context) { return doNotSell; }
}
