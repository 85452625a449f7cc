package dramerex;

/**
 * Stand-in for one of the ad SDK's request-scoped objects that ValueFactory builds values from; no
 * member is used. The ads SDK is not rebuilt.
 */
public class ha1 {
}
