package unnamed;

import android.content.Context;

/**
 * Where the pro entitlement comes from. The program installs DnaServerEntitlementProvider through
 * AppConfig; ProviderUtils falls back to ConsentInfoProvider, which has no entitlement backend:
 * it keeps the defaults (no event to hand out, nothing to warm up, sync or refresh).
 */
public interface EntitlementProvider {
    default void warmUp() {
    }

    void resetState(Context context);

    default ProStateSource getProStateSource(Context context) {
        return SkinManager.getInstance(context);
    }

    CheckResult queryEntitlement(Context context, String productId);

    /** The last entitlement event, or null when there is none. */
    default EntitlementState getEntitlementEvent(Context context, String productId) {
        return null;
    }

    void registerListener(Context context, ResultListener3 listener);

    void unregisterListener(Context context, ResultListener3 listener);

    default void schedulePremiumSync(Context context, TaggedHolder3 callback) {
    }

    default void refresh(Context context) {
    }
}
