package unnamed;

/**
 * One running process of this app: its name, pid, importance and whether it is the app's
 * default process (the one named in the application info).
 */
public final class ProcessEntry {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessEntry(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProcessEntry)) {
            return false;
        }
        ProcessEntry entry = (ProcessEntry) other;
        return processName.equals(entry.processName) && pid == entry.pid
                && importance == entry.importance && isDefaultProcess == entry.isDefaultProcess;
    }

    @Override
    public int hashCode() {
        int hash = ((processName.hashCode() * 1000003) ^ pid) * 1000003;
        hash = (hash ^ importance) * 1000003;
        return hash ^ (isDefaultProcess ? 1231 : 1237);
    }

    @Override
    public String toString() {
        return "ProcessDetails(processName=" + processName + ", pid=" + pid + ", importance="
                + importance + ", isDefaultProcess=" + isDefaultProcess + ")";
    }
}
