/*
 * Immutable hash set that keeps its elements in an array, used for copying and list views from
 * offset 0, plus a separate open-addressed table that only contains consults. hashCode returns the
 * stored hash and never recomputes it.
 */
package unnamed;

public final class RegularImmutableSet extends ImmutableSetBase {
    public static final Object[] EMPTY_ARRAY = new Object[0];
    /**
     * Has a zero-length table, so contains returns false without probing.
     */
    public static final RegularImmutableSet EMPTY = new RegularImmutableSet(0, 0, 0, EMPTY_ARRAY, EMPTY_ARRAY);
    public final transient Object[] elements;
    public final transient int hash;
    public final transient Object[] hashTable;
    /**
     * Masks probe indexes into the table; the probe ends only on a match or a null slot, so the
     * table must always keep at least one empty slot.
     */
    public final transient int hashMask;
    public final transient int count;

    public RegularImmutableSet(int hash, int hashMask, int count, Object[] elements, Object[] hashTable) {
        this.elements = elements;
        this.hash = hash;
        this.hashTable = hashTable;
        this.hashMask = hashMask;
        this.count = count;
    }
    @Override
    public final int copyIntoArray(Object[] target) {
        Object[] elements = this.elements;
        int count = this.count;
        // Copies count elements into target starting at index 0; the target needs at least count
        // slots.
        System.arraycopy(elements, 0, target, 0, count);
        return count;
    }
    @Override
    public final Object[] internalArray() {
        return this.elements;
    }

    @Override
    public final boolean contains(Object o) {
        // A null value is never a member.
        if (o == null) {
            return false;
        }
        Object[] hashTable = this.hashTable;
        if (hashTable.length == 0) {
            return false;
        }
        // open-addressing probe until a match or an empty slot
        int index = ActionDispatcher.hashOf(o);
        while (true) {
            // Masking wraps the incremented index back to the start of the table; with mask 7,
            // index 8 becomes slot 0.
            index &= this.hashMask;
            Object candidate = hashTable[index];
            if (candidate == null) {
                return false;
            }
            if (candidate.equals(o)) {
                return true;
            }
            index++;
        }
    }
    @Override
    public final int internalLength() {
        return this.count;
    }
    @Override
    public final int internalOffset() {
        return 0;
    }
    @Override
    public final int hashCode() {
        return this.hash;
    }
    @Override
    public final boolean isPartialView() {
        return false;
    }
    @Override
    public final ListIter listIterator3() {
        return listView().listIterator(0);
    }
    @Override
    public final int size() {
        return this.count;
    }
    @Override
    public final WrappedList asList() {
        Object[] elements = this.elements;
        return WrappedList.create(this.count, elements);
    }
}
