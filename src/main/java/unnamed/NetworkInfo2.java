package unnamed;

/**
 * The network a logged event was sent over, as the event encoders register it;
 * NetworkConnectionInfo holds the values.
 */
public abstract class NetworkInfo2 {
}
