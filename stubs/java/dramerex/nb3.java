package dramerex;

/**
 * Stand-in for an ads SDK internal whose step d() the SDK posts to run later. The ads SDK is not
 * rebuilt, so the step only counts that it ran.
 */
public class nb3 {
    public int runs;

    public void d() {
        runs++;
    }
}
