/*
 * Turns an iterator of Strings into one of ScriptString, wrapping each element as it is read; an
 * element that is not a String throws ClassCastException on next.
 */
package unnamed;

import java.util.Iterator;

public final class StringIteratorWrapper implements Iterator {
    public final Iterator delegate;

    public StringIteratorWrapper(Iterator delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override
    public final Object next() {
        return new ScriptString((String) this.delegate.next());
    }
}
