package com.lanravik.launcher.base.util;

import utils.HapticUtils;

/** Label text as the home screen shows it, and the short vibration its items give. */
public final class LabelUtils {
    private LabelUtils() {
    }

    /** The label as plain, trimmed text ("" for none). */
    public static String normalizeLabel(CharSequence label) {
        return label == null ? "" : label.toString().trim();
    }

    public static void vibrate(long millis, int amplitude) {
        HapticUtils.vibrate(millis, amplitude);
    }
}
