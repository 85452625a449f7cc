package unnamed;

import java.util.Iterator;

/** Helpers for code paths that cannot go on. */
public final class RuntimeHelpers {
    private RuntimeHelpers() {
    }

    /** The error for an element the caller cannot handle: the iterator's next element, named. */
    public static RuntimeException errorFor(Iterator iterator) {
        Object element = iterator.next();
        return new UnsupportedOperationException("Unsupported element: " + (element == null ? "null" : element.getClass().getName()));
    }
}
