package dramerex;

/**
 * Stand-in for an ads SDK internal whose value a background task of the SDK reads (b()). The ads
 * SDK is not rebuilt: the value is whatever the SDK side handed in.
 */
public class re {
    public Object value;

    public Object b() {
        return value;
    }

    /** The SDK's handler of an app's package checksums (the SDK is not rebuilt: nothing is sent). */
    public static void a(Object owner, java.util.List checksums) {
    }
}
