// Stand-in for Amazon APS's AdRegistration (the real SDK is not available here): keeps what it is told process-wide.
package com.amazon.device.ads;

import android.content.Context;

public class AdRegistration {
    public enum ConsentStatus { EXPLICIT_YES, EXPLICIT_NO, UNKNOWN }

    private static final AdRegistration INSTANCE = new AdRegistration();
    private static String appId;
    private static String[] mraidSupportedVersions;
    private static MRAIDPolicy mraidPolicy;
    private static boolean testMode;
    private static ConsentStatus consentStatus = ConsentStatus.UNKNOWN;

    private AdRegistration() {}

    /** Stores the app id; the SDK counts as initialized while it is not blank. */
    public static AdRegistration getInstance(String appId, Context context) {
        AdRegistration.appId = appId;
        return INSTANCE;
    }

    public static boolean isInitialized() { return appId != null && !appId.trim().isEmpty(); }
    public static void setMRAIDSupportedVersions(String[] versions) {
        mraidSupportedVersions = versions == null ? null : versions.clone();
    }

    public static void setMRAIDPolicy(MRAIDPolicy policy) { mraidPolicy = policy; }
    public static void enableTesting(boolean enabled) { testMode = enabled; }
    public static void setConsentStatus(ConsentStatus status) { consentStatus = status; }

    /** Null until getInstance is called. */
    public static String getAppId() { return appId; }

    /** Null until set. */
    public static String[] getMRAIDSupportedVersions() { return mraidSupportedVersions; }

    /** Null until set. */
    public static MRAIDPolicy getMRAIDPolicy() { return mraidPolicy; }

    /** False until enableTesting(true). */
    public static boolean isTestMode() { return testMode; }

    /** UNKNOWN until set. */
    public static ConsentStatus getConsentStatus() { return consentStatus; }
}
