package unnamed;

/**
 * The error an availability check ended with: its code (1 to 4 are the known ones), which
 * MultiTaskAction.reportState turns into a StatusReporter status.
 */
public final class StatusError {
    public final int code;

    public StatusError(int code) {
        this.code = code;
    }
}
