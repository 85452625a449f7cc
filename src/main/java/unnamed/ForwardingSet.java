/*
 * Gives the collection-backed behaviour of dramerex.p83 the Set type, without adding any members.
 */
package unnamed;

import java.util.Collection;
import java.util.Set;

public final class ForwardingSet extends dramerex.p83 implements Set {
    public ForwardingSet(Collection collection) {
        super(collection);
    }
}
