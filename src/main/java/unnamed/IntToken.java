package unnamed;

/**
 * A marker object told apart by identity; the number only names it in logs.
 */
public final class IntToken {
    public final int id;

    public IntToken(int id) {
        this.id = id;
    }

    @Override
    public final String toString() {
        return "<" + id + ">";
    }
}
