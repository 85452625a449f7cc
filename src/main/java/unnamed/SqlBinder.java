package unnamed;

/** Takes the values of a statement's parameters, by 1-based index. */
public interface SqlBinder {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);
}
