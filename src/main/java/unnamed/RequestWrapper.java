/*
 * Concrete pp0 subclass that only passes its rp0 options to the parent.
 */
package unnamed;

public final class RequestWrapper extends dramerex.pp0 {
    public RequestWrapper(dramerex.rp0 options) {
        super(options);
    }
}
