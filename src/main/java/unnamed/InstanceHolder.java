package unnamed;

public final class InstanceHolder {
    /**
     * Single shared instance holding one TaskDeque and a mutable counter.
     */
    public static final InstanceHolder INSTANCE = new InstanceHolder();
    public final TaskDeque store;
    public int count;

    public InstanceHolder() {
        this.store = new TaskDeque();
    }
}
