/*
 * Gson-mapped interstitial settings whose boxed field types leave absent JSON keys as null rather
 * than false or 0.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

final class InterstitialConfig {
   @SerializedName("enabled")
   Boolean enabled;
   @SerializedName("cooldown_minutes")
   Integer cooldownMinutes;
   @SerializedName("position")
   String position;
   @SerializedName("suppress_after_interstitial_minutes")
   Integer suppressAfterInterstitialMinutes;

   private InterstitialConfig() {}
}
