/*
 * Immutable map from String keys to sorted sets of values, packed into one Object array and one
 * int array. Slots 0 to offsets[0]-1 hold the entries, each a key paired with an IndexRangeSet
 * bound to this map and that entry's index. The values follow, and offsets[i+1] marks where entry
 * i's values end. The two-map constructor merges two such maps in key order, combining the values
 * of shared keys, and then closes the gap left by collapsed keys.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SortedArrayMap2 extends AbstractMap {
    public static final KeyComparator KEY_COMPARATOR = new KeyComparator(10);
    /**
     * Built with index -1, unlike the per-entry ranges, which get their entry's index; entrySet
     * returns this one object.
     */
    public final IndexRangeSet entrySetView = new IndexRangeSet(this, -1);
    /**
     * Caches for the derived hash code and string; the arrays are not written after construction,
     * so cached values stay consistent.
     */
    public Integer cachedHashCode = null;
    public String cachedToString = null;
    /**
     * Entries come first, then all values back to back. Entry i's values sit from offsets[i] up to
     * offsets[i+1], so entry 0's values start at offsets[0], right after the last entry.
     */
    public final Object[] keysAndValues;
    /**
     * offsets[0] is both the entry count and the index where values start; the empty map uses {0}.
     */
    public final int[] offsets;

    public SortedArrayMap2(SortedArrayMap2 first, SortedArrayMap2 second) {
        int size = first.size();
        // writePos starts at the largest possible entry count, reserving one slot per entry of
        // both maps before any value is written. Shared keys later leave some of those slots
        // unused.
        int writePos = second.size() + size;

        // offsets[size] is the end of each map's used slots, so the sum bounds the merged length;
        // two maps with 2 entries and 3 values each give 10.
        int keysLength = first.offsets[first.size()] + second.offsets[second.size()];
        int offsetsLength = writePos + 1;

        Object[] tmpKeysAndValues = new Object[keysLength];
        int[] tmpOffsets = new int[offsetsLength];

        tmpOffsets[0] = writePos;
        Map.Entry firstEntry = first.entryAt(0);
        Map.Entry secondEntry = second.entryAt(0);

        int secondIndex = 0;
        int firstIndex = 0;
        int entryIndex = 0;
        // Merges the two key-ordered entry lists the way merge sort does; entryAt returning null
        // marks an exhausted side.
        outer:
        while (firstEntry != null || secondEntry != null) {
            int nextEntryIndex = entryIndex + 1;
            if (firstEntry != null) {
                if (secondEntry != null) {
                    int keyOrder = ((String) firstEntry.getKey()).compareTo((String) secondEntry.getKey());
                    if (keyOrder == 0) {
                        secondIndex++;
                        firstIndex++;
                        String key = (String) firstEntry.getKey();
                        // The new entry refers to this map under construction, so its range is
                        // read through the final arrays.
                        tmpKeysAndValues[entryIndex] = new AbstractMap.SimpleImmutableEntry<>(key, new IndexRangeSet(this, entryIndex));
                        IndexRangeSet firstRange = (IndexRangeSet) firstEntry.getValue();
                        IndexRangeSet secondRange = (IndexRangeSet) secondEntry.getValue();
                        int firstPos = 0;
                        int secondPos = 0;
                        // Merge the values of both ranges in comparator order; equal values are kept once
                        while (true) {
                            int end = firstRange.getEnd();
                            SortedArrayMap2 firstTable = firstRange.table;
                            // Both ranges are used up: record where this key's values end and move
                            // both maps to their next entry.
                            if (firstPos >= end - firstRange.getStart() && secondPos >= secondRange.getEnd() - secondRange.getStart()) {
                                tmpOffsets[nextEntryIndex] = writePos;
                                firstEntry = first.entryAt(firstIndex);
                                secondEntry = second.entryAt(secondIndex);
                                entryIndex = nextEntryIndex;
                                continue outer;
                            }
                            int valueOrder;
                            // An exhausted side forces the choice: 1 takes from the second range
                            // and -1 from the first. VALUE_ORDER is consulted only when both
                            // ranges still have values.
                            if (firstPos == firstRange.getEnd() - firstRange.getStart()) {
                                valueOrder = 1;
                            } else if (secondPos == secondRange.getEnd() - secondRange.getStart()) {
                                valueOrder = -1;
                            } else {
                                valueOrder = 0;
                            }
                            int currentFirstPos;
                            if (valueOrder == 0) {
                                KeyComparator comparator = MapComparators.VALUE_ORDER;
                                int firstValueIndex = firstRange.getStart() + firstPos;
                                Object firstValue = firstTable.keysAndValues[firstValueIndex];
                                int secondValueIndex = secondRange.getStart() + secondPos;
                                currentFirstPos = firstPos;
                                Object secondValue = secondRange.table.keysAndValues[secondValueIndex];
                                valueOrder = MapComparators.VALUE_ORDER.compare(firstValue, secondValue);
                            } else {
                                currentFirstPos = firstPos;
                            }
                            Object value;
                            if (valueOrder < 0) {
                                firstPos = currentFirstPos + 1;
                                int valueIndex = firstRange.getStart() + currentFirstPos;
                                value = firstTable.keysAndValues[valueIndex];
                            } else {
                                int nextSecondPos = secondPos + 1;
                                int valueIndex = secondRange.getStart() + secondPos;
                                value = secondRange.table.keysAndValues[valueIndex];
                                // Equal values advance both positions but are written once, so
                                // {1,3} and {2,3} merge to 1, 2, 3.
                                if (valueOrder == 0) {
                                    secondPos = nextSecondPos;
                                    firstPos = currentFirstPos + 1;
                                } else {
                                    secondPos = nextSecondPos;
                                    firstPos = currentFirstPos;
                                }
                            }
                            tmpKeysAndValues[writePos] = value;
                            writePos++;
                        }
                    }
                    // Distinct keys: the smaller key's whole value range is copied. On a tie the
                    // second map's entry is taken, but equal keys never reach here because they
                    // continue the outer loop.
                    if (keyOrder >= 0) {
                        secondIndex++;
                        writePos = appendEntry(secondEntry, entryIndex, writePos, tmpKeysAndValues, tmpOffsets);
                        secondEntry = second.entryAt(secondIndex);
                    } else {
                        firstIndex++;
                        writePos = appendEntry(firstEntry, entryIndex, writePos, tmpKeysAndValues, tmpOffsets);
                        firstEntry = first.entryAt(firstIndex);
                    }
                } else {
                    firstIndex++;
                    writePos = appendEntry(firstEntry, entryIndex, writePos, tmpKeysAndValues, tmpOffsets);
                    firstEntry = first.entryAt(firstIndex);
                }
            } else {
                secondIndex++;
                writePos = appendEntry(secondEntry, entryIndex, writePos, tmpKeysAndValues, tmpOffsets);
                secondEntry = second.entryAt(secondIndex);
            }
            entryIndex = nextEntryIndex;
        }

        // entryIndex is now the merged entry count, while valuesStart is the reserved count; the
        // difference is the number of shared keys. Example: {a:[1,3], b:[2]} and {a:[2,3], c:[5]}
        // reserve 4 entry slots but yield 3 entries, so shift is 1 and offsets [4,7,8,9] become
        // [3,6,7,8].
        int valuesStart = tmpOffsets[0];
        int shift = valuesStart - entryIndex;
        if (shift != 0) {
            for (int i2 = 0; i2 <= entryIndex; i2++) {
                tmpOffsets[i2] -= shift;
            }
            // After the shift, offsets[entryIndex] is the total used length. In the example that
            // is 8: 3 entries plus 5 values.
            int finalKeys = tmpOffsets[entryIndex];
            int keysToCopy = finalKeys - entryIndex;
            Object[] objArr2;
            // A much larger buffer is replaced by a right-sized array that receives the entries.
            // Otherwise the values are moved down inside the same array, which System.arraycopy
            // handles even though the ranges overlap.
            if (isSparse(keysLength, finalKeys)) {
                objArr2 = new Object[finalKeys];
                System.arraycopy(tmpKeysAndValues, 0, objArr2, 0, entryIndex);
            } else {
                objArr2 = tmpKeysAndValues;
            }
            System.arraycopy(tmpKeysAndValues, valuesStart, objArr2, entryIndex, keysToCopy);
            tmpKeysAndValues = objArr2;
        }
        this.keysAndValues = tmpKeysAndValues;
        // Only entryCount + 1 offsets are meaningful; the array is trimmed only when isSparse
        // finds the spare room large.
        int totalOffsets = tmpOffsets[0] + 1;
        int[] finalOffsets = tmpOffsets;
        if (isSparse(offsetsLength, totalOffsets)) {
            finalOffsets = Arrays.copyOf(tmpOffsets, totalOffsets);
        }
        this.offsets = finalOffsets;
    }

    /**
     * Example: 20 slots with 17 used gives 180 > 170, so true; with 18 used, 180 > 180 is false.
     * Arrays of 16 slots or fewer never count as sparse.
     */
    public static boolean isSparse(int maxSize, int actualSize) {
        // true for arrays above 16 slots that would use less than 90% of their length
        return maxSize > 16 && maxSize * 9 > actualSize * 10;
    }

    /**
     * Copies an entry's whole value range from its source map to position offset and stores a new
     * entry for this map at entryIndex. It then records the end in offsets[entryIndex + 1] and
     * returns the next write position. The range's start is the previous end, already stored in
     * offsets.
     */
    public final int appendEntry(Map.Entry entry, int entryIndex, int offset, Object[] keys, int[] offsets) {
        IndexRangeSet indexRangeSet = (IndexRangeSet) entry.getValue();
        int size = indexRangeSet.getEnd() - indexRangeSet.getStart();
        System.arraycopy(indexRangeSet.table.keysAndValues, indexRangeSet.getStart(), keys, offset, size);
        String s = (String) entry.getKey();
        keys[entryIndex] = new AbstractMap.SimpleImmutableEntry<>(s, new IndexRangeSet(this, entryIndex));
        offset += size;
        offsets[entryIndex + 1] = offset;

        return offset;
    }

    /**
     * An index below the entry count returns the stored entry; any other index, including the one
     * just past the last entry, returns null.
     */
    public final Map.Entry entryAt(int i) {
        if (i < this.offsets[0]) {
            return (Map.Entry) this.keysAndValues[i];
        }
        return null;
    }

    @Override
    public final Set entrySet() {
        return this.entrySetView;
    }

    @Override
    public final int hashCode() {
        // Computed once by AbstractMap from the entries and then reused.
        if (this.cachedHashCode == null) {
            this.cachedHashCode = Integer.valueOf(super.hashCode());
        }
        return this.cachedHashCode.intValue();
    }

    @Override
    public final String toString() {
        if (this.cachedToString == null) {
            this.cachedToString = super.toString();
        }
        return this.cachedToString;
    }

    /**
     * Builds the empty map: no entries and offsets {0}, so entryAt always returns null. The
     * iterator checks cannot throw for the empty list, and isSparse(0, 0) is false, so the
     * zero-length array is kept.
     */
    public SortedArrayMap2() {
        List list = Collections.EMPTY_LIST;
        Iterator iterator = list.iterator();
        if (iterator.hasNext()) {
            throw CollectionErrors.unexpected(iterator);
        }
        int iSize = list.size();
        Object[] objArr = new Object[iSize];
        Iterator iterator2 = list.iterator();
        if (iterator2.hasNext()) {
            throw CollectionErrors.unexpected(iterator2);
        }
        int[] iArr = {0};
        this.keysAndValues = isSparse(iSize, 0) ? Arrays.copyOf(objArr, 0) : objArr;
        this.offsets = iArr;
    }
}
