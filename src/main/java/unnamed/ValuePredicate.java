package unnamed;

import java.util.function.Predicate;

/**
 * Tests an entry of a listener stack. Kind 2 matches an entry that holds nothing any more (a
 * missing entry, or a holder whose value was cleared), so that removeIf drops it.
 */
public final class ValuePredicate implements Predicate<Object> {
    public final int kind;

    public ValuePredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object entry) {
        if (entry == null) {
            return true;
        }
        if (entry instanceof ObservableValue) {
            return ((ObservableValue) entry).get() == null;
        }
        return false;
    }
}
