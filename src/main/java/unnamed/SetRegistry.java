/*
 * Exposes one process-wide, mutable HashSet through a static field, with unchecked element types.
 */
package unnamed;

import java.util.HashSet;

public abstract class SetRegistry {
    public static final HashSet entries = new HashSet();
}
