package dramerex;

/**
 * Stand-in for an ads SDK internal: c() reads the value handed in, b() (a posted step) drops it.
 * The ads SDK is not rebuilt.
 */
public class dp0 {
    public Object value;

    public Object c() {
        return value;
    }

    public void b() {
        value = null;
    }
}
