/*
 * Static shared state: an insertion-ordered pendingKeys set, plus lastTag and lastId, both null at
 * start.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class StateHolder4 {
    public static final LinkedHashSet pendingKeys = new LinkedHashSet<>();

    public static String lastTag;

    public static Integer lastId;
}
