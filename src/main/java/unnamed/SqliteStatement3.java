package unnamed;

public interface SqliteStatement3 extends AutoCloseable {
    void bindBlob(int i, byte[] bArr);

    void bindNull(int i);

    void bindLong(int i, long j);

    void bindString(int i, String str);

    void reset();

    boolean moveToNext();

    byte[] getBlob(int i);

    String getColumnName(int i);

    int getColumnCount();

    long getLong(int i);

    String getString(int i);

    boolean isNull(int i);

    // Closing throws no checked exception; callers close in finally blocks.
    @Override
    void close();
}
