package unnamed;

import java.util.HashMap;

/**
 * The measurement component's per-app configuration store (ComponentContext2.config/settings,
 * AppServices.configStore). Holds the event evaluators by app id; an app without one logs its
 * events unchanged.
 */
public final class ConfigStore {
    /** App id to its EventEvaluator; guarded by the store. */
    public final HashMap evaluators = new HashMap();
    /** Whether the app runs in monitoring mode, and the store's own flag; off until set. */
    public boolean monitoring;
    public boolean flagSet;

    public boolean isMonitoring() {
        return monitoring;
    }

    public boolean isFlagSet() {
        return flagSet;
    }

    public boolean isEnabled(String appId, BooleanPreference flag) {
        return getBoolean(appId, flag);
    }

    /** A flag's value for the app; the flags are shared by every app here, so the id is not read. */
    public boolean getBoolean(String appId, BooleanPreference flag) {
        return (Boolean) flag.getValue();
    }
}
