/*
 * Handles results of two activity launches, picked by kind. Kind 0 measures how long ago the owner
 * requested a role and reports it. Any other kind clears the owner's pending import flag, takes
 * the picked URI on success and, when the current FirstRunView is in its preview stage, starts a
 * background task on StudioSwitchPanel with that URI.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

public final class PickResultListener implements ActivityResultCallback {
    public final int kind;
    public final ResultHost owner;

    public PickResultListener(ResultHost owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        ResultHost owner = this.owner;
        Uri uri = null;
        ActivityResult result = (ActivityResult) obj;
        switch (kind) {
            case 0:
                // With no pending request the reported time is Long.MAX_VALUE; e.g. requested at
                // 5000 ms and answered at 7500 ms gives 2500.
                long elapsed = owner.roleRequested ? SystemClock.elapsedRealtime() - owner.roleRequestTime : Long.MAX_VALUE;
                owner.roleRequested = false;
                FirstRunView.reportPermissionState(elapsed);
                break;
            default:
                owner.importPending = false;
                Intent data = result.getData();
                // -1 is Activity.RESULT_OK; a cancelled pick or missing data leaves uri null, and
                // then the panel is left untouched.
                if (result.getResultCode() == -1 && data != null) {
                    uri = data.getData();
                }
                FirstRunView current = FirstRunView.sInstance.get();
                if (current != null && current.isPreviewStage()) {
                    StudioSwitchPanel panel = StudioSwitchPanel.getInstance();
                    Context ctx = current.getContext();
                    if (uri == null) {
                        panel.getClass();
                    } else if (!panel.dontShowAgain && !panel.finished) {
                        panel.dontShowAgain = true;
                        // Each load gets a fresh requestId, passed to the task together with the
                        // URI.
                        int requestId = ++panel.requestId;
                        panel.dismissIfNeeded();
                        // The application context is used when available so the background task
                        // does not keep the view's context; otherwise the view's own context is
                        // passed.
                        Context appCtx = ctx.getApplicationContext();
                        if (appCtx != null) {
                            ctx = appCtx;
                        }
                        ((IconCacheLimit) panel.newLabel).getClass();
                        ThreadUtils.executeParallel(new TaskRunnable17(panel, ctx, uri, requestId, 9));
                    }
                }
                break;
        }
    }
}
