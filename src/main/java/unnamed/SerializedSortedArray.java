/*
 * Serialization form of a sorted collection, holding only its comparator and element array. On
 * deserialization, readResolve replaces this object with a rebuilt SortedResult, so callers never
 * receive the proxy itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

public final class SerializedSortedArray implements Serializable {
    public final Comparator comparator;
    private static final long serialVersionUID = 0L;
    public final Object[] elements;

    public SerializedSortedArray(Comparator comparator, Object[] elements) {
        this.comparator = comparator;
        this.elements = elements;
    }

    /**
     * Copies the elements into a buffer that starts at 4 slots and is grown with
     * SortedSetBuilder.grownCapacity when there are more than 4. It then hands the comparator,
     * count and buffer to SortedWrapper.create. A null comparator fails at Objects.requireNonNull
     * before any copying.
     */
    public Object readResolve() {
        LauncherUtils4.checkNonNegative(4, "initialCapacity");
        Object[] contents = new Object[4];
        Comparator comparator = this.comparator;
        Objects.requireNonNull(comparator);
        Object[] objElements = this.elements;
        int objCount = objElements.length;
        LauncherBackupUtils.checkNonNullArgs(objCount, objElements);
        if (4 < objCount) {
            contents = Arrays.copyOf(contents, SortedSetBuilder.grownCapacity(4, objCount));
        }
        System.arraycopy(objElements, 0, contents, 0, objCount);
        SortedResult sorted = SortedWrapper.create(comparator, objCount, contents);
        sorted.elements.size();
        return sorted;
    }
}
