// Stand-in for Mintegral's MBridgeSDK (the real SDK is not available here): keeps the consent status.
package com.mbridge.msdk.out;

import android.content.Context;

public class MBridgeSDK {
    private Integer consentStatus;

    MBridgeSDK() {}

    public void setConsentStatus(Context context, int status) { consentStatus = status; }

    /** Null while never set. */
    public Integer getConsentStatus() { return consentStatus; }
}
