/*
 * Table that turns each AdChoicesPlacement ordinal into a case number from 1 to 4 for switch
 * statements. It is filled once in the static initializer, and any slot not set stays 0.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;

/**
 * Ordinal lookup table for switch statements over {@link AdChoicesPlacement}.
 */
public abstract class AdChoicesPlacementMapping {
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdChoicesPlacement;

    static {
        int[] table = new int[AdChoicesPlacement.values().length];
        // Each store has its own try, so a constant missing at runtime is skipped instead of
        // failing class setup.
        try {
            table[AdChoicesPlacement.TOP_LEFT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[AdChoicesPlacement.BOTTOM_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[AdChoicesPlacement.BOTTOM_RIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            table[AdChoicesPlacement.TOP_RIGHT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdChoicesPlacement = table;
    }
}
