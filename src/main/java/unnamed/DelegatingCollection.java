/*
 * Forwards the Collection operations it overrides to whatever collection the subclass returns from
 * delegateCollection(). Each method makes one call and returns the delegate's result unchanged, so
 * return values, exceptions and mutability all come from that collection.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;

public abstract class DelegatingCollection extends DelegatingBase implements Collection {
    @Override // java.util.Collection
    public boolean addAll(Collection collection) {
        return delegateCollection().addAll(collection);
    }

    @Override // java.util.Collection
    public void clear() {
        delegateCollection().clear();
    }

    @Override // java.util.Collection
    public boolean contains(Object obj) {
        return delegateCollection().contains(obj);
    }

    @Override // java.util.Collection
    public boolean containsAll(Collection collection) {
        return delegateCollection().containsAll(collection);
    }

    @Override // java.util.Collection
    public boolean isEmpty() {
        return delegateCollection().isEmpty();
    }

    /**
     * The delegate's own iterator is returned, so Iterator.remove() changes the delegate directly.
     */
    @Override // java.util.Collection, java.lang.Iterable
    public Iterator iterator() {
        return delegateCollection().iterator();
    }

    @Override // java.util.Collection
    public boolean remove(Object obj) {
        return delegateCollection().remove(obj);
    }

    @Override // java.util.Collection
    public boolean removeAll(Collection collection) {
        return delegateCollection().removeAll(collection);
    }

    @Override // java.util.Collection
    public boolean retainAll(Collection collection) {
        return delegateCollection().retainAll(collection);
    }

    @Override // java.util.Collection
    public int size() {
        return delegateCollection().size();
    }

    @Override // java.util.Collection
    public Object[] toArray() {
        return delegateCollection().toArray();
    }

    /**
     * The delegate decides whether objArr is filled in place or a new array is allocated.
     */
    @Override // java.util.Collection
    public Object[] toArray(Object[] objArr) {
        return delegateCollection().toArray(objArr);
    }

    /**
     * Called again on every operation rather than cached, so switching the returned collection
     * redirects all later calls.
     */
    public abstract Collection delegateCollection();
}
