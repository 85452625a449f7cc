package dramerex;

/**
 * Stand-in for an ads SDK internal whose value a background task of the SDK reads (c()). The ads
 * SDK is not rebuilt: the value is whatever the SDK side handed in.
 */
public class ri0 {
    public Object value;

    public Object c() {
        return value;
    }
}
