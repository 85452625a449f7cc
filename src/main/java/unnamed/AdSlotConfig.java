/*
 * Gson model of one ad slot's settings, read from JSON under snake_case keys; the boxed fields
 * stay null when a key is absent.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

final class AdSlotConfig {
    @SerializedName("slot")
    String slot;
    @SerializedName("enabled")
    Boolean enabled;
    @SerializedName("ad_unit_id")
    String adUnitId;
    @SerializedName("no_fill_cooldown_minutes")
    Integer noFillCooldownMinutes;

    private AdSlotConfig() {
    }
}
