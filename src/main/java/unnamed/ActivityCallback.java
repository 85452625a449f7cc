/*
 * Runs one of two actions on the activity stored at construction, chosen by kind. Kind 0 passes
 * the activity to ComponentActivity.a, and every other kind attaches the activity's host callback
 * through the manager that callback holds.
 */
package unnamed;

import androidx.activity.ComponentActivity;

public final class ActivityCallback implements ActivityCallback2 {
    public final int kind;
    public final ComponentActivity activity;

    public ActivityCallback(ComponentActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run(ComponentActivity componentActivity) {
        // Reads the stored fields rather than the argument, so the action always targets the
        // activity given to the constructor.
        int kind = this.kind;
        ComponentActivity activity = this.activity;
        switch (kind) {
            case 0:
                ComponentActivity.a(activity);
                return;
            default: {
                // Any nonzero kind lands here, so the activity must be a FragmentHostActivity
                // whose host controller callbacks are an ActivityHostCallback, or a cast throws
                // ClassCastException.
                HostCallback callback = (ActivityHostCallback) ((FragmentHostActivity) activity).hostController.callbacks;
                callback.manager.attach(callback, callback, null);
                return;
            }
        }
    }
}
