package unnamed;

import java.util.Map;

/**
 * Hooks a feature module exposes to the app: whether it is on and ready, and its remote config.
 */
public interface ModuleHooks {
    void applyConfig(Map config);

    Boolean isEnabled();

    Boolean isInitialized();
}
