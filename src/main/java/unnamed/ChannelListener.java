package unnamed;

/** Told of each crash log the App Center channel sends: before sending, then its success or failure. */
public interface ChannelListener {
    void onBeforeSending(ChannelLog entity);

    void onSendingSucceeded(ChannelLog entity);

    void onSendingFailed(ChannelLog entity, Exception exception);
}
