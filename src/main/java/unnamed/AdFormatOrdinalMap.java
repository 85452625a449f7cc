/*
 * Builds a table from each AdFormat constant's ordinal to a fixed case number from 1 to 7, so a
 * switch over ad formats can use stable numbers whatever order the enum declares.
 */
package unnamed;

import com.google.android.libraries.ads.mobile.sdk.common.AdFormat;

public abstract class AdFormatOrdinalMap
{
    public static final int[] $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdFormat;

    static {
        // Sized to the enum's length at runtime; any slot not assigned below stays 0, which
        // matches no case.
        final int[] ordinals = new int[AdFormat.values().length];
        try {
            // Each assignment is guarded so that a constant missing at runtime raises
            // NoSuchFieldError, which is swallowed, and the remaining entries are still filled.
            ordinals[AdFormat.APP_OPEN_AD.ordinal()] = 1;
        }
        catch (final NoSuchFieldError e) {
        }
        try {
            ordinals[AdFormat.BANNER.ordinal()] = 2;
        }
        catch (final NoSuchFieldError e) {
        }
        try {
            ordinals[AdFormat.ICON.ordinal()] = 3;
        }
        catch (final NoSuchFieldError e) {
        }
        try {
            ordinals[AdFormat.INTERSTITIAL.ordinal()] = 4;
        }
        catch (final NoSuchFieldError e) {
        }
        try {
            ordinals[AdFormat.NATIVE.ordinal()] = 5;
        }
        catch (final NoSuchFieldError e) {
        }
        try {
            ordinals[AdFormat.REWARDED.ordinal()] = 6;
        }
        catch (final NoSuchFieldError e) {
        }
        try {
            ordinals[AdFormat.REWARDED_INTERSTITIAL.ordinal()] = 7;
        }
        catch (final NoSuchFieldError e) {
        }
        $SwitchMap$com$google$android$libraries$ads$mobile$sdk$common$AdFormat = ordinals;
    }
}
