package dramerex;

/**
 * Stand-in for an ads SDK internal whose step c() the SDK posts to run later. The ads SDK is not
 * rebuilt, so the step only counts that it ran.
 */
public class vv1 {
    public int runs;

    public void c() {
        runs++;
    }
}
