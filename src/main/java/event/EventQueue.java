package event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

/**
 * An ordered list of items (windows, listeners, menu rows...) that callers walk with a filter: the
 * walk hands each item to the filter in order and stops at the first one the filter accepts, which
 * it returns (null when none is accepted). A filter that always answers false visits every item.
 */
public class EventQueue<T> {
    private final List<T> items = new ArrayList<>();

    public EventQueue() {
    }

    public EventQueue(Collection<? extends T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    /**
     * Decides on one item. Callers of the launcher's versions override the decision under
     * different names; each name hands on to the next, so whichever one is overridden is asked.
     * Nothing overridden accepts nothing.
     */
    public abstract static class EventFilter<T> {
        public boolean filter(T item) {
            return matches(item);
        }

        public boolean matches(T item) {
            return test(item);
        }

        public boolean test(T item) {
            return accept(item);
        }

        public boolean accept(T item) {
            return false;
        }
    }

    public void add(T item) {
        items.add(item);
    }

    public void post(T item) {
        items.add(item);
    }

    public void addAll(Collection<? extends T> more) {
        if (more != null) {
            items.addAll(more);
        }
    }

    public boolean remove(T item) {
        return items.remove(item);
    }

    public boolean contains(T item) {
        return items.contains(item);
    }

    public void clear() {
        items.clear();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public T get(int index) {
        return items.get(index);
    }

    public T findFirst() {
        return items.isEmpty() ? null : items.get(0);
    }

    /** A copy of the items, in order. */
    public List<T> getEntries() {
        return new ArrayList<>(items);
    }

    public T forEach(EventFilter<T> filter) {
        // A copy is walked, so a filter may change the queue.
        for (T item : new ArrayList<>(items)) {
            if (filter.filter(item)) {
                return item;
            }
        }
        return null;
    }

    public T filter(Predicate<? super T> predicate) {
        for (T item : new ArrayList<>(items)) {
            if (predicate.test(item)) {
                return item;
            }
        }
        return null;
    }
}
