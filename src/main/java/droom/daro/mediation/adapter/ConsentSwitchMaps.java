/*
 * Builds three lookup tables that turn a GdprStatus, CcpaStatus or CoppaStatus value into a small
 * case number, so a switch can branch on a plain int. Each table is an int array indexed by the
 * enum constant's ordinal. The static block fills all three once, when the class first loads. Each
 * listed constant gets a number counting up from 1, in the order written.
 */
package droom.daro.mediation.adapter;

import droom.daro.m.consent.CcpaStatus;
import droom.daro.m.consent.CoppaStatus;
import droom.daro.m.consent.GdprStatus;

// Ordinal lookup tables used by switches over the consent status enums.
public abstract class ConsentSwitchMaps {
    public static final int[] $SwitchMap$droom$daro$m$consent$GdprStatus;
    public static final int[] $SwitchMap$droom$daro$m$consent$CcpaStatus;
    public static final int[] $SwitchMap$droom$daro$m$consent$CoppaStatus;

    static {
        // The array length follows the enum's constant count at run time. Any constant not listed
        // below keeps the default slot value 0, which matches no case number.
        int[] gdprMap = new int[GdprStatus.values().length];
        // Each store sits in its own try, so a constant missing from the enum at run time
        // (NoSuchFieldError) skips only that entry and leaves the rest filled.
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
        // The field is assigned only after every GDPR entry is set, so readers never see a
        // half-filled table.
        $SwitchMap$droom$daro$m$consent$GdprStatus = gdprMap;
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
        // The COPPA table maps CHILD to 1 and NOT_CHILD to 2, in the same way.
        int[] coppaMap = new int[CoppaStatus.values().length];
        try {
            coppaMap[CoppaStatus.CHILD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            coppaMap[CoppaStatus.NOT_CHILD.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$droom$daro$m$consent$CoppaStatus = coppaMap;
    }
}
