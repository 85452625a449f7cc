package dramerex;

/**
 * Stand-in for the ad SDK's change notifier: runs the change for the count it is handed. The ads
 * SDK is not rebuilt.
 */
public final class o33 {
    private o33() {
    }

    public static void a(Integer count, Runnable change) {
        change.run();
    }
}
