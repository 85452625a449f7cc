/*
 * Request subclass that only passes its options to the superclass constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class RequestOptionsRequest extends pp0 {
    public RequestOptionsRequest(rp0 requestOptions) {
        super(requestOptions);
    }
}
