package dramerex;

/**
 * Stand-in for the ad SDK's configuration, the type a component provider hands out
 * (ComponentProvider2.getSdkConfiguration); no member of it is read in this tree.
 */
public final class SdkConfiguration {
}
