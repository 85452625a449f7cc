/*
 * Closeable interface with one bind method for each SQL value type (blob, double, long, null and
 * string), each taking a parameter index; SqlStatement implements it.
 */
package unnamed;

import java.io.Closeable;

public interface StatementBinder extends Closeable {
    public abstract void bindBlob(int index, byte[] value);

    public abstract void bindDouble(int index, double value);

    public abstract void bindLong(int index, long value);

    public abstract void bindNull(int index);

    public abstract void bindString(int index, String value);
}
