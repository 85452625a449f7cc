package unnamed;

/**
 * Adds nothing to MessageBuilder; it only passes its params to the superclass constructor.
 */
public final class DefaultSchema extends MessageBuilder {

    public DefaultSchema(ItemPresenterParams b) {
        super(b);
    }
}
