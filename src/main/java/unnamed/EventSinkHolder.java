package unnamed;

/** The target of TaskRunnable kind 4: holds the sender its single events go to. */
public class EventSinkHolder {
    public final EventBatchSender sink;

    public EventSinkHolder(EventBatchSender sink) {
        this.sink = sink;
    }
}
