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

    /**
     * Answers sink for feature (MultiTypeHelper kind 1): success only while the source grants the
     * feature, asked on every call; otherwise an error status (13) naming the feature.
     */
    public static void resolve(ResultSink sink, EntitlementSource source, FeatureFlag feature) {
        if (source != null && source.isEntitled(feature)) {
            sink.onAuthResult(AuthResult.SUCCESS);
        } else {
            sink.onAuthResult(new AuthResult(13, null, "Feature " + feature.name + " is not entitled"));
        }
    }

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
