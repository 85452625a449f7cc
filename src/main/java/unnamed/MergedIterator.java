/*
 * Chains two iterators, draining the first before the second, in a mode fixed by the constructor.
 * Mode 0 passes elements through unchanged; mode 1 wraps each Integer from the first and each
 * String from the second as a ScriptString.
 */
package unnamed;

import java.util.Iterator;

public final class MergedIterator implements Iterator<Object> {
    public final int mode;
    public final Iterator first, second;

    /**
     * Selects mode 1, so first must yield Integers and second Strings, or next throws
     * ClassCastException.
     */
    public MergedIterator(IndexMarker marker, Iterator first, Iterator second) {
        this.mode = 1;
        this.first = first;
        this.second = second;
    }

    public MergedIterator(Iterator first, Iterator second) {
        this.mode = 0;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean hasNext() {
        return switch (mode) {
            case 0 -> first.hasNext() || second.hasNext();
            default -> first.hasNext() ? true : second.hasNext();
        };
    }

    @Override
    public final Object next() {
        return switch (mode) {
            // Once both are exhausted, second.next() decides what is thrown.
            case 0 -> first.hasNext() ? first.next() : second.next();
            default -> {
                if (first.hasNext()) {
                    yield new ScriptString(((Integer) first.next()).toString());
                } else if (second.hasNext()) {
                    yield new ScriptString((String) second.next());
                } else {
                    ExceptionFactory.throwNoSuchElement();
                    yield null;
                }
            }
        };
    }
}
