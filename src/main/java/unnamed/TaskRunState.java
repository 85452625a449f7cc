package unnamed;

/** Where a task that may run at most once stands: not run yet, cancelled before it ran, or started. */
public enum TaskRunState {
    NOT_RUN,
    CANCELLED,
    STARTED
}
