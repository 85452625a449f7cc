package unnamed;

import android.os.SystemClock;

import com.lanravik.launcher.one.home.DnaLauncherApp;

/**
 * The desk's premium-appearance entitlement as ThrottledStateChecker reads it: both flags are the
 * plan check for the feature (premium backdrops and backgrounds, custom accent colours). The check
 * stays in force: it asks LauncherUtils3.resolveDebugPlan every time the checker re-reads.
 */
public final class Entitlements implements StatusSource {
    public static final Entitlements DEFAULT = new Entitlements("desk_appearance");

    public final String feature;
    public Boolean enabled;
    public long changedAt;

    public Entitlements(String feature) {
        this.feature = feature;
    }

    @Override
    public int getState() {
        CheckResult result = LauncherUtils3.resolveDebugPlan(DnaLauncherApp.instance, feature);
        Boolean now = result.isEnabled();
        if (!now.equals(enabled)) {
            enabled = now;
            changedAt = SystemClock.uptimeMillis();
        }
        return result.status;
    }

    @Override
    public Boolean getPrimaryFlag() {
        return enabled;
    }

    @Override
    public Boolean getSecondaryFlag() {
        return enabled;
    }

    @Override
    public long getLastChangeTime() {
        return changedAt;
    }
}
