/*
 * Final subclass that only passes its options argument to the superclass constructor.
 */
package unnamed;

public final class AdRequestWrapper4 extends dramerex.pp0 {

    public AdRequestWrapper4(dramerex.rp0 options) {
        super(options);
    }
}
