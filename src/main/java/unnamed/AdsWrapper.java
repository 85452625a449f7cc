/*
 * Final subclass of dramerex.pp0; its constructor only forwards the context to super.
 */
package unnamed;

public final class AdsWrapper extends dramerex.pp0
{
    public AdsWrapper(dramerex.rp0 sdkContext) { super(sdkContext); }
}
