package dramerex;

/**
 * Stand-in for the ad SDK's ad request as signal providers and filters see it; no member is used.
 * The ads SDK is not rebuilt.
 */
public class sa2 {
}
