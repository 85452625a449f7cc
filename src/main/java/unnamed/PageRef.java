package unnamed;

import java.lang.ref.WeakReference;

/**
 * A weak reference to a page held by a page registry, so a page that went away can be pruned.
 */
public final class PageRef extends WeakReference<Object> {
    public PageRef(Object page) {
        super(page);
    }

}
