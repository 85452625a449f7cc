package unnamed;

import com.google.firebase.iid.FirebaseInstanceId;

/** Gives the auth-token merge its Firebase instance id. */
public class InstanceIdAccessImpl {
    public final FirebaseInstanceId instanceId;

    public InstanceIdAccessImpl(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }
}
