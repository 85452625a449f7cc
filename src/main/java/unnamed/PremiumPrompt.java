package unnamed;

import android.content.Context;

/** Sends a user who picked a premium-only item to the billing screen. */
public final class PremiumPrompt {

    public static void show(Context context) {
        if (context != null) {
            BillingNavigator.openBillingManager(context);
        }
    }
}
