/*
 * Holds one process-wide map through a static, shared field.
 */
package unnamed;

import java.util.HashMap;

public abstract class CacheRegistry {

    public static final HashMap entries = new HashMap<>();

}
