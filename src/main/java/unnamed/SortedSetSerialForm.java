/*
 * Serial form of a sorted set that stores its comparator and element array. On deserialization,
 * readResolve rebuilds a SortedArraySet from these fields.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

public final class SortedSetSerialForm implements Serializable {
    private static final long serialVersionUID = 0;
    public final Comparator comparator;
    public final Object[] elements;

    public SortedSetSerialForm(Comparator comparator, Object[] objArr) {
        this.comparator = comparator;
        this.elements = objArr;
    }

    public Object readResolve() {
        com.google.common.base.Preconditions.checkArgument(4 >= 0, "%s cannot be negative but was: %s", "initialCapacity", 4);
        Object[] objArr = new Object[4];
        Comparator comparator = this.comparator;
        Objects.requireNonNull(comparator);
        Object[] elements = this.elements;
        int length = elements.length;
        ElementChecks.checkNotNull(length, elements);
        // The buffer starts with 4 slots and grows through expandedCapacity only when more
        // elements are needed; 3 elements fit as is, while 10 force growth.
        if (4 < length) {
            objArr = Arrays.copyOf(objArr, ArraySizing.expandedCapacity(4, length));
        }
        System.arraycopy(elements, 0, objArr, 0, length);
        // The factory also receives length, because slots of objArr past length hold no copied
        // elements.
        SortedArraySet aa4Var = SortedSetFactory.createSet(comparator, length, objArr);
        aa4Var.elementList.size();
        return aa4Var;
    }
}
