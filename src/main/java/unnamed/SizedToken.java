package unnamed;

/**
 * A marker object told apart by identity; the number only names it in logs.
 */
public final class SizedToken {
    public final int size;

    public SizedToken(int size) {
        this.size = size;
    }

    @Override
    public final String toString() {
        return "<" + size + ">";
    }
}
