/*
 * An immutable key pairing an int index with a float scale, for use in hash-based lookups.
 */
package unnamed;

public final class IntFloatKey {
    public final int index;
    public final float scale;

    public IntFloatKey(int i, float f) {
        this.index = i;
        this.scale = f;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntFloatKey)) {
            return false;
        }
        IntFloatKey other = (IntFloatKey)obj;
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which matches
        // the floatToIntBits value used in hashCode.
        if (Float.compare(other.scale, this.scale) == 0 && this.index == other.index) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Float.floatToIntBits(this.scale) + (MathUtils.intHash(this.index) * 31);
    }
}
