/*
 * Adapts an Android SQLiteProgram to StatementBinder, passing each bind and close through with the
 * same 1-based parameter index.
 */
package unnamed;

import android.database.sqlite.SQLiteProgram;

import java.util.Objects;

public class SqliteProgramBinder implements StatementBinder {

    public final SQLiteProgram program;

    public SqliteProgramBinder(final SQLiteProgram program) {
        // A null program fails here at construction instead of on the first bind.
        this.program = Objects.requireNonNull(program);
    }

    @Override
    public final void bindLong(final int n, final long value) {
        this.program.bindLong(n, value);
    }

    @Override
    public final void bindBlob(final int n, final byte[] value) {
        // A null array throws NullPointerException. SQL NULL has to go through bindNull.
        this.program.bindBlob(n, Objects.requireNonNull(value));
    }

    @Override
    public final void close() {
        this.program.close();
    }

    @Override
    public final void bindNull(final int n) {
        this.program.bindNull(n);
    }

    @Override
    public final void bindString(final int n, final String value) {
        // Same rule as bindBlob: a null string throws, so callers must use bindNull for NULL
        // values.
        this.program.bindString(n, Objects.requireNonNull(value));
    }

    @Override
    public final void bindDouble(final int n, final double value) {
        this.program.bindDouble(n, value);
    }
}
