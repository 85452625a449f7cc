package unnamed;

import java.util.function.Predicate;

/**
 * Kind 0 matches empty strings, so removeIf drops blank command segments.
 */
public final class StringPredicate implements Predicate<String> {
    public final int kind;

    public StringPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(String value) {
        return value.isEmpty();
    }
}
