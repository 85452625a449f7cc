/*
 * Creates the single INSTANCE once during class initialization; the class has no instance fields
 * or methods.
 */
package unnamed;

import java.util.Collections;
import java.util.Map;

/**
 * Holds the shared instance.
 */
public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE;

    static {
        SharedInstanceHolder holder = new SharedInstanceHolder();
        Map map = Collections.EMPTY_MAP;
        INSTANCE = holder;
    }
}
