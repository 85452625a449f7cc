package unnamed;

import android.content.Context;

/**
 * Billing stand-in: the paywall's store loader, started when a paywall closes or cannot be shown.
 * The store is not rebuilt, so nothing is loaded and the paywall's features stay unpaid;
 * loading would be true while a load runs.
 */
public final class PaywallLoader {
    public static boolean loading;

    public static void load(Context context) {
        // No store to load from: nothing starts, so loading stays false.
    }
}
