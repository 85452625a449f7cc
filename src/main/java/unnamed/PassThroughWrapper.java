/*
 * Adds no members of its own; its one constructor passes the rp0 argument unchanged to the pp0
 * constructor.
 */
package unnamed;

import dramerex.pp0;
import dramerex.rp0;

public final class PassThroughWrapper extends pp0 {

    public PassThroughWrapper(rp0 requestOptions) {
        super(requestOptions);
    }
}
