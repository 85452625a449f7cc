/*
 * Final subclass that hands its request options to the parent constructor.
 */
package unnamed;

public final class AdRequestWrapper2 extends dramerex.pp0 {

    public AdRequestWrapper2(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
