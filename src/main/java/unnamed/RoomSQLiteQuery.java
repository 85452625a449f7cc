package unnamed;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * A read query with its arguments, bound by 1-based index before it runs. acquire makes one for
 * argCount arguments (f is the same call); release drops the bound values.
 */
public final class RoomSQLiteQuery implements SupportSQLiteQuery {
    // The binding type codes that TaggedCallbackHolder.writeFields reads back.
    public static final int LONG = 1;
    public static final int DOUBLE = 2;
    public static final int STRING = 3;
    public static final int BLOB = 4;
    public static final int NULL = 5;

    public final String sql;
    public final int argCount;
    public final int[] bindingTypes;
    public final long[] longBindings;
    public final double[] doubleBindings;
    public final String[] stringBindings;
    public final byte[][] blobBindings;

    public RoomSQLiteQuery(int argCount, String sql) {
        this.sql = sql;
        this.argCount = argCount;
        int size = argCount + 1;
        this.bindingTypes = new int[size];
        this.longBindings = new long[size];
        this.doubleBindings = new double[size];
        this.stringBindings = new String[size];
        this.blobBindings = new byte[size][];
    }

    public static RoomSQLiteQuery acquire(int argCount, String sql) {
        return new RoomSQLiteQuery(argCount, sql);
    }

    public final void bindNull(int index) {
        bindingTypes[index] = NULL;
    }

    public final void bindLong(int index, long value) {
        bindingTypes[index] = LONG;
        longBindings[index] = value;
    }

    public final void bindDouble(int index, double value) {
        bindingTypes[index] = DOUBLE;
        doubleBindings[index] = value;
    }

    public final void bindString(int index, String value) {
        bindingTypes[index] = STRING;
        stringBindings[index] = value;
    }

    public final void bindBlob(int index, byte[] value) {
        bindingTypes[index] = BLOB;
        blobBindings[index] = value;
    }

    public final void release() {
        java.util.Arrays.fill(bindingTypes, 0);
        java.util.Arrays.fill(stringBindings, null);
        java.util.Arrays.fill(blobBindings, null);
    }

    @Override
    public final String getSql() {
        return sql;
    }

    @Override
    public final int getArgCount() {
        return argCount;
    }

    @Override
    public final void bindTo(SupportSQLiteProgram program) {
        for (int index = 1; index <= argCount; index++) {
            switch (bindingTypes[index]) {
                case NULL:
                    program.bindNull(index);
                    break;
                case LONG:
                    program.bindLong(index, longBindings[index]);
                    break;
                case DOUBLE:
                    program.bindDouble(index, doubleBindings[index]);
                    break;
                case STRING:
                    program.bindString(index, stringBindings[index]);
                    break;
                case BLOB:
                    program.bindBlob(index, blobBindings[index]);
                    break;
                default:
                    break;
            }
        }
    }
}
