package unnamed;

/**
 * DataStore's integer updates of one work spec. Built with a kind (setFlag): the work spec's stop
 * reason is set. Built without one (setIndex): its next-schedule-time override is cleared, but
 * only while the override still has the given generation.
 */
public final class FlagOperation implements ValueFunction {
    public final String workSpecId;
    public final int value;
    public final int kind;

    public FlagOperation(String workSpecId, int value, int kind) {
        this.workSpecId = workSpecId;
        this.value = value;
        this.kind = kind;
    }

    public FlagOperation(int value, String workSpecId) {
        this.workSpecId = workSpecId;
        this.value = value;
        this.kind = 0;
    }

    @Override
    public final Object invoke(Object obj) {
        Database db = (Database) obj;
        SqliteStatement3 st = db.prepareStatement(this.kind == 1
                ? "UPDATE workspec SET stop_reason=? WHERE id=?"
                : "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)");
        try {
            if (this.kind == 1) {
                st.bindLong(1, this.value);
                st.bindString(2, this.workSpecId);
            } else {
                st.bindString(1, this.workSpecId);
                st.bindLong(2, this.value);
            }
            st.moveToNext();
            return UnitSingleton.INSTANCE;
        } finally {
            st.close();
        }
    }
}
