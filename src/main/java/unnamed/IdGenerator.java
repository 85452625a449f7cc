/*
 * Holds one shared AtomicInteger counter that starts at 1.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class IdGenerator {
    public static final AtomicInteger NEXT_ID = new AtomicInteger(1);
}
