package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide registry of policies, by name.
 */
public final class PolicyRegistry {
    public static final PolicyRegistry INSTANCE = new PolicyRegistry();

    public final ConcurrentHashMap<String, Object> policies = new ConcurrentHashMap<>();

    public static PolicyRegistry getInstance() {
        return INSTANCE;
    }
}
