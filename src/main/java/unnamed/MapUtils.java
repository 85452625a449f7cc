package unnamed;

public final class MapUtils {
    public static FreezableMap merge(Object first, Object second) {
        FreezableMap result = (FreezableMap) first;
        FreezableMap other = (FreezableMap) second;
        if (other.isEmpty()) {
            return result;
        } else {
            if (!result.mutable) {
                result = result.freeze();
            }

            result.checkMutable();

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
