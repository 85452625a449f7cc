package unnamed;

/**
 * Adds nothing to the base handler; the handle passes straight through.
 */
public final class SdkWrapperImpl extends dramerex.BaseSdkHandler {
    public SdkWrapperImpl(dramerex.SdkContext handle) {
        super(handle);
    }
}
