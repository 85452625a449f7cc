package unnamed;

/** Posts the paywall's product refreshes to the main thread, where its views are. */
public final class ProductRefresh {
    public static void post(Runnable task) {
        ThreadUtils.runOnMain(task);
    }
}
