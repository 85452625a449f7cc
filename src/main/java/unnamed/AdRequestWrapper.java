/*
 * Subclass that passes its options object to its superclass constructor and adds nothing else.
 */
package unnamed;

public final class AdRequestWrapper extends dramerex.pp0 {
    public AdRequestWrapper(dramerex.rp0 opts) {
        super(opts);
    }
}
