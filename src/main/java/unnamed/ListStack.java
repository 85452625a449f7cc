package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ListStack {
    public final ArrayList items;

    public ListStack(List list) {
        this();
        pushAll(list);
    }

    public final void push(Object obj) {
        checkInitialized();
        items.add(obj);
    }

    public final void pushAll(Collection collection) {
        if (collection == null || collection.isEmpty()) {
            return;
        }
        checkInitialized();
        items.addAll(collection);
    }

    public final void add(Object obj) {
        push(obj);
    }

    /** Hands every entry to the task from the last one up (a popup opening above its anchor). */
    public final void attachAbove(ObjectPredicate task) {
        scanBackward(task);
    }

    /** Hands every entry to the task from the first one down (a popup opening below its anchor). */
    public final void attachBelow(ObjectPredicate task) {
        scanForward(task);
    }

    public final Object peek() {
        if (isEmpty()) {
            return null;
        }
        int size = size();
        return items.get(size - 1);
    }

    public final void checkInitialized() {
        if (items == null) {
            ErrorReporter3.report("list need to init");
        }
    }

    public final boolean isEmpty() {
        ArrayList arrayList = items;
        return arrayList == null || arrayList.isEmpty();
    }

    public final int size() {
        return isEmpty() ? 0 : items.size();
    }

    public final void scanBackward(ObjectPredicate itemPredicate) {
        checkInitialized();
        for (int size = size() - 1; size >= 0; size--) {
            if (itemPredicate.accept3(items.get(size))) {
                return;
            }
        }
    }

    public final void scanForward(ObjectPredicate itemPredicate) {
        checkInitialized();
        int size = size();
        for (int i = 0; i < size; i++) {
            if (itemPredicate.accept3(items.get(i))) {
                return;
            }
        }
    }

    /** Drops the entries whose page has gone (an ObservableValue holding null). */
    public final void compact() {
        checkInitialized();
        items.removeIf(entry -> entry instanceof ObservableValue && ((ObservableValue) entry).get() == null);
    }

    /** Offers the entries to the task from the top (index 0, where pages register) until one takes it. */
    public final void runOnTop(ObjectPredicate task) {
        compact();
        scanForward(task);
    }

    public ListStack(ListStack listStack) {
        this();
        items.addAll(listStack.items);
    }

    public ListStack() {
        this.items = new ArrayList();
    }
}
