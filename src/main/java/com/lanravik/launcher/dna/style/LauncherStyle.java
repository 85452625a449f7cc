/*
 * Names the three launcher styles with integer codes, converts a code back to its style and checks
 * a style against the one saved in the app settings.
 */
package com.lanravik.launcher.dna.style;

import androidx.annotation.Keep;

import com.lanravik.launcher.dna.user.AppSettings;

@Keep
public enum LauncherStyle {

    CLASSIC(0),
    MINIMALISM(1),
    HOLO(2);


    private int style;

    LauncherStyle(int style) {
        this.style = style;
    }

    /**
     * Codes other than 0, 1 and 2 throw a RuntimeException in every build.
     */
    public static LauncherStyle convert(int style) {
        if (style == CLASSIC.style)
            return CLASSIC;
        if (style == MINIMALISM.style)
            return MINIMALISM;
        if (style == HOLO.style)
            return HOLO;
        throw new RuntimeException("LauncherStyle convert failed. " + style);
    }

    /**
     * Compares by identity with the style the settings singleton currently returns.
     */
    public static boolean isLauncherStyle(LauncherStyle style) {
        return AppSettings.getInstance().getLauncherStyle() == style;
    }

    public int getStyle() {
        return style;
    }
}
