package dramerex;

/**
 * Stand-in for the ad SDK's ad response as a mediation adapter sees it; no member is used. The
 * ads SDK is not rebuilt.
 */
public class ga2 {
}
