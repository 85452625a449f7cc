/*
 * Thin subclass that passes its source straight to the pp0 superclass constructor.
 */
package unnamed;

public final class BannerWrapper extends dramerex.pp0 {
    public BannerWrapper(dramerex.rp0 source) {
        super(source);
    }
}
