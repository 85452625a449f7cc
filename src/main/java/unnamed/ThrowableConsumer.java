package unnamed;

/**
 * A cancel handler: told the cause when the work it guards is cancelled or fails.
 */
public interface ThrowableConsumer {
    void onError(Throwable cause);
}
