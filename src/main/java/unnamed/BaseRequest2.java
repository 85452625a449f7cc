/*
 * Abstract request that carries a client, a request code and a Bundle of arguments; subclasses
 * decide when it is ready and how a result is delivered.
 */
package unnamed;

import android.os.Bundle;

public abstract class BaseRequest2 {
    public final Bundle args;
    public final ServiceClient owner;
    public final int requestCode;
    public final ServiceClient target;
    public Boolean active = Boolean.TRUE;
    public boolean started = false;

    public BaseRequest2(ServiceClient serviceClient, int i, Bundle bundle) {
        this.owner = serviceClient;
        // owner and target both refer to the same client.
        this.target = serviceClient;
        this.requestCode = i;
        this.args = bundle;
    }

    public abstract void dispatch(RequestResult result);

    public abstract boolean isReady();
}
