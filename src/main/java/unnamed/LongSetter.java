package unnamed;

/**
 * Takes the one long value that its owner hands each record (an id or a time).
 */
public interface LongSetter {
    void setValue(long value);
}
