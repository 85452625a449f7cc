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
}
