package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The places in the launcher that show ads. Each one reads its settings from the remote ads
 * config under its config key; without settings, or with the ads config switched off, it is
 * off.
 */
public enum AdPlacement {
    NATIVE_ONBOARDING_PROMPT("native_onboarding_prompt", AdType.NATIVE),
    INTERSTITIAL_FIRST_INSTALL("interstitial_first_install", AdType.INTERSTITIAL),
    NATIVE_SETTINGS_MAIN("native_settings_main", AdType.NATIVE),
    NATIVE_EDIT_CUSTOMIZE("native_edit_customize", AdType.NATIVE),
    NATIVE_SEARCH_NO_RESULT("native_search_no_result", AdType.NATIVE),
    NATIVE_SEARCH_SUGGESTION("native_search_suggestion", AdType.NATIVE),
    NATIVE_PRO_UPGRADE_PROMPT("native_pro_upgrade_prompt", AdType.NATIVE),
    CLOUD_CATEGORY("native_cloud_category", AdType.NATIVE),
    WALLPAPER("native_wallpaper_list", AdType.NATIVE),
    LIST("native_wallpaper_list", AdType.NATIVE),
    NATIVE_FEATURED_THEME_CAROUSEL("native_featured_theme_carousel", AdType.NATIVE),
    INTERSTITIAL_SETTINGS("interstitial_settings", AdType.INTERSTITIAL),
    SETTINGS_CHILD_BANNER("settings_child_banner", AdType.BANNER),
    NATIVE_EDIT_APP("edit_app_native", AdType.NATIVE),
    PAGE_MANAGEMENT_BANNER("page_management_banner", AdType.BANNER);

    public final String configKey;
    public final AdType type;
    public final AdFormat format;
    public final String label;

    AdPlacement(String configKey, AdType type) {
        this.configKey = configKey;
        this.label = name();
        this.type = type;
        this.format = type == AdType.INTERSTITIAL ? AdFormat.INTERSTITIAL
                : type == AdType.BANNER ? AdFormat.BANNER : AdFormat.NATIVE;
    }

    public PlacementConfig getConfig() {
        return RemoteConfigManager.instance.getConfig().getPlacement(configKey);
    }

    public PlacementConfig config() {
        return getConfig();
    }

    public boolean isEnabled() {
        if (!RemoteConfigManager.instance.getConfig().enabled) {
            return false;
        }
        PlacementConfig config = getConfig();
        return config != null && config.enabled;
    }

    public boolean isNative() {
        return format == AdFormat.NATIVE;
    }

    /**
     * Native placements try their next ad unit after a failed load.
     */
    public boolean hasFallback() {
        return isNative();
    }

    /**
     * Interstitials load again after a failure.
     */
    public boolean isRetryable() {
        return format == AdFormat.INTERSTITIAL;
    }

    /**
     * The enabled ad units of the placement, in their configured order.
     */
    public List<AdSlot> getSlots() {
        PlacementConfig config = getConfig();
        if (config == null || config.adUnits == null) {
            return Collections.emptyList();
        }
        ArrayList<AdSlot> slots = new ArrayList<>();
        for (Object unit : config.adUnits) {
            if (unit instanceof AdSlot && ((AdSlot) unit).enabled) {
                slots.add((AdSlot) unit);
            }
        }
        return Collections.unmodifiableList(slots);
    }

    public List adUnits() {
        return getSlots();
    }

    public List getValue() {
        return getSlots();
    }
}
