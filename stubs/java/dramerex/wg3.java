package dramerex;

/**
 * Stand-in for the ad SDK's flag value wrapper: a(vf3) wraps a long value. The ads SDK is not
 * rebuilt.
 */
public final class wg3 {
    public final Object value;

    private wg3(Object value) {
        this.value = value;
    }

    public static wg3 a(vf3 value) {
        return new wg3(value);
    }
}
