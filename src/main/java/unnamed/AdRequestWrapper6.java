/*
 * Passes the request options straight to the pp0 superclass constructor.
 */
package unnamed;

public final class AdRequestWrapper6 extends dramerex.pp0 {

    public AdRequestWrapper6(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
