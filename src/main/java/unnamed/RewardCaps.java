package unnamed;

final class RewardCaps {
  @JsonName("total_reward_cap_per_local_day")
  Integer totalRewardCapPerLocalDay;

  @JsonName("total_abandon_cap_per_local_day")
  Integer totalAbandonCapPerLocalDay;

  private RewardCaps() {}
}
