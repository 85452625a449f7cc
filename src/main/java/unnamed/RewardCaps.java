/*
 * Gson-mapped daily reward and abandon caps; the Integer fields stay null when a key is missing.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

final class RewardCaps {
  @SerializedName("total_reward_cap_per_local_day")
  Integer totalRewardCapPerLocalDay;

  @SerializedName("total_abandon_cap_per_local_day")
  Integer totalAbandonCapPerLocalDay;

  private RewardCaps() {}
}
