package unnamed;

/**
 * Boxed field types let each value stay null, distinct from false or zero.
 */
final class InterstitialConfig {
   @JsonField("enabled")
   Boolean enabled;
   @JsonField("cooldown_minutes")
   Integer cooldownMinutes;
   @JsonField("position")
   String position;
   @JsonField("suppress_after_interstitial_minutes")
   Integer suppressAfterInterstitialMinutes;

   private InterstitialConfig() {}
}
