package dramerex;

/** Stand-in for the ad SDK's ad format enum (FlagsFactory mode 2 maps wire numbers 0-8 to it). */
public enum kr0 {
    FORMAT_UNKNOWN,
    FORMAT_BANNER,
    FORMAT_INTERSTITIAL,
    FORMAT_REWARDED,
    FORMAT_REWARDED_INTERSTITIAL,
    FORMAT_APP_OPEN,
    FORMAT_NATIVE,
    FORMAT_ICON,
    FORMAT_SWIPEABLE_INTERSTITIAL,
    UNRECOGNIZED
}
