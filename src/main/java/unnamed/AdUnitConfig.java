package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * Holder filled reflectively; the private constructor prevents direct creation.
 */
final class AdUnitConfig {
    @SerializedName(value = "slot")
    String slot;

    @SerializedName(value = "ad_unit_id")
    String adUnitId;

    @SerializedName(value = "no_fill_cooldown_minutes")
    Integer noFillCooldownMinutes;

    @SerializedName(value = "enabled")
    Boolean enabled;

    private AdUnitConfig() {
    }
}
