package unnamed;

/**
 * A byte-array value converter role of LegacyRebuildHelper: wraps bytes as a value, reads them back,
 * makes an empty list value.
 */
public interface ParserOptions {
    Object asObject(byte[] bytes);

    byte[] toByteArray(Object value);

    Object createEmptyList();
}
