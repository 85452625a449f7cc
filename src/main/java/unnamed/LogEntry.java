package unnamed;

/**
 * One logged use of a command: the command's handle and when it was used (epoch ms).
 */
public final class LogEntry {
    public String handle;
    public long time;

    public LogEntry() {
    }

    public LogEntry(String handle, long time) {
        this.handle = handle;
        this.time = time;
    }
}
