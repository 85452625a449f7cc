package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * An unmodifiable list of app references (such as the apps excluded from the desk).
 */
public final class RefList {
    public final List refs;

    public RefList(List refs) {
        this.refs = Collections.unmodifiableList(refs);
    }

    public static RefList copyOf(Collection refs) {
        return new RefList(new ArrayList(refs));
    }

    public int size() {
        return refs.size();
    }

    public boolean contains(Object ref) {
        return refs.contains(ref);
    }
}
