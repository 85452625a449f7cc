/*
 * Runnable that applies one lifecycle step to an AuthHelper, chosen by its type code. Code 1 adds
 * the helper's lifecycle observer to its activity and sets isCancelled. Code 0 marks the helper
 * stopped, removes that observer if it was added, and finishes any current request. Code 2 marks
 * the helper started and authenticates a request waiting in state 1. Any other code marks it
 * suspended and finishes the current request. Every step reads and writes the helper's shared
 * flags, so the order these tasks run in matters.
 */
package unnamed;

import androidx.activity.ComponentActivity;
import com.lanravik.adapter.home.manager.detail.auth.helper.AuthHelper;

public final class ComponentLifecycleTask implements Runnable {
    public final int type;
    public final AuthHelper target;

    public ComponentLifecycleTask(AuthHelper authHelper, int i) {
        this.type = i;
        this.target = authHelper;
    }

    @Override
    public final void run() {
        ComponentActivity componentActivity;
        int i = this.type;
        AuthHelper authHelper = this.target;
        switch (i) {
            case 0:
                // The isStopped guard makes code 0 act only once; later runs do nothing.
                if (!authHelper.isStopped) {
                    authHelper.isStopped = true;
                    // isCancelled is set only when case 1 added the observer, so the observer is
                    // removed only if it was registered. Clearing the flag keeps it from being
                    // removed twice.
                    if (authHelper.isCancelled && (componentActivity = authHelper.activity) != null) {
                        componentActivity.getLifecycle().removeObserver(authHelper.lifecycleObserver);
                        authHelper.isCancelled = false;
                    }
                    DrawPlan authRequest = authHelper.currentRequest;
                    if (authRequest != null) {
                        authHelper.finish(authRequest, false, true);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (!authHelper.isCancelled) {
                    ComponentActivity componentActivity2 = authHelper.activity;
                    if (componentActivity2 != null) {
                        authHelper.isCancelled = true;
                        componentActivity2.getLifecycle().addObserver(authHelper.lifecycleObserver);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                authHelper.hasStarted = true;
                DrawPlan authRequest2 = authHelper.currentRequest;
                // A null request or a state other than 1 leaves nothing to authenticate.
                if (authRequest2 != null && authRequest2.state == 1) {
                    authHelper.authenticate(authRequest2);
                    return;
                }
                return;
            default:
                authHelper.isSuspended = true;
                DrawPlan authRequest3 = authHelper.currentRequest;
                if (authRequest3 != null) {
                    authHelper.finish(authRequest3, false, true);
                    return;
                }
                return;
        }
    }
}
