package unnamed;

/**
 * Builder with no behavior beyond TaskBase2, wrapping the given message.
 */
public final class OptionsHolder extends TaskBase2 {
    public OptionsHolder(GeneratedMessage2 message) {
        super(message);
    }
}
