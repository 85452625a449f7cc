/*
 * Adds nothing to its parent; the constructor only passes its argument up.
 */
package unnamed;

public final class ResponseWrapper extends dramerex.pp0 {
    public ResponseWrapper(dramerex.rp0 rp) {
        super(rp);
    }
}
