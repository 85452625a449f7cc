package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

/**
 * The launcher's pages in display order, held weakly (PageRef). The list may be filled lazily:
 * ensureLoaded runs the loader once, the first time the pages are needed.
 */
public final class PageList {
    public final ArrayList<PageRef> items = new ArrayList<>();
    private Supplier<List<Object>> loader;
    private boolean loaded;

    public PageList() {
        this.loaded = true;
    }

    public PageList(Supplier<List<Object>> loader) {
        this.loader = loader;
    }

    public synchronized void ensureLoaded() {
        if (loaded) {
            return;
        }
        loaded = true;
        Supplier<List<Object>> source = loader;
        loader = null;
        if (source != null) {
            List<Object> pages = source.get();
            if (pages != null) {
                for (Object page : pages) {
                    items.add(new PageRef(page));
                }
            }
        }
    }

    public void add(Object page) {
        items.add(new PageRef(page));
    }

    public Object get(int index) {
        return items.get(index).get();
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /** Drops the entries whose page was collected. */
    public void prune() {
        Iterator<PageRef> it = items.iterator();
        while (it.hasNext()) {
            if (it.next().get() == null) {
                it.remove();
            }
        }
    }
}
