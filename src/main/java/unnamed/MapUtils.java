package unnamed;

public final class MapUtils {
    public static FieldMap merge(Object first, Object second) {
        FieldMap result = (FieldMap) first;
        FieldMap other = (FieldMap) second;
        if (other.isEmpty()) {
            return result;
        } else {
            if (!result.mutable) {
                result = result.mutableCopy();
            }

            result.ensureMutable();

            if (!other.isEmpty()) {
                result.putAll(other);
            }

            return result;
        }
    }

    /**
     * The initial capacity a hash map needs to hold expectedSize entries under the default 0.75
     * load factor without a rehash: 12 gives 17; sizes below 3 get size + 1, and sizes from 2^30
     * up are capped at Integer.MAX_VALUE.
     */
    public static int mapCapacity(int expectedSize) {
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1073741824) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
