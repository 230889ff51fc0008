// Stand-in for AppLovin MAX's AppLovinSdkSettings (the real SDK is not available here): keeps the mute flag and user
// id.
package com.applovin.sdk;

public class AppLovinSdkSettings {
    private boolean muted;
    private String userIdentifier;

    public void setMuted(boolean muted) { this.muted = muted; }

    /** False until set. */
    public boolean isMuted() { return muted; }
    public void setUserIdentifier(String userIdentifier) { this.userIdentifier = userIdentifier; }

    /** Null until set. */
    public String getUserIdentifier() { return userIdentifier; }
}
