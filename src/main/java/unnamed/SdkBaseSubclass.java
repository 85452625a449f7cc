/*
 * Adds nothing to pp0; it only passes the rp0 context to the superclass constructor.
 */
package unnamed;

public final class SdkBaseSubclass extends dramerex.pp0 {
    public SdkBaseSubclass(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }
}
