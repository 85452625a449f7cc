/*
 * Broadcast receiver with two modes set by its constructor. Mode 0 runs its callback when the
 * broadcast names no user, or a user ClampUtils.isUserAllowed rejects, but only while its
 * GridWrapper still holds this receiver as owner; mode 1 passes broadcasts about the
 * com.google.android.gms package to a CompletionListener as a completed TaskResult.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.UserHandle;

public final class UserRemovalReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;
    public Object callback;

    public UserRemovalReceiver(GridWrapper target, ActionRunnable16 callback) {
        super();
        this.mode = 0;
        this.target = target;
        this.callback = callback;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Uri data;
        switch (this.mode) {
            case 0:
                // A receiver the wrapper no longer holds as owner ignores the broadcast.
                if (((UserRemovalReceiver) ((GridWrapper) this.target).owner) == this) {
                    UserHandle userHandle = null;
                    if (intent != null) {
                        // The typed getParcelableExtra exists only from API 33, so older releases
                        // use the untyped form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            userHandle = intent.getParcelableExtra("android.intent.extra.USER", UserHandle.class);
                        } else {
                            userHandle = intent.getParcelableExtra("android.intent.extra.USER");
                        }
                    }
                    if (userHandle == null || !ClampUtils.isUserAllowed(userHandle)) {
                        ((ActionRunnable16) this.callback).run();
                    }
                }
                break;
            default:
                {
                    data = intent.getData();
                    // For a package URI such as package:com.google.android.gms the scheme-specific
                    // part is the package name; other packages, or no data, are ignored.
                    if (!"com.google.android.gms".equals(data != null ? data.getSchemeSpecificPart() : null)) {
                        break;
                    } else {
                        // The listener is told that the GMS package changed, as a completed task
                        // holding the broadcast.
                        TaskResult result = new TaskResult();
                        result.setResult(intent);
                        ((CompletionListener) this.target).onComplete(result);
                    }
                }
        }
    }

    /**
     * Mode 1; callback is not set here and stays null.
     */
    public UserRemovalReceiver(CompletionListener target) {
        super();
        this.mode = 1;
        this.target = target;
    }
}
