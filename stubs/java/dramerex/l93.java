package dramerex;

/**
 * Stand-in for the ad SDK's listener of an ad's lifecycle: a() the ad closed, a(int) it failed
 * with a code. The ads SDK is not rebuilt, so nothing listens.
 */
public class l93 {
    public void a() {
    }

    public void a(int code) {
    }
}
