package unnamed;

/** Sends a batch of telemetry events (a one-event log send wraps its event in an array). */
public interface EventBatchSender {
    void send(Event[] events);
}
