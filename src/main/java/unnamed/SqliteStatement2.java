/*
 * Pooled, reusable SQLite statement that records typed bind values by 1-based index and replays
 * them onto another binder. obtain takes the smallest pooled statement whose capacity covers the
 * request, or makes a new one, and sets its SQL and bind count. release puts the statement back,
 * keyed by capacity. Callers bind values, pass the statement to bindTo, then release it. After
 * release the same instance can be handed to another caller, so it is not to be used again.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public final class SqliteStatement2 implements SqlProgram, SqlBinder {
    /**
     * Keyed by capacity, so the pool keeps one statement per capacity; releasing a second of the
     * same size replaces the first.
     */
    public static final TreeMap POOL = new TreeMap<>();
    public final int capacity;
    public final int[] bindTypes;
    public final long[] longs;
    public final double[] doubles;
    public final String[] strings;
    public final byte[][] blobs;
    public int bindCount;
    public volatile String query;

    public SqliteStatement2(int capacity) {
        this.capacity = capacity;
        // Each array gets one extra slot because bind indices start at 1; slot 0 is never read.
        int size = capacity + 1;
        this.bindTypes = new int[size];
        this.longs = new long[size];
        this.doubles = new double[size];
        this.strings = new String[size];
        this.blobs = new byte[size][];
    }

    public static final SqliteStatement2 obtain(int capacity, String query) {
        TreeMap pool = POOL;
        synchronized (pool) {
            // The smallest capacity not below the request is taken; for example, asking for 3 with
            // 2 and 5 pooled takes the 5.
            Map.Entry entry = pool.ceilingEntry(capacity);
            if (entry != null) {
                pool.remove(entry.getKey());
                SqliteStatement2 newSqliteStatement = (SqliteStatement2) entry.getValue();
                newSqliteStatement.getClass();
                newSqliteStatement.query = query;
                // bindCount is the requested count, not the capacity, and bindTo replays only up
                // to it.
                newSqliteStatement.bindCount = capacity;
                return newSqliteStatement;
            }
        }

        SqliteStatement2 newSqliteStatement = new SqliteStatement2(capacity);
        newSqliteStatement.query = query;
        newSqliteStatement.bindCount = capacity;
        return newSqliteStatement;
    }

    /**
     * acquire and create are the same as obtain.
     */
    public static SqliteStatement2 acquire(int capacity, String query) {
        return obtain(capacity, query);
    }

    public static SqliteStatement2 create(int capacity, String query) {
        return obtain(capacity, query);
    }

    public static SqliteStatement2 f(int capacity, String query) {
        return obtain(capacity, query);
    }

    public final void release() {
        TreeMap pool = POOL;
        synchronized (pool) {
            pool.put(this.capacity, this);
            // Past 15 pooled statements, the largest are dropped until 10 remain.
            if (pool.size() > 15) {
                // The descending iterator removes the highest capacities first; for example, with
                // 16 entries it removes 6.
                Iterator itr = pool.descendingKeySet().iterator();
                itr.getClass();
                for (int i = pool.size() - 10; i > 0; i--) {
                    itr.next();
                    itr.remove();
                }
            }
        }
    }

    @Override
    public final void bindTo(SqlBinder vi) {
        // Replays each index from 1 to bindCount by its recorded type; a bindCount below 1 binds
        // nothing.
        int i = this.bindCount;
        if (1 <= i) {
            int i2 = 1;
            while (true) {
                // Type 0, an index never bound since construction, binds nothing for that index.
                switch (this.bindTypes[i2]) {
                    case 1:
                        vi.bindNull(i2);
                        break;
                    case 2:
                        vi.bindLong(i2, this.longs[i2]);
                        break;
                    case 3:
                        vi.bindDouble(i2, this.doubles[i2]);
                        break;
                    case 4:
                        String str = this.strings[i2];
                        if (str == null) {
                            // A string or blob slot marked as set but holding null is reported
                            // through ErrorReporter5, and the later indices are not bound.
                            ErrorReporter5.invalidState("Required value was null.");
                            return;
                        }
                        vi.bindString(i2, str);
                        break;
                    case 5:
                        byte[] bArr = this.blobs[i2];
                        if (bArr == null) {
                            ErrorReporter5.invalidState("Required value was null.");
                            return;
                        }
                        vi.bindBlob(i2, bArr);
                        break;
                }
                if (i2 == i) {
                    return;
                }
                i2++;
            }
        }
    }

    @Override
    public final void bindLong(int index, long value) {
        this.bindTypes[index] = 2;
        this.longs[index] = value;
    }

    @Override
    public final void bindDouble(int index, double value) {
        this.bindTypes[index] = 3;
        this.doubles[index] = value;
    }

    @Override
    public final void bindString(int index, String value) {
        // A null string is rejected here, by the NullPointerException from getClass.
        value.getClass();
        this.bindTypes[index] = 4;
        this.strings[index] = value;
    }

    @Override
    public final void bindBlob(int index, byte[] value) {
        this.bindTypes[index] = 5;
        this.blobs[index] = value;
    }

    @Override
    public final void bindNull(int index) {
        // Only the type changes; old values in the other arrays stay, but bindTo ignores them for
        // type 1.
        this.bindTypes[index] = 1;
    }

    @Override
    public final String getSql() {
        String str = this.query;
        if (str != null) {
            return str;
        }
        ErrorReporter5.invalidState("Required value was null.");
        return null;
    }

    /**
     * Closing does nothing; a statement returns to the pool only through release.
     */
    @Override
    public final void close() {
    }

    // Short names the DAO code uses.
    public final void a(int index, long value) {
        bindLong(index, value);
    }

    public final void e(int index) {
        bindNull(index);
    }

    public final void o(int index, String value) {
        bindString(index, value);
    }

    public final void g() {
        release();
    }
}
