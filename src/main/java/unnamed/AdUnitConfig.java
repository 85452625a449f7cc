/*
 * Gson binding for one ad placement's JSON object. Each field maps to the snake_case key named in
 * its SerializedName annotation. The numbers and flags use boxed types, so a key missing from the
 * JSON leaves its field null rather than 0 or false. The ad_units key holds a nested list of
 * AdSlotConfig, and collapsible holds an InterstitialConfig object.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class AdUnitConfig {
    @SerializedName(value = "slot")
    String slot;

    @SerializedName(value = "ad_unit_id")
    String adUnitId;

    @SerializedName(value = "no_fill_cooldown_minutes")
    Integer noFillCooldownMinutes;

    @SerializedName(value = "enabled")
    Boolean enabled;

    // The placement's other keys, as DnaAdsConfig.fromJsonModel reads them.
    @SerializedName(value = "type")
    String type;

    /**
     * Each element of the JSON array is bound as an AdSlotConfig.
     */
    @SerializedName(value = "ad_units")
    List<AdSlotConfig> adUnits;

    @SerializedName(value = "cache_ttl_minutes")
    Integer cacheTtlMinutes;

    @SerializedName(value = "media_aspect_ratio")
    String mediaAspectRatio;

    @SerializedName(value = "scene_enter_cooldown_minutes")
    Integer sceneEnterCooldownMinutes;

    @SerializedName(value = "slot_refresh_minutes")
    Integer slotRefreshMinutes;

    @SerializedName(value = "show_cooldown_minutes")
    Integer showCooldownMinutes;

    @SerializedName(value = "collapsible")
    InterstitialConfig collapsible;

    /**
     * With this private no-argument constructor, Gson's reflective binding builds instances, not
     * other code.
     */
    private AdUnitConfig() {
    }
}
