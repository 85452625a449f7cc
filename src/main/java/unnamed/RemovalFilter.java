package unnamed;

import java.util.Collection;
import java.util.function.Predicate;

/** Matches the keys that are not among the kept ones, so that removeIf prunes them. */
public final class RemovalFilter implements Predicate<Object> {
    public final Collection kept;
    public final int kind;

    public RemovalFilter(Collection kept, int kind) {
        this.kept = kept;
        this.kind = kind;
    }

    @Override
    public boolean test(Object key) {
        return !kept.contains(key);
    }
}
