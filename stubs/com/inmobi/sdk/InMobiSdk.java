// Stand-in for InMobi's InMobiSdk (the real SDK is not available here): keeps the GDPR consent object process-wide.
package com.inmobi.sdk;

import org.json.JSONObject;

public class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    public static final String IM_GDPR_CONSENT_GDPR_APPLIES = "gdpr";

    private static JSONObject gdprConsent;

    public static void updateGDPRConsent(JSONObject consent) { gdprConsent = consent; }

    /** The last object passed to updateGDPRConsent; null while never set. */
    public static JSONObject getGDPRConsent() { return gdprConsent; }
}
