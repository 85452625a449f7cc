/*
 * Hands the delegate straight to the dramerex.pp0 superclass constructor and adds nothing.
 */
package unnamed;

public final class RequestWrapper2 extends dramerex.pp0 {

    public RequestWrapper2(dramerex.rp0 delegate) {
        super(delegate);
    }

}
