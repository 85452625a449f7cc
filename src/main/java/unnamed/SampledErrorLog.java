package unnamed;

import android.content.SharedPreferences;

/**
 * Part of the analytics stand-in: PersistedConfig's sampled error record, kept in its preferences
 * under three keys: when sampling started, how many errors were seen since, and the one kept.
 */
public final class SampledErrorLog {
    public final Object config;
    public final Object startKey;
    public final Object countKey;
    public final Object valueKey;

    public SampledErrorLog(PersistedConfig config, String name) {
        this.config = config;
        this.startKey = name + ":start";
        this.countKey = name + ":count";
        this.valueKey = name + ":value";
    }

    /** Starts a new sampling period now, with no error counted or kept. */
    public final void reset() {
        PersistedConfig owner = (PersistedConfig) config;
        owner.checkOnWorkerThread();
        SharedPreferences.Editor edit = owner.getPreferences().edit();
        edit.remove((String) countKey);
        edit.remove((String) valueKey);
        edit.putLong((String) startKey, System.currentTimeMillis());
        edit.apply();
    }
}
