// Stand-in for Liftoff/Vungle's VunglePrivacySettings (the real SDK is not available here): keeps the privacy flags
// process-wide.
package com.vungle.ads;

public class VunglePrivacySettings {
    private static Boolean gdprStatus;
    private static String gdprMessageVersion;
    private static Boolean ccpaStatus;
    private static Boolean coppaStatus;

    public static void setGDPRStatus(boolean optedIn, String consentMessageVersion) {
        gdprStatus = optedIn;
        gdprMessageVersion = consentMessageVersion;
    }

    public static void setCCPAStatus(boolean optedIn) { ccpaStatus = optedIn; }
    public static void setCOPPAStatus(boolean isUserCoppa) { coppaStatus = isUserCoppa; }

    /** Null while never set. */
    public static Boolean getGDPRStatus() { return gdprStatus; }

    /** Null while never set. */
    public static String getGDPRMessageVersion() { return gdprMessageVersion; }

    /** Null while never set. */
    public static Boolean getCCPAStatus() { return ccpaStatus; }

    /** Null while never set. */
    public static Boolean getCOPPAStatus() { return coppaStatus; }
}
