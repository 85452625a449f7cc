/*
 * A dramerex.pp0 subclass that hands its request options to the parent unchanged.
 */
package unnamed;

public final class ResponseEncoder extends dramerex.pp0 {
    public ResponseEncoder(dramerex.rp0 requestOptions) {
        super(requestOptions);
    }
}
