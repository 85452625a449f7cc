/*
 * Lists gated features, each with an integer level and an optional DynamicHolder. The ten
 * constants built from a DynamicHolder get level 1 and keep that holder. All others pass only a
 * level of 2, 3 or 4, and their entitlement stays null, so callers must check for null before
 * using it.
 */
package unnamed;

public enum ProFeature {

    /**
     * All ten holders get the same false and 27 arguments; the FeatureLambda numbers run from 14
     * to 23 in declaration order.
     */
    HIDE_PAGES(new DynamicHolder(FeatureKey.HIDE_PAGES, new FeatureLambda(14), false, 27)),
    PRIVATE_PAGES(new DynamicHolder(FeatureKey.PRIVATE_PAGES, new FeatureLambda(15), false, 27)),
    UNLOCK_ANIMATION(new DynamicHolder(FeatureKey.UNLOCK_ANIMATION, new FeatureLambda(16), false, 27)),
    CLOUD_FONTS(new DynamicHolder(FeatureKey.CLOUD_FONTS, new FeatureLambda(17), false, 27)),
    HOLO_PRO(new DynamicHolder(FeatureKey.HOLO_PRO, new FeatureLambda(18), false, 27)),
    CLI_PRO(new DynamicHolder(FeatureKey.CLI_PRO, new FeatureLambda(19), false, 27)),
    /**
     * Reuses FeatureKey.HOLO_PRO with its own FeatureLambda, so this constant and HOLO_PRO share
     * one key.
     */
    HOLO_PRO_ACCESS(new DynamicHolder(FeatureKey.HOLO_PRO, new FeatureLambda(20), false, 27)),
    EDIT_CUSTOMIZE_STYLE(new DynamicHolder(FeatureKey.EDIT_CUSTOMIZE_STYLE, new FeatureLambda(21), false, 27)),
    DOCK_MAGNIFY(new DynamicHolder(FeatureKey.DOCK_MAGNIFY, new FeatureLambda(22), false, 27)),
    METRO_PRO(new DynamicHolder(FeatureKey.METRO_PRO, new FeatureLambda(23), false, 27)),
    METRO_TILE_IMAGE(2),
    METRO_TILE_BACKDROP(2),
    METRO_BATTERY_TILE(2),
    METRO_COUNTDOWN_TILE(2),
    METRO_TILE_NAMES_OFF(2),
    METRO_APP_LIST_CATEGORY(2),
    METRO_CLOCK_TIME_FACE(2),
    METRO_PEOPLE_TILE(2),
    DOCK_FORM_TUNING(2),
    APP_DRAWER_FOLDER_CREATE(2),
    WIDGET_STACK_CREATE(2),
    CATEGORY_ICON_EDIT(2),
    LIQUID_GLASS_CONFIG(2),
    THEME_CUSTOM_COLOR(2),
    RETRO_SHELL_SKIN(2),
    DESK_APPEARANCE(2),
    /**
     * BILLING_ENTRY and BILLING_RESTORE are the only constants at levels 3 and 4.
     */
    BILLING_ENTRY(3),
    BILLING_RESTORE(4);

    public final DynamicHolder entitlement;

    public final int featureLevel;

    ProFeature(final int featureLevel) {
        this.featureLevel = featureLevel;
        this.entitlement = null;
    }

    ProFeature(final DynamicHolder entitlement) {
        this.featureLevel = 1;
        this.entitlement = entitlement;
    }
}
