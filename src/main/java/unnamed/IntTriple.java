/*
 * A mutable holder of three ints; a component is zero unless the three-int constructor sets it.
 */
package unnamed;

public final class IntTriple {
    public int x;
    public int y;
    public int z;

    public IntTriple() {
        x = 0;
        y = 0;
        z = 0;
    }

    public IntTriple(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    // Leaves all components at zero.
    public IntTriple(int marker) {}
}
