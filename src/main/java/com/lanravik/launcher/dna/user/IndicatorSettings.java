package com.lanravik.launcher.dna.user;

/**
 * The page indicator of the classic home: whether it shows and which kind (0 = page scroll bar,
 * 1 = search scroll bar, as ClassicOs builds them).
 */
public class IndicatorSettings extends UserConfigBase {
    private static final IndicatorSettings INSTANCE = new IndicatorSettings();

    public static final String styleKey = "indicator_style";
    public static final String enabledKey = "indicator_enabled";

    public static IndicatorSettings getInstance() {
        return INSTANCE;
    }

    public int getStyle() {
        return KeyValueStore.decodeInt(styleKey, 0);
    }

    public void setStyle(int style) {
        KeyValueStore.encode(styleKey, style);
    }

    /** The indicator kind; the same setting as getStyle. */
    public int getType() {
        return getStyle();
    }

    public boolean isEnabled() {
        return KeyValueStore.decodeBool(enabledKey, true);
    }

    public void setEnabled(boolean enabled) {
        KeyValueStore.encode(enabledKey, enabled);
    }
}
