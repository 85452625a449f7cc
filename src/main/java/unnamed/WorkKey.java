package unnamed;

/** Identifies one run of a work spec: its id and generation. Equal keys name the same run. */
public final class WorkKey {
    public final String workSpecId;
    public final int generation;

    public WorkKey(String workSpecId, int generation) {
        this.workSpecId = workSpecId;
        this.generation = generation;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof WorkKey)) return false;
        WorkKey k = (WorkKey) o;
        return generation == k.generation && workSpecId.equals(k.workSpecId);
    }

    @Override
    public int hashCode() {
        return workSpecId.hashCode() * 31 + generation;
    }

    @Override
    public String toString() {
        return "WorkGenerationalId(workSpecId=" + workSpecId + ", generation=" + generation + ')';
    }
}
