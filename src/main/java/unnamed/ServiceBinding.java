/*
 * Pair of a service's component name and binder, stored in final fields exactly as passed in.
 */
package unnamed;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {
    public final ComponentName component;
    public final IBinder binder;

    public ServiceBinding(final ComponentName component, final IBinder binder) {
        this.component = component;
        this.binder = binder;
    }
}
