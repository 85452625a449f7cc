package dramerex;

/**
 * Stand-in for one of the ad SDK's injected objects that SwitchSupplier provides; no member is used.
 * The ads SDK is not rebuilt.
 */
public final class si1 {
}
