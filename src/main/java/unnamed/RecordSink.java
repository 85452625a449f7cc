package unnamed;

/** Gets each pending purchase record that is read back. */
public interface RecordSink {
    void onRecord(TaskRecord record);
}
