/*
 * Read-only list view over every second slot of a shared array, starting at an offset. It reports
 * itself as a partial view.
 */
package unnamed;

import java.util.Objects;

public final class EntryArrayView extends ImmutableList {
    public final transient Object[] elements;
    public final transient int offset;
    public final transient int length;

    public EntryArrayView(int offset, int length, Object[] elements) {
        this.elements = elements;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int i) {
        WallpaperColorUtils.requireValidIndex(i, this.length);
        // Entries are stored as key/value pairs, so every second slot is read
        int pairIndex = i * 2;
        // For example, with offset 1 and i = 2, slot 5 is read. Offset 0 selects the first item of
        // each pair and offset 1 the second.
        int arrayIndex = pairIndex + this.offset;
        Object obj = this.elements[arrayIndex];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(obj);
        return obj;
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
