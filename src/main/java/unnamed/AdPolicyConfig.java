package unnamed;

import java.util.List;

/**
 * The fields are boxed types, so each can stay null, which is distinct from false or 0.
 */
final class AdPolicyConfig {
    @JsonKey("enabled")
    Boolean enabled;
    @JsonKey("access_duration_minutes")
    Integer accessDurationMinutes;
    @JsonKey("counts_toward_total_reward_cap")
    Boolean countsTowardTotalRewardCap;
    @JsonKey("daily_reward_cap")
    Integer dailyRewardCap;
    @JsonKey("no_fill_cooldown_minutes")
    Integer noFillCooldownMinutes;
    @JsonKey("ad_units")
    List<AdSlotConfig> adUnits;

    private AdPolicyConfig() {}
}
