package unnamed;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Map;

/**
 * A step of PageManager.callFunction. (functions, options): once the provider is ready, gathers
 * the tokens the call sends. Kind 20 (owner, callback): hands the call's result map to the
 * caller's ValueCallback.
 */
public final class TaskStep implements Continuation, OnSuccessListener {
    public final int kind;
    public final Object owner;
    public final Object arg;

    public TaskStep(CloudFunctions functions, VersionSupplier options) {
        this(0, functions, options);
    }

    public TaskStep(int kind, Object owner, Object arg) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public Object then(Task task) throws Exception {
        // A failed provider step fails the call with the same exception.
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return ((CloudFunctions) owner).getContext((VersionSupplier) arg);
    }

    @Override
    public void onSuccess(Object result) {
        ((ValueCallback) arg).onEntries((Map) result);
    }
}
