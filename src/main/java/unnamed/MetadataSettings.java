/*
 * Reads session settings from the application's manifest meta-data, which is loaded once in the
 * constructor. Each getter returns null when its key is absent, so a caller can tell an unset
 * value apart from a real one and fall back elsewhere. fetchSettings has nothing to fetch and
 * returns Unit at once.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Bundle;

/** {@link SettingsProvider} backed by the application's manifest meta-data. */
public final class MetadataSettings implements SettingsProvider {

    private static final String SESSIONS_ENABLED_META_DATA_NAME = "firebase_sessions_enabled";
    private static final String SESSIONS_RESTART_TIMEOUT_META_DATA_NAME = "firebase_sessions_sessions_restart_timeout";
    private static final String SESSIONS_SAMPLE_RATE_META_DATA_NAME = "firebase_sessions_sampling_rate";

    public MetadataSettings(Context context) {
        try {
            // Dereferences context so that a null argument fails here with NullPointerException.
            context.getClass();

            Bundle metaData =
                    context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                            .metaData;
            // An app with no meta-data yields null, and Bundle.EMPTY lets the getters call
            // containsKey without a null check.
            this.metaData = metaData == null ? Bundle.EMPTY : metaData;
        } catch (Throwable e) {
            
            // The checked PackageManager.NameNotFoundException is passed on unchanged, without
            // being declared.
            throw rethrowUnchecked(e);
        }
    }

    public final Bundle metaData;

    @Override
    public final Boolean getSessionsEnabled() {
        BaseBundle metaData = this.metaData;
        if (metaData.containsKey(SESSIONS_ENABLED_META_DATA_NAME)) {
            return metaData.getBoolean(SESSIONS_ENABLED_META_DATA_NAME);
        }
        
        return null;
        
    }

    @Override
    public final Object fetchSettings(Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final TimeDefaults getSessionRestartTimeout() {
        BaseBundle metaData = this.metaData;
        if (metaData.containsKey(SESSIONS_RESTART_TIMEOUT_META_DATA_NAME)) {
            // The value is read as an int count of seconds; for example, 1800 becomes a duration
            // of 1800 seconds.
            long duration =
                    DurationUtils.toDuration(metaData.getInt(SESSIONS_RESTART_TIMEOUT_META_DATA_NAME), DurationUnit.SECONDS);
            
            return new TimeDefaults(duration);
        }
        
        return null;
        
    }

    @Override
    public final Double getSamplingRate() {
        BaseBundle metaData = this.metaData;
        if (metaData.containsKey(SESSIONS_SAMPLE_RATE_META_DATA_NAME)) {
            return metaData.getDouble(SESSIONS_SAMPLE_RATE_META_DATA_NAME);
        }
        
        return null;
        
    }

    /**
     * The unchecked cast to T lets a checked Throwable escape a method that declares none, and the
     * return type only lets callers write throw.
     */
    private static <T extends Throwable>
    RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
