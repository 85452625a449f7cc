package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Sequence helpers: V wraps an iterator as a one-pass sequence, X collects a sequence into a list.
 */
public final class v75 {
    private v75() {
    }

    public static Iterable V(final Iterator iterator) {
        return () -> iterator;
    }

    public static List X(Iterable sequence) {
        ArrayList list = new ArrayList();
        for (Object item : sequence) {
            list.add(item);
        }
        return list;
    }
}
