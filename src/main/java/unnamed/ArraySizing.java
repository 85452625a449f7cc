package unnamed;

/** Growth of the flat arrays behind the immutable-collection builders. */
public final class ArraySizing {
    private ArraySizing() {
    }

    /**
     * At least minCapacity: the old capacity grown by half plus one, or the next power of two when
     * that is still short; Integer.MAX_VALUE once it overflows.
     */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
