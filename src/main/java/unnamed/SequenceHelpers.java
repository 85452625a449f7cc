package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sequence helpers: asSequence wraps an iterator as a one-pass sequence, toList collects a sequence into a list.
 */
public final class SequenceHelpers {
    private SequenceHelpers() {
    }

    public static Iterable asSequence(final Iterator iterator) {
        return () -> iterator;
    }

    public static List toList(Iterable sequence) {
        ArrayList list = new ArrayList();
        for (Object item : sequence) {
            list.add(item);
        }
        return list;
    }
}
