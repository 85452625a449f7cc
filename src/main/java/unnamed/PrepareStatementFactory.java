/*
 * Wraps one SqliteDbConnection and hands out statements on it. prepareStatement chooses between a
 * PrimedStatement with empty binding arrays and a CompiledStatement from the statement's first
 * three characters. prepare delegates to the connection's own statement type, and close closes the
 * shared connection.
 */
package unnamed;

import java.util.Locale;

public final class PrepareStatementFactory implements Database, DbConnection {

    public final SqliteDbConnection connection;

    public PrepareStatementFactory(SqliteDbConnection connection) {
        // getClass rejects a null connection at construction with NullPointerException.
        connection.getClass();
        this.connection = connection;
    }

    @Override
    public final PreparedStatementBase prepareStatement(String sql) {
        sql.getClass();
        SqliteDbConnection connection = this.connection;
        connection.getClass();
        // Only the trimmed copy is inspected; both statement types receive the original sql,
        // including its whitespace.
        String temp = kotlin.text.StringsKt.trim((CharSequence) sql).toString();
        // A statement shorter than three characters after trimming skips the check and always
        // becomes a CompiledStatement.
        if (temp.length() >= 3) {
            // Locale.ROOT makes the uppercasing independent of the device locale, so letters such
            // as i map the same everywhere.
            String temp2 = temp.substring(0, 3).toUpperCase(Locale.ROOT);
            temp2.getClass();
            // Statements starting with one of these prefixes get empty binding arrays
            boolean primed;
            // A matching hash alone is not enough: equals must also hold before primed becomes
            // true.
            switch (temp2.hashCode()) {
                case 79487:
                    primed = temp2.equals("");
                    break;
                case 81978:
                    primed = temp2.equals("");
                    break;
                case 85954:
                    primed = temp2.equals("");
                    break;
                default:
                    primed = false;
                    break;
            }
            if (primed) {
                PrimedStatement primedStatement = new PrimedStatement(connection, sql);
                primedStatement.intValues = new int[0];
                primedStatement.longValues = new long[0];
                primedStatement.doubleValues = new double[0];
                primedStatement.stringValues = new String[0];
                primedStatement.blobValues = new byte[0][];
                return primedStatement;
            }
        }
        return new CompiledStatement(connection, sql);
    }

    /** The connection's own step-wise statement, for the callers that take a DbConnection. */
    @Override
    public final DbStatement prepare(String sql) {
        return connection.prepare(sql);
    }

    @Override
    public final void close() {
        // Closes the wrapped connection, which every statement handed out by this object shares.
        connection.close();
    }
}
