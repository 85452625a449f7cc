/*
 * Passes the SDK context to its superclass constructor and adds nothing more.
 */
package unnamed;

public final class NativeAdWrapper extends dramerex.pp0 {
    public NativeAdWrapper(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }
}
