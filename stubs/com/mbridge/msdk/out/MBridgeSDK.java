// Stand-in for Mintegral's MBridgeSDK (the real SDK is not available here): keeps the configuration it was
// initialized with, the consent status and the do-not-track status.
package com.mbridge.msdk.out;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class MBridgeSDK {
    private Map<String, String> configuration;
    private Integer consentStatus;
    private Boolean doNotTrackStatus;

    MBridgeSDK() {}

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Only stores the map; the real init starts the SDK.
     */
    public void init(Map<String, String> configuration, Context context) { this.configuration = configuration; }

    /** Null before init. */
    public Map<String, String> getConfiguration() { return configuration; }

    public void setConsentStatus(Context context, int status) { consentStatus = status; }

    /** Null while never set. */
    public Integer getConsentStatus() { return consentStatus; }

    public void setDoNotTrackStatus(Context context, boolean status) { doNotTrackStatus = status; }

    /** Null while never set. */
    public Boolean getDoNotTrackStatus() { return doNotTrackStatus; }
}
