package unnamed;

/** Whether a refresh is pending, guarded by lock; the refresh's completion clears it. */
public final class RefreshState {
    public final Object lock = new Object();
    public boolean pending;
}
