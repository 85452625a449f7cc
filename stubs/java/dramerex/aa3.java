package dramerex;

/**
 * Stand-in for an ads SDK internal whose value a background task of the SDK reads (b()). The ads
 * SDK is not rebuilt: the value is whatever the SDK side handed in.
 */
public class aa3 {
    public Object value;

    public Object b() {
        return value;
    }
}
