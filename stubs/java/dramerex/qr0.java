package dramerex;

/** Stand-in for the ad SDK's tag enum (FlagsFactory mode 1 maps wire number 0 to it). */
public enum qr0 {
    TAG_UNKNOWN,
    UNRECOGNIZED
}
