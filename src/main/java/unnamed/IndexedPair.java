/*
 * IndexedTuple with exactly two elements plus an index.
 */
package unnamed;

public final class IndexedPair extends IndexedTuple {

    public IndexedPair(int index, Object first, Object second) {
        super(index, first, second);
    }
}
