package unnamed;

import java.util.function.BiFunction;

/**
 * Merge function for counters kept in a map: kind 2 adds the new count to the old one.
 */
public final class LongSummer implements BiFunction<Long, Long, Long> {
    public final int kind;

    public LongSummer(int kind) {
        this.kind = kind;
    }

    @Override
    public final Long apply(Long current, Long added) {
        return current + added;
    }
}
