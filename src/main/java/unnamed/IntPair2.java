/*
 * Pair of ints that passes x and y unchanged to IntPairBase.
 */
package unnamed;

public final class IntPair2 extends IntPairBase {
    public IntPair2(int x, int y) {
        super(x, y);
    }
}
