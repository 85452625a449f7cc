package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A registry's state that a kind-15 SharedState copies: entries, factories, tags and groups. */
public final class RegistryState {
    public final Map<Object, Object> entries = new HashMap<>();
    public final Map<Object, Object> factories = new HashMap<>();
    public final Map<Object, Object> tags = new HashMap<>();
    public final Map<Object, Object> groups = new HashMap<>();
}
