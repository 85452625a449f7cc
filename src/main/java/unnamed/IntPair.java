/*
 * Immutable pair of ints compared by value, so it can serve as a hash key.
 */
package unnamed;

public final class IntPair {
    public final int x;
    public final int y;

    public IntPair(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntPair)) {
            return false;
        }
        IntPair intPair = (IntPair) obj;
        return this.x == intPair.x && this.y == intPair.y;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Computes 31 * x + y: (2, 3) hashes to 65, while (1, 0) and (0, 31) both hash to 31, a
        // collision that equals then tells apart.
        return (this.x * 31) + this.y;
    }

    @Override // java.lang.Object
    public final String toString() {
        // Writes "(x," and then passes y and ")" to ConcatHelpers.appendIntThenString.
        return ConcatHelpers.appendIntThenString(new StringBuilder("(").append(this.x).append(","), this.y, ")");
    }
}
