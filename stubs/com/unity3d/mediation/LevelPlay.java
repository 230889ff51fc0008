// Stand-in for ironSource LevelPlay's LevelPlay (the real SDK is not available here): keeps the consent process-wide.
package com.unity3d.mediation;

public class LevelPlay {
    private static Boolean consent;

    public static void setConsent(boolean consent) { LevelPlay.consent = consent; }

    /** Null while never set. */
    public static Boolean getConsent() { return consent; }
}
