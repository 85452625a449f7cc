package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

/**
 * A list that callers read and change through items. Built over a
 * caller's list, it shares that list until the first prepare, which gives it a list of its own, so changes made
 * through items after that never reach the caller's list.
 */
public final class ItemCounter {
    public ArrayList items;
    /** True while items is the list the constructor was given. */
    private boolean shared;

    public ItemCounter() {
        this.items = new ArrayList();
    }

    /** Over the given list: an ArrayList is shared until prepare, any other list is copied. */
    public ItemCounter(List list) {
        if (list instanceof ArrayList) {
            this.items = (ArrayList) list;
            this.shared = true;
        } else {
            this.items = new ArrayList(list);
        }
    }

    /** Makes items this counter's own list before it is read by index or changed in place. */
    public void prepare() {
        if (this.shared) {
            this.items = new ArrayList(this.items);
            this.shared = false;
        }
    }

    public int size() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public boolean hasItems() {
        return !this.items.isEmpty();
    }

    public void add(Object item) {
        prepare();
        this.items.add(item);
    }

    /** Adds the list's items after its own. */
    public void fillFrom(List list) {
        prepare();
        this.items.addAll(list);
    }

    public void addAll(Collection collection) {
        prepare();
        this.items.addAll(collection);
    }

    /** The last item, or null when there is none. */
    public Object last() {
        return this.items.isEmpty() ? null : this.items.get(this.items.size() - 1);
    }

    /** Hands each item, first to last, to the registrar. */
    public void forEachItem(ComponentRegistrar registrar) {
        ArrayList snapshot = new ArrayList(this.items);
        for (int i = 0; i < snapshot.size(); i++) {
            registrar.addRow(snapshot.get(i));
        }
    }

    /** Hands each item, last to first, to the registrar. */
    public void forEachItemReversed(ComponentRegistrar registrar) {
        ArrayList snapshot = new ArrayList(this.items);
        for (int i = snapshot.size() - 1; i >= 0; i--) {
            registrar.addRow(snapshot.get(i));
        }
    }

    /** Hands each item, first to last, to the consumer. */
    public void h(Consumer consumer) {
        ArrayList snapshot = new ArrayList(this.items);
        for (int i = 0; i < snapshot.size(); i++) {
            consumer.accept(snapshot.get(i));
        }
    }
}
