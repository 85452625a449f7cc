/*
 * Final subclass that passes its request options unchanged to the superclass constructor.
 */
package unnamed;

public final class AdRequestWrapper3 extends dramerex.pp0 {
    public AdRequestWrapper3(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
