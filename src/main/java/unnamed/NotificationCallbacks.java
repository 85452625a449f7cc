package unnamed;

/**
 * What a minimal notification list tells its owner: a reply was sent from a row's inline reply
 * field (the reply action's intent has already been fired with the text).
 */
public interface NotificationCallbacks {
    void onReplySent(String notificationKey, CharSequence text);
}
