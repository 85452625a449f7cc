package analytics;

/**
 * One named value reported with an event (e.g. "failed" with the error message).
 */
public class ReportEvent {
    public final String key;
    public final String value;

    public ReportEvent(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
