package dramerex;

/** Stand-in for the ad SDK's warning type enum (FlagsFactory's default mode maps wire numbers 0-5 to it). */
public enum i10 {
    UNSPECIFIED,
    TAILORED_WARNING_CT_BASE,
    TAILORED_WARNING_CT,
    TAILORED_WARNING_CT_ACCOUNT_INFO,
    TAILORED_WARNING_SUSPICIOUS_BASE,
    TAILORED_WARNING_SUSPICIOUS
}
