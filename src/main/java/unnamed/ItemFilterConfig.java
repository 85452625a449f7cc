package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The lists that decide how launcher items are filtered: keys and packages that are main,
 * single, excluded or blocked.
 */
public final class ItemFilterConfig {
    public final Set mainKeys = new HashSet();
    public final Set singlePackages = new HashSet();
    public final Set packageNames = new HashSet();
    public final Set excludedKeys = new HashSet();
    public final Set blockedClassNames = new HashSet();
    public final Set excludedClasses = new HashSet();
    public final Set excludedPackages = new HashSet();
}
