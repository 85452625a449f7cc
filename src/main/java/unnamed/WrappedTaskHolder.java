package unnamed;

/**
 * Adds nothing to MessageHolder and only passes the message on.
 */
public final class WrappedTaskHolder extends MessageHolder {
    public WrappedTaskHolder(GeneratedMessage2 msg) {
        super(msg);
    }
}
