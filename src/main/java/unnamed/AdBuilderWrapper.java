/*
 * Builder subclass that only forwards its argument to MessageBuilder4.
 */
package unnamed;

public final class AdBuilderWrapper extends MessageBuilder4 {
    public AdBuilderWrapper(GeneratedMessage2 sdkContext) {
        super(sdkContext);
    }
}
