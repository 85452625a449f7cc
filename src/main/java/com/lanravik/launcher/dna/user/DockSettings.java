package com.lanravik.launcher.dna.user;

import card.BackgroundType;
import card.DockShape;
import card.Orientation;

/**
 * The classic home's dock settings that the dock config screen edits: shown or not, labels,
 * background kind, alpha, blur radius and shadow (fractions 0..1), icon scale, the row and column
 * spacing and the outline.
 */
public class DockSettings extends UserConfigBase {
    private static final DockSettings INSTANCE = new DockSettings();

    public static final String enabledKey = "dock_enabled";
    public static final String labelVisibleKey = "dock_label_visible";
    public static final String backgroundTypeKey = "dock_background_type";
    public static final String backgroundAlphaKey = "dock_background_alpha";
    public static final String blurRadiusKey = "dock_blur_radius";
    public static final String shadowKey = "dock_shadow";
    public static final String iconScaleKey = "dock_icon_scale";
    public static final String paddingKey = "dock_padding_";
    public static final String shapeKey = "dock_shape";

    public static DockSettings getInstance() {
        return INSTANCE;
    }

    public boolean isDockEnabled() {
        return KeyValueStore.decodeBool(enabledKey, true);
    }

    public void setDockEnabled(boolean enabled) {
        KeyValueStore.encode(enabledKey, enabled);
    }

    public boolean isLabelVisible() {
        return KeyValueStore.decodeBool(labelVisibleKey, true);
    }

    public void setLabelVisible(boolean visible) {
        KeyValueStore.encode(labelVisibleKey, visible);
    }

    public BackgroundType getBackgroundType() {
        int ordinal = KeyValueStore.decodeInt(backgroundTypeKey, BackgroundType.BLUR.ordinal());
        BackgroundType[] types = BackgroundType.values();
        return ordinal >= 0 && ordinal < types.length ? types[ordinal] : BackgroundType.BLUR;
    }

    public void setBackgroundType(BackgroundType type) {
        KeyValueStore.encode(backgroundTypeKey, type.ordinal());
    }

    public float getBackgroundAlpha() {
        return KeyValueStore.decodeFloat(backgroundAlphaKey, 1f);
    }

    public void setBackgroundAlpha(float alpha) {
        KeyValueStore.encode(backgroundAlphaKey, alpha);
    }

    public float getBlurRadius() {
        return KeyValueStore.decodeFloat(blurRadiusKey, 0.5f);
    }

    public void setBlurRadius(float radius) {
        KeyValueStore.encode(blurRadiusKey, radius);
    }

    public float getShadow() {
        return KeyValueStore.decodeFloat(shadowKey, 0f);
    }

    public void setShadow(float shadow) {
        KeyValueStore.encode(shadowKey, shadow);
    }

    public float getIconScale() {
        return KeyValueStore.decodeFloat(iconScaleKey, 1f);
    }

    public void setIconScale(float scale) {
        KeyValueStore.encode(iconScaleKey, scale);
    }

    /** The spacing along orientation (the row spacing is the vertical one). */
    public int getPadding(Orientation orientation) {
        return KeyValueStore.decodeInt(paddingKey + orientation.name().toLowerCase(), 0);
    }

    public void setPadding(Orientation orientation, int padding) {
        KeyValueStore.encode(paddingKey + orientation.name().toLowerCase(), padding);
    }

    public DockShape getShape() {
        int ordinal = KeyValueStore.decodeInt(shapeKey, DockShape.ROUND.ordinal());
        DockShape[] shapes = DockShape.values();
        return ordinal >= 0 && ordinal < shapes.length ? shapes[ordinal] : DockShape.ROUND;
    }

    public void setShape(DockShape shape) {
        KeyValueStore.encode(shapeKey, shape.ordinal());
    }
}
