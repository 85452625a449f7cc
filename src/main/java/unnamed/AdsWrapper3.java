/*
 * Passes the given SDK context straight to its superclass constructor.
 */
package unnamed;

public final class AdsWrapper3 extends dramerex.pp0 {
    public AdsWrapper3(dramerex.rp0 sdkContext) {
        super(sdkContext);
    }
}
