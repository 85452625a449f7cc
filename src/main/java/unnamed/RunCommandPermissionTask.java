/*
 * A runnable that either asks the hosting activity for the RUN_COMMAND permission or hands the
 * callback straight to the setup state's executor, depending on mode. In mode 0 the consumer is
 * stored on the SetupState as the pending permission callback before the request is made. Any
 * other mode posts a BooleanCallbackRunnable with flag 1 for the consumer.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.util.function.Consumer;

public final class RunCommandPermissionTask implements Runnable {
    public final int mode;
    public final SetupState task;
    public final Consumer callback;

    public RunCommandPermissionTask(final SetupState task, final Consumer callback, final int mode) {
        this.mode = mode;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                final SetupState setupState = this.task;
                final Consumer consumer = this.callback;
                // While a callback is pending, this run returns without requesting and without
                // calling its consumer.
                if (setupState.pendingPermissionCallback == null) {
                    // Unwrap the context chain until the hosting activity is found
                    Context baseContext;
                    for (baseContext = setupState.host.binding.rootView.getContext(); baseContext instanceof ContextWrapper; baseContext = ((ContextWrapper)baseContext).getBaseContext()) {
                        if (baseContext instanceof Activity) {
                            break;
                        }
                    }
                    // A chain that ends in a plain Context rather than an Activity leaves no
                    // activity. The consumer is then posted with flag 0 and no request is made.
                    if (!(baseContext instanceof Activity)) {
                        baseContext = null;
                    }
                    final Activity activity = (Activity)baseContext;
                    if (activity == null) {
                        setupState.executor.execute(new BooleanCallbackRunnable(0, consumer));
                        return;
                    }
                    // The callback is stored before the request, so a second run in the meantime
                    // hits the pending check above.
                    setupState.pendingPermissionCallback = consumer;
                    ThemePackageUtils.requestPermissionsCompat(activity, new String[] { "com.termux.permission.RUN_COMMAND" }, 21592);
                    return;
                }
                return;
            }
            default: {
                final SetupState setupState2 = this.task;
                final Consumer consumer2 = this.callback;
                setupState2.executor.execute(new BooleanCallbackRunnable(1, consumer2));
            }
        }
    }
}
