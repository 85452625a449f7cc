package unnamed;

/**
 * Builder with no behavior beyond MessageBuilderBase, wrapping the given message.
 */
public final class OptionsHolder extends MessageBuilderBase {
    public OptionsHolder(GeneratedMessage2 message) {
        super(message);
    }
}
