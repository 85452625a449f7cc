/*
 * Holds a group of Disposable resources that are disposed together, using one of two storage modes
 * chosen by kind: 0 keeps them in an open-addressed ObjectHashSet, and any other value keeps them
 * in a LinkedList. The volatile disposed flag is first read without locking as a fast path, then
 * read again under the instance lock before resources is touched. Once dispose has run, the flag
 * stays true and the storage is dropped. After that, add disposes its argument at once and remove
 * returns false.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class DisposableContainer implements Disposable {

    public final int kind;
    public volatile boolean disposed;
    /**
     * Either null, an ObjectHashSet (kind 0) or a LinkedList (any other kind). It is created on
     * the first add and set back to null by dispose.
     */
    public Object resources;

    public DisposableContainer(int kind) {
        this.kind = kind;
    }

    public final boolean add(Disposable disposable) {
        switch (kind) {
            case 0 -> {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            ObjectHashSet disposables = (ObjectHashSet) resources;
                            if (disposables == null) {
                                disposables = new ObjectHashSet();
                                // capacity 16, load factor 0.75
                                int capacity = 1 << 32 - Integer.numberOfLeadingZeros(15);
                                disposables.mask = capacity - 1;
                                disposables.maxSize = (int) (0.75F * capacity);
                                disposables.keys = new Object[capacity];
                                resources = disposables;
                            }
                            disposables.add(disposable);
                            return true;
                        }
                    }
                }
                // Reached once the container is disposed: the caller's resource is disposed right
                // away instead of being stored, and false reports that it was not added.
                disposable.dispose();
                return false;
            }
            default -> {
                if (!disposed) {
                    synchronized (this) {
                        if (!disposed) {
                            LinkedList pendingList = (LinkedList) resources;
                            if (pendingList == null) {
                                pendingList = new LinkedList();
                                resources = pendingList;
                            }
                            pendingList.add(disposable);
                            return true;
                        }
                    }
                }
                disposable.dispose();
                return false;
            }
        }
    }

    public final boolean remove(Disposable disposable) {
        switch (kind) {
            case 0 -> {
                if (disposed) {
                    return false;
                }
                synchronized (this) {
                    if (disposed) {
                        return false;
                    }
                    ObjectHashSet disposables = (ObjectHashSet) resources;
                    if (disposables == null) {
                        return false;
                    }
                    // open-addressing lookup with linear probing
                    Object[] keys = disposables.keys;
                    int mask = disposables.mask;
                    // The multiply and the xor with the upper 16 bits spread the hash before
                    // masking. The lookup must mix the hash the same way entries are placed, or it
                    // probes the wrong slots. With mask 15, only the low four bits of the mixed
                    // value pick the starting slot.
                    int hash = disposable.hashCode() * -1640531527;
                    int index = (hash ^ hash >>> 16) & mask;
                    Object current = keys[index];
                    if (current == null) {
                        return false;
                    }
                    if (!current.equals(disposable)) {
                        do {
                            // Linear probing wraps around: from slot 15 with mask 15 the next
                            // index is 0. Reaching an empty slot ends the search with false.
                            index = index + 1 & mask;
                            current = keys[index];
                            if (current == null) {
                                return false;
                            }
                        } while (!current.equals(disposable));
                    }
                    disposables.removeEntry(index, mask, keys);
                    return true;
                }
            }
            default -> {
                if (disposed) {
                    return false;
                }
                synchronized (this) {
                    if (disposed) {
                        return false;
                    }
                    LinkedList pendingList = (LinkedList) resources;
                    if (pendingList != null && pendingList.remove(disposable)) {
                        return true;
                    }
                    return false;
                }
            }
        }
    }

    /**
     * Disposes the argument only when remove actually found and removed it. A resource that is not
     * in this container, or any call after disposal, leaves the resource untouched and returns
     * false.
     */
    public final boolean removeAndDispose(Disposable disposable) {
        switch (kind) {
            case 0 -> {
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
            default -> {
                if (remove(disposable)) {
                    disposable.dispose();
                    return true;
                }
                return false;
            }
        }
    }

    @Override
    public final void dispose() {
        List errors;
        switch (kind) {
            case 0 -> {
                if (disposed) {
                    return;
                }
                ObjectHashSet disposables;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    // The flag is set and the storage detached inside the lock, but the resources
                    // are disposed after the lock is released. A resource whose dispose calls back
                    // into this container therefore does not run under the lock. Because resources
                    // is already null, no other thread can add to the detached set.
                    disposed = true;
                    disposables = (ObjectHashSet) resources;
                    resources = null;
                }
                if (disposables == null) {
                    return;
                }
                errors = null;
                // Walks the backing array slot by slot; empty slots fail the instanceof test and
                // are skipped.
                for (Object key : disposables.keys) {
                    if (key instanceof Disposable) {
                        try {
                            ((Disposable) key).dispose();
                        } catch (Throwable error) {
                            // Every error that CompatUtils.rethrowIfFatal lets through is
                            // collected, so one failing resource doesn't stop the others from
                            // being disposed.
                            CompatUtils.rethrowIfFatal(error);
                            if (errors == null) {
                                errors = new ArrayList();
                            }
                            errors.add(error);
                        }
                    }
                }
                // With exactly one error, that error is handed to ErrorReporter.propagate before
                // the CompositeException line. With two or more, all of them are wrapped in one
                // CompositeException.
                if (errors != null) {
                    if (errors.size() == 1) {
                        ErrorReporter.propagate((Throwable) errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
            default -> {
                if (disposed) {
                    return;
                }
                List pendingList;
                synchronized (this) {
                    if (disposed) {
                        return;
                    }
                    disposed = true;
                    pendingList = (LinkedList) resources;
                    resources = null;
                }
                if (pendingList == null) {
                    return;
                }
                errors = null;
                // Same error collection as the set mode, visiting resources in the order they were
                // added to the list.
                for (Iterator pendingListIterator = pendingList.iterator(); pendingListIterator.hasNext(); ) {
                    Disposable scheduledRunnable = (Disposable) pendingListIterator.next();
                    try {
                        scheduledRunnable.dispose();
                    } catch (Throwable error) {
                        CompatUtils.rethrowIfFatal(error);
                        if (errors == null) {
                            errors = new ArrayList();
                        }
                        errors.add(error);
                    }
                }
                if (errors != null) {
                    if (errors.size() == 1) {
                        ErrorReporter.propagate((Throwable) errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
        }
    }
}
