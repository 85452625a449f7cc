package unnamed;

/** Hands a ReviewManager to the task that drops its dead service (ReleasableTask kind 1). */
public final class ManagerHolder {
    public final ReviewManager manager;

    public ManagerHolder(ReviewManager manager) {
        this.manager = manager;
    }
}
