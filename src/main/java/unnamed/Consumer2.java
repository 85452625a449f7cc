package unnamed;

/**
 * Takes one value, of whatever type its producer hands on.
 */
public interface Consumer2 {
    void accept(Object value);

    /** Told instead of accept when the producer had no value; most consumers just skip it. */
    default void onEmpty() {
    }
}
