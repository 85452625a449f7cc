package unnamed;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

// Stand-in for Firebase Instance ID's token step: the token the request channel returned is stored
// for its sender and scope, then handed on.
public final class TokenTask implements SuccessContinuation {
    public final com.google.firebase.iid.FirebaseInstanceId instanceId;
    public final String senderId;
    public final String scope;

    public TokenTask(com.google.firebase.iid.FirebaseInstanceId instanceId, String senderId, String scope, String appId) {
        this.instanceId = instanceId;
        this.senderId = senderId;
        this.scope = scope;
    }

    @Override
    public Task then(Object token) {
        instanceId.storeToken(senderId, scope, new Token((String) token));
        return Tasks.forResult(token);
    }
}
