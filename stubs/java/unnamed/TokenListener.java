package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

// Stand-in for Firebase Instance ID's token listener: a fetched token goes to the callback the
// request was made with, when it listens for one.
public final class TokenListener implements OnSuccessListener {
    public final com.google.firebase.iid.FirebaseInstanceId instanceId;
    public final Object callback;
    public final boolean notified;
    public final int kind;

    public TokenListener(com.google.firebase.iid.FirebaseInstanceId instanceId, Object callback, boolean notified, int kind) {
        this.instanceId = instanceId;
        this.callback = callback;
        this.notified = notified;
        this.kind = kind;
    }

    @Override
    public void onSuccess(Object token) {
        if (callback instanceof OnSuccessListener) {
            ((OnSuccessListener) callback).onSuccess(token);
        }
    }
}
