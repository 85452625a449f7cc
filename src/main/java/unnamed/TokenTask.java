package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Stores a token the Instance ID service gave for a sender and scope, and hands it on.
 */
public final class TokenTask implements SuccessContinuation {
    public final FirebaseInstanceId instanceId;
    public final String senderId;
    public final String scope;
    public final String appId;

    public TokenTask(FirebaseInstanceId instanceId, String senderId, String scope, String appId) {
        this.instanceId = instanceId;
        this.senderId = senderId;
        this.scope = scope;
        this.appId = appId;
    }

    @Override
    public Task then(Object token) {
        instanceId.storeToken(senderId, scope, new Token((String) token));
        return Tasks.forResult(token);
    }
}
