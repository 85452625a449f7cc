/*
 * Singleton EntitlementProvider whose queryEntitlement combines a stored entitlement check at the
 * current time with LauncherPrefs into a CheckResult. Listeners are only added to and removed from
 * a copy-on-write list here, and resetState does nothing.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ConsentInfoProvider implements EntitlementProvider {
    public static final ConsentInfoProvider INSTANCE = new ConsentInfoProvider();
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    @Override
    public final void registerListener(Context context, ResultListener3 listener) {
        // addIfAbsent keeps a single entry for a listener that is registered twice.
        this.listeners.addIfAbsent(listener);
    }

    @Override
    public final void unregisterListener(Context context, ResultListener3 listener) {
        this.listeners.remove(listener);
    }

    @Override
    public final void resetState(Context context) {
    }

    @Override
    public final CheckResult queryEntitlement(Context context, String key) {
        StoreResult dikEntitilmentInfo = null;
        // A RuntimeException from the store leaves the info null, and that null is still passed to
        // CheckResult.of.
        try {
            EntitlementStore s = EntitlementStore.getInstance(context.getApplicationContext());
            dikEntitilmentInfo = s.checkEntitlement(System.currentTimeMillis());
        } catch (RuntimeException unused) {
        }
        LauncherPrefs po = null;
        try {
            po = (LauncherPrefs) ((ServiceRegistry2) AppContainer.instance).get(LauncherPrefs.class);
        } catch (RuntimeException unused2) {
        }
        boolean premiumEnabled = false;
        // Premium is true only when LauncherPrefs resolves from AppContainer and
        // isPremiumPurchased accepts the info. Without prefs, the pay method passed on is an empty
        // string.
        if (po != null && LauncherPrefs.isPremiumPurchased(dikEntitilmentInfo)) {
            premiumEnabled = true;
        }
        return CheckResult.of(dikEntitilmentInfo, premiumEnabled, po == null ? "" : LauncherPrefs.getPremiumPayMethod());
    }
}
