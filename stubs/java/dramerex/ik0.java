package dramerex;

/**
 * Stand-in for one of the ad SDK's shared objects that SwitchSupplier provides (its single instance
 * a); no other member is used. The ads SDK is not rebuilt.
 */
public final class ik0 {
    public static final ik0 a = new ik0();
}
