/*
 * Applied to a Database, writes timestamp into one column of the workspec row whose id equals
 * workSpecId. Mode 0 sets schedule_requested_at, and any other mode sets last_enqueue_time.
 */
package unnamed;

/** Updates a timestamp column of a work spec row. */
public final class UpdateWorkSpecAction implements ValueFunction {
    public final int mode;
    public final long timestamp;
    public final String workSpecId;

    public UpdateWorkSpecAction(int i, long j, String str) {
        this.mode = i;
        this.timestamp = j;
        this.workSpecId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Database db = (Database) obj;
                SqliteStatement3 st = db.prepareStatement(
                        "UPDATE workspec SET schedule_requested_at=? WHERE id=?");
                try {
                    // SQLite parameters are 1-based: 1 is the new time and 2 the row id.
                    st.bindLong(1, this.timestamp);
                    st.bindString(2, this.workSpecId);
                    // Runs the prepared UPDATE; the finally block closes the statement even when
                    // binding or execution throws.
                    st.moveToNext();
                    // Mode 0 returns whatever finishUpdate gives for the database, while the other
                    // mode returns UnitSingleton.INSTANCE.
                    return CollectionUtils.finishUpdate(db);
                } finally {
                    st.close();
                }
            default:
                Database db2 = (Database) obj;
                SqliteStatement3 st2 = db2.prepareStatement(
                        "UPDATE workspec SET last_enqueue_time=? WHERE id=?");
                try {
                    st2.bindLong(1, this.timestamp);
                    st2.bindString(2, this.workSpecId);
                    st2.moveToNext();
                    return UnitSingleton.INSTANCE;
                } finally {
                    st2.close();
                }
        }
    }
}
