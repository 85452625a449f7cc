/*
 * Passes its rp0 argument unchanged to the pp0 superclass constructor.
 */
package unnamed;

public final class AdsWrapper2 extends dramerex.pp0 {
    public AdsWrapper2(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }
}
