package unnamed;

/**
 * Adds nothing to GeneratedBuilder. All behavior comes from the superclass over the given message.
 */
public final class DelegatingWrapper extends GeneratedBuilder {
    public DelegatingWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
