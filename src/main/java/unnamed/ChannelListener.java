package unnamed;

/** Told of each log that a reporting channel sends: before sending, and whether it went. */
public interface ChannelListener {
    void onBeforeSending(ChannelLog entity);

    void onSendingSucceeded(ChannelLog entity);

    void onSendingFailed(ChannelLog entity, Exception exception);
}
