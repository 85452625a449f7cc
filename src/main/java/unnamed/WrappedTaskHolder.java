package unnamed;

/**
 * Adds nothing to GeneratedBuilder and only passes the message on.
 */
public final class WrappedTaskHolder extends GeneratedBuilder {
    public WrappedTaskHolder(GeneratedMessage2 msg) {
        super(msg);
    }
}
