// Stand-in for DT Exchange's InneractiveAdManager (the real SDK is not available here): keeps the GDPR consent
// process-wide.
package com.fyber.inneractive.sdk.external;

public class InneractiveAdManager {
    private static Boolean gdprConsent;
    private static String gdprConsentString;

    public static void setGdprConsent(boolean consent) { gdprConsent = consent; }
    public static void setGdprConsentString(String consentString) { gdprConsentString = consentString; }

    /** Null while never set. */
    public static Boolean getGdprConsent() { return gdprConsent; }

    /** Null while never set. */
    public static String getGdprConsentString() { return gdprConsentString; }
}
