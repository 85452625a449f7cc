/*
 * Holds one static, insertion-ordered set shared by every user of this class.
 */
package unnamed;

import java.util.LinkedHashSet;

public abstract class PendingSetHolder {
    public static final LinkedHashSet pendingSet = new LinkedHashSet();
}
