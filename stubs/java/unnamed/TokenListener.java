package unnamed;

import com.google.android.gms.tasks.OnSuccessListener;

// Stand-in for Firebase Instance ID's token listener: a fetched token goes to the callback the
// request was made with, when it listens for one.
public final class TokenListener implements OnSuccessListener {
    public final Object callback;

    public TokenListener(com.google.firebase.iid.FirebaseInstanceId instanceId, Object callback, boolean notified, int kind) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object token) {
        if (callback instanceof OnSuccessListener) {
            ((OnSuccessListener) callback).onSuccess(token);
        }
    }
}
