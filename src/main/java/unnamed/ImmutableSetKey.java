/*
 * Value key pairing a set with an optional JsonParser filter. Equality and hash cover both parts,
 * and a null filter matches only another null. EMPTY wraps an empty set with no filter.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Set;

public final class ImmutableSetKey {
    public static final ImmutableSetKey EMPTY;
    public final Set values;
    public final JsonParser filter;

    static {
        ArrayList arrayList = new ArrayList();
        EMPTY = new ImmutableSetKey(CollectionUtils.toSet(arrayList), null);
    }

    public ImmutableSetKey(Set list, JsonParser jsonParser) {
        this.values = list;
        this.filter = jsonParser;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ImmutableSetKey) {
            ImmutableSetKey setKey = (ImmutableSetKey) obj;
            return setKey.values.equals(this.values) && java.util.Objects.equals(setKey.filter, this.filter);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // For an empty set (hash 0) this gives (0+1517)*41 = 62197. The filter's hash is added
        // only when a filter is present.
        int i = (this.values.hashCode() + 1517) * 41;
        JsonParser filter = this.filter;
        return filter != null ? i + filter.hashCode() : i;
    }
}
