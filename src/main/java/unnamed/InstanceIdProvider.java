/*
 * Adapts a FirebaseInstanceId into an InstanceIdSource by holding it.
 */
package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

public final class InstanceIdProvider implements InstanceIdSource {
    public final FirebaseInstanceId instanceId;

    public InstanceIdProvider(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }
}
