package dramerex;

/**
 * Stand-in for the ad SDK's ad request message; o() is its default (empty) instance. The ads SDK
 * is not rebuilt.
 */
public final class q8 {
    private static final q8 DEFAULT = new q8();

    public static q8 o() {
        return DEFAULT;
    }
}
