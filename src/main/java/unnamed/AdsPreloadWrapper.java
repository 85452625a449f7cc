/*
 * Final subclass whose constructor only passes the given source to its parent.
 */
package unnamed;

public final class AdsPreloadWrapper extends dramerex.pp0
{
    public AdsPreloadWrapper(final dramerex.rp0 source) {
        super(source);
    }
}
