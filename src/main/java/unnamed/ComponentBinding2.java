/*
 * Groups the mutable state kept for one ComponentName: a bound flag, a service interface, a deque
 * of pending calls and a retry count.
 */
package unnamed;

import android.content.ComponentName;

import java.util.ArrayDeque;

public final class ComponentBinding2 {

    public final ComponentName componentName;
    public boolean bound = false;
    public ServiceInterface serviceInterface;
    public final ArrayDeque pendingCalls = new ArrayDeque<>();
    public int retryCount = 0;

    public ComponentBinding2(ComponentName cName) {
        this.componentName = cName;
    }
}
