package unnamed;

/** A compiled SQL program whose arguments are bound by 1-based index. */
public interface SqlProgram {
    void bindNull(int index);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);

    void bindString(int index, String value);

    void bindBlob(int index, byte[] value);

    // The query side that SqliteStatement2 overrides: its SQL text, binding its arguments to a
    // program, and closing.
    String getSql();

    void bindTo(SqlBinder program);

    void close();
}
