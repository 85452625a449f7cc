package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for androidx datastore-preferences' MIGRATE_ALL_KEYS (not served): the empty key set
 * that, compared by identity, stands for every key.
 */
public final class EmptyKeySet {
    public static final Set INSTANCE = new LinkedHashSet();
}
