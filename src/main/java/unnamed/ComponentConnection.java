/*
 * Concrete connection that passes a service interface and component name unchanged to
 * BaseComponentConnection.
 */
package unnamed;

import android.content.ComponentName;

public final class ComponentConnection extends BaseComponentConnection {
    public ComponentConnection(CustomTabsServiceInterface customTabsServiceInterface, ComponentName componentName) {
        super(customTabsServiceInterface, componentName);
    }
}
