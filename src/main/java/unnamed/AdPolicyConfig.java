/*
 * Holds one ad policy parsed by Gson. Each field takes the JSON key named in its annotation, and
 * the boxed types leave a missing key as null rather than a zero or false default.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

final class AdPolicyConfig {
    @SerializedName("enabled")
    Boolean enabled;
    @SerializedName("access_duration_minutes")
    Integer accessDurationMinutes;
    @SerializedName("counts_toward_total_reward_cap")
    Boolean countsTowardTotalRewardCap;
    @SerializedName("daily_reward_cap")
    Integer dailyRewardCap;
    @SerializedName("no_fill_cooldown_minutes")
    Integer noFillCooldownMinutes;
    @SerializedName("ad_units")
    List<AdSlotConfig> adUnits;

    private AdPolicyConfig() {}
}
