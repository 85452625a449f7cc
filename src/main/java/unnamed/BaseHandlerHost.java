/*
 * Stores one component as both host and owner, along with a Handler bound to the constructing
 * thread's Looper and a fresh TaskQueue for subclasses.
 */
package unnamed;

import android.os.Handler;

public abstract class BaseHandlerHost extends HostBase {
    public final HostComponent host;
    public final Handler handler;
    public final HostComponent owner;
    public final TaskQueue queue = new TaskQueue();

    public BaseHandlerHost(HostComponent hostComponent) {
        Handler handler = new Handler();
        this.host = hostComponent;
        this.owner = hostComponent;
        this.handler = handler;
    }
}
