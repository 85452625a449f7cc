package unnamed;

/**
 * Adds nothing to MessageBuilder4. It only hands the source message to it.
 */
public final class ExtendedWrapper extends MessageBuilder4 {

    public ExtendedWrapper(GeneratedMessage2 source) {
        super(source);
    }

}
