/*
 * Final subclass that adds nothing and only forwards its options object to the superclass
 * constructor.
 */
package unnamed;

public final class AdSdkWrapper extends dramerex.pp0 {
    public AdSdkWrapper(dramerex.rp0 options) {
        super(options);
    }
}
