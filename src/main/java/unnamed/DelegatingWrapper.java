package unnamed;

/**
 * Adds nothing to WrapperBase. All behavior comes from the superclass over the given message.
 */
public final class DelegatingWrapper extends WrapperBase {
    public DelegatingWrapper(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
