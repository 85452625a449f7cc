package unnamed;

import android.content.Context;

/**
 * The metro screen's pro check (MetroScreen.entitlements): whether the pro tiles and options may
 * be used. The check stays in force: it asks the entitlement plan for "metro_pro" every time.
 */
public final class MetroEntitlements {
    public final SlotStore2 activity;

    public MetroEntitlements(SlotStore2 activity) {
        this.activity = activity;
    }

    public final boolean checkEntitlement() {
        Context context = activity.getApplicationContext();
        return LauncherUtils3.resolveDebugPlan(context, "metro_pro").isEnabled();
    }
}
