/*
 * Fixed-size, read-only list view over part of a shared array, whose entries sit two slots apart;
 * it reports itself as a partial view of that array.
 */
package unnamed;

import java.util.Objects;

public final class AlternatingImmutableList extends ImmutableList {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public AlternatingImmutableList(int offset, int length, Object[] elements) {
        super();
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override  
    public Object get(int index) {
        // Bounds are checked against length, not the array size, so offset + 2*(length-1) must
        // fall inside elements.
        com.google.common.base.Preconditions.checkElementIndex(index, this.length);
        // Elements sit in every second slot, starting at offset.
        Object element = this.elements[(index * 2) + this.offset];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(element);
        return element;
    }

    @Override  
    public boolean isPartialView() {
        return true;
    }

    @Override  
    public int size() {
        return this.length;
    }
}
