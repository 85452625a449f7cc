/*
 * A final pp0 subclass that only forwards its rp0 request to the superclass.
 */
package unnamed;

public final class BaseAdsRequestHandler extends dramerex.pp0
{
    public BaseAdsRequestHandler(dramerex.rp0 request) {
        super(request);
    }
}
