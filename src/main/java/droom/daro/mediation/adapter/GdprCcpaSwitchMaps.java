/*
 * Holds the same GDPR and CCPA ordinal-to-case tables as ConsentSwitchMaps, without the COPPA
 * table, filled once when the class loads. GDPR maps OPT_IN through UNKNOWN to 1 through 4, and
 * CCPA maps OPT_IN through NOT_APPLICABLE to 1 through 3.
 */
package droom.daro.mediation.adapter;

import droom.daro.m.consent.CcpaStatus;
import droom.daro.m.consent.GdprStatus;

// Ordinal lookup tables used by switches over the GDPR and CCPA status enums.
public abstract class GdprCcpaSwitchMaps {
    public static final int[] $SwitchMap$droom$daro$m$consent$GdprStatus;
    public static final int[] $SwitchMap$droom$daro$m$consent$CcpaStatus;

    static {
        // This is a separate array from the one in ConsentSwitchMaps, so the two classes share no
        // table. Unlisted ordinals read 0.
        int[] gdprMap = new int[GdprStatus.values().length];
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
        // For example, the slot at CcpaStatus.OPT_OUT.ordinal() reads 2, and a constant without an
        // entry reads 0, so no numbered case matches it.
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
