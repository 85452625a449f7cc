package unnamed;

/**
 * Takes one value, of whatever type its producer hands on.
 */
public interface Consumer2 {
    void accept(Object value);
}
