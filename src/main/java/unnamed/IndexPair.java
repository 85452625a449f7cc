package unnamed;

/**
 * A (first, second) pair of indexes, -1 for none; kind tells what they index (17: a widget
 * group and the item in it).
 */
public final class IndexPair {
    public final int first;
    public final int second;
    public final int kind;

    public IndexPair(int first, int second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }
}
