package unnamed;

/** Reports how a started step went; kind 1 reports to a MultiTaskAction's reportState. */
public final class ReportingCallback {
    public final int kind;
    public final Object target;

    public ReportingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void report(boolean failed) {
        ((MultiTaskAction) target).reportState(null, failed);
    }
}
