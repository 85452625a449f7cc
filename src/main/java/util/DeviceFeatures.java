package util;

import android.os.Build;

import java.util.Locale;

/** What the device's locale and platform offer to the list and search features. */
public final class DeviceFeatures {
    /** Views can keep areas out of the system back gesture (View.setSystemGestureExclusionRects, API 29). */
    public static final boolean supportsGestureExclusion = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;

    /** Adaptive icons carry a monochrome layer for themed icons (AdaptiveIconDrawable.getMonochrome, API 33). */
    public static final boolean themedIconSupported = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;

    private DeviceFeatures() {
    }

    public static Locale getLocale() {
        return Locale.getDefault();
    }

    /** The device is set to mainland China (language zh, country CN). */
    public static boolean isChinaRegion() {
        Locale locale = getLocale();
        return "zh".equals(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /** Fuzzy (transliterated) name matching needs the platform ICU transliterator (API 29). */
    public static boolean supportsFuzzyMatching() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
