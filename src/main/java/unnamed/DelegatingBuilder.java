/*
 * Adds nothing to dramerex.pp0; it only passes its constructor argument to the superclass.
 */
package unnamed;

public final class DelegatingBuilder extends dramerex.pp0 {
    public DelegatingBuilder(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }
}
