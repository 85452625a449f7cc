package unnamed;

/**
 * A snapshot of three counts and two flags; the shared empty one (all zero, both flags off) is
 * what MultiCallback and DispatchingListener hand out before any state exists, and what
 * SuspendAction kind 1 passes on. No caller reads its parts yet.
 */
public final class StateSnapshot {
    public final int value1;
    public final int value2;
    public final int value3;
    public final boolean flag1;
    public final boolean flag2;

    public StateSnapshot(int value1, int value2, int value3, boolean flag1, boolean flag2) {
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }
}
