/*
 * Holds the same two ordinal tables as ConsentSwitchMapA, with the same numbers. OPT_IN is 1,
 * OPT_OUT is 2 and NOT_APPLICABLE is 3, and GDPR alone adds UNKNOWN as 4.
 */
package droom.daro.mediation.adapter;

import droom.daro.m.consent.CcpaStatus;
import droom.daro.m.consent.GdprStatus;

/**
 * Ordinal lookup tables for switches over GDPR and CCPA consent statuses.
 */
public abstract class ConsentSwitchMapB {
    public static final int[] $SwitchMap$droom$daro$m$consent$GdprStatus;
    public static final int[] $SwitchMap$droom$daro$m$consent$CcpaStatus;

    static {
        // One slot per GdprStatus constant; a slot that no store reaches stays 0, and a switch
        // reading it takes its default branch.
        int[] gdprMap = new int[GdprStatus.values().length];
        // A NoSuchFieldError from a constant missing at run time is caught here, so the remaining
        // stores still run and class initialization does not fail.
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
        // CCPA has no fourth entry, so an unmapped CcpaStatus reads 0.
        int[] ccpaMap = new int[CcpaStatus.values().length];
        try {
            ccpaMap[CcpaStatus.OPT_IN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ccpaMap[CcpaStatus.OPT_OUT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ccpaMap[CcpaStatus.NOT_APPLICABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$droom$daro$m$consent$CcpaStatus = ccpaMap;
    }
}
