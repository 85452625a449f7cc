/*
 * Stamps timestamp onto the workspec row whose id is workSpecId, using a database connection
 * passed to invoke. Kind 0 sets schedule_requested_at and returns the change count. Any other kind
 * sets last_enqueue_time and returns Unit. Every throwable is rethrown unchanged through
 * sneakyThrow.
 */
package unnamed;

public final class WorkSpecUpdateFunction implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final long timestamp;
    public final String workSpecId;

    public WorkSpecUpdateFunction(int i, long j, String str) {
        kind = i;
        timestamp = j;
        workSpecId = str;
    }

    public final Object invoke(Object o) {
        try {
            int kind = this.kind;
            String workSpecId = this.workSpecId;
            long timestamp = this.timestamp;
            DbConnection workDatabase = (DbConnection) o;
            switch(kind) {
                case 0:
                    // getClass throws NullPointerException on a null connection before any
                    // statement is prepared.
                    workDatabase.getClass();
                    String sql = "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
                    DbStatement statement = workDatabase.prepare(sql);
                    int changeCount;
                    try {
                        // Bind indexes are 1-based and follow the placeholders: 1 is the time, 2
                        // the row id.
                        statement.bindLong(1, timestamp);
                        statement.bindString(2, workSpecId);
                        statement.step();
                        // The count is read after step has run the UPDATE and before the finally
                        // closes the statement.
                        changeCount = IntUtils.getChangeCount(workDatabase);
                    } finally {
                        // Closes the statement even if binding, stepping or counting throws.
                        statement.close();
                    }

                    return changeCount;
                default:
                    workDatabase.getClass();
                    sql = "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
                    statement = workDatabase.prepare(sql);
                    try {
                        statement.bindLong(1, timestamp);
                        statement.bindString(2, workSpecId);
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return Unit.INSTANCE;
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave unwrapped; sneakyThrow never returns, and its return type
            // only lets this line use throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
