/*
 * Maps each GdprStatus ordinal to a case number for a switch: OPT_IN 1, OPT_OUT 2, NOT_APPLICABLE
 * 3, UNKNOWN 4.
 */
package droom.daro.mediation.adapter;

import droom.daro.m.consent.GdprStatus;

/**
 * Ordinal lookup table for switches over GDPR consent statuses.
 */
public abstract class GdprSwitchMapA {
    public static final int[] $SwitchMap$droom$daro$m$consent$GdprStatus;

    static {
        int[] gdprMap = new int[GdprStatus.values().length];
        // A constant missing at run time is skipped through the caught NoSuchFieldError, and its
        // slot stays 0.
        try {
            gdprMap[GdprStatus.OPT_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            gdprMap[GdprStatus.OPT_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            gdprMap[GdprStatus.NOT_APPLICABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            gdprMap[GdprStatus.UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$droom$daro$m$consent$GdprStatus = gdprMap;
    }
}
