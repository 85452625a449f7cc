package com.lanravik.launcher.dna.user;

/**
 * The launcher settings, a source of the backup: the holo home's switch and its sphere's touch
 * sensitivity, radius and easing (HoloHomeScreenConfigActivity edits them). Stored through
 * KeyValueStore.
 */
public class LauncherSettings extends UserConfigBase {
    private static final LauncherSettings INSTANCE = new LauncherSettings();

    public static final String holoEnabledKey = "holo_enabled";
    public static final String holoTouchSensitivityKey = "holo_touch_sensitivity";
    public static final String holoRadiusKey = "holo_radius";
    public static final String holoEasingKey = "holo_easing";

    public static LauncherSettings getInstance() {
        return INSTANCE;
    }

    /** A paid switch, off until set. */
    public boolean isHoloEnabled() {
        return KeyValueStore.decodeBool(holoEnabledKey, false);
    }

    public void setHoloEnabled(boolean enabled) {
        KeyValueStore.encode(holoEnabledKey, enabled);
    }

    /** 0..99; the sphere's own 50 until set. */
    public int getHoloTouchSensitivity() {
        return KeyValueStore.decodeInt(holoTouchSensitivityKey, 50);
    }

    public void setHoloTouchSensitivity(int sensitivity) {
        KeyValueStore.encode(holoTouchSensitivityKey, sensitivity);
    }

    /** 0..90; the sphere is 1 + radius / 10 times its base size, 15 (2.5) until set. */
    public int getHoloRadius() {
        return KeyValueStore.decodeInt(holoRadiusKey, 15);
    }

    public void setHoloRadius(int radius) {
        KeyValueStore.encode(holoRadiusKey, radius);
    }

    /** EasingFactory's curve 0..5, or -1 (the default curve) until set. */
    public int getHoloEasing() {
        return KeyValueStore.decodeInt(holoEasingKey, -1);
    }

    public void setHoloEasing(int easing) {
        KeyValueStore.encode(holoEasingKey, easing);
    }
}
