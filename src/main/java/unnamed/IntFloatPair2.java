/*
 * Immutable pairing of an int index and a float scale, compared field by field.
 */
package unnamed;

public final class IntFloatPair2 {
    public final int index;
    public final float scale;

    public IntFloatPair2(int index, float scale) {
        this.index = index;
        this.scale = scale;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else {
            if (o instanceof IntFloatPair2) {
                IntFloatPair2 other = (IntFloatPair2) o;
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // keeps equals consistent with floatToIntBits in hashCode.
                if (Float.compare(other.scale, this.scale) == 0 && this.index == other.index) {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = MathUtils.intHash(index);
        // Combines as 31 times intHash(index) plus the float's raw bits.
        return Float.floatToIntBits(scale) + (result * 31);
    }
}
