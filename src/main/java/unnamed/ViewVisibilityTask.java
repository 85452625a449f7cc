/*
 * Runnable for a PrivateSpaceFolderView whose work depends on a task kind. Kind 0 refreshes the
 * lock state and schedules a refresh tagged helperAutoLockStateChanged. Kind 1 performs the
 * pending refresh: it decides whether the folder is really visible and reports that to
 * PrivateSpaceHelper.setAllowed under the saved reason. Any other kind clears removeRefreshPending
 * and schedules a refresh with the last reason.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

public final class ViewVisibilityTask
implements Runnable {
    public final int taskType;
    public final PrivateSpaceFolderView view;

    public ViewVisibilityTask(PrivateSpaceFolderView view, int taskType) {
        this.taskType = taskType;
        this.view = view;
    }

    @Override
    public final void run() {

        PrivateSpaceFolderView folderView;
        switch (this.taskType) {
            case 0: {
                folderView = this.view;
                folderView.updateLockState();
                folderView.scheduleRefresh("helperAutoLockStateChanged");
                return;
            }
            case 1: {
                folderView = this.view;
                folderView.refreshPending = false;
                String reason = folderView.refreshReason;
                folderView.updateLockState();
                Rect visibleRect = folderView.visibleRect;
                boolean covered = false;
                // Coverage is checked only when the folder has a non-empty on-screen rect and the
                // window store's callback has entries. covered is whatever StateHolder2 leaves in
                // result[0] after visiting them.
                if (folderView.getGlobalVisibleRect(visibleRect) && visibleRect.width() > 0 && visibleRect.height() > 0) {
                    DragCallback callback = (DragCallback) ((LocalWindowManager) ((BaseLauncherActivity) folderView.activity).getLauncherModel().windowManager).windowStore.third;
                    if (callback != null && !callback.isEmpty()) {
                        boolean[] result = new boolean[]{false};
                        callback.forEach(new StateHolder2(10, folderView, result)::accept3);
                        covered = result[0];
                    }
                }

                boolean visible = false;
                // Visible requires all of these: attached, shown, focused, a positive combined
                // alpha, a non-empty on-screen rect and not covered. Failing any one of them
                // reports false.
                if (folderView.isAttachedToWindow() && folderView.isShown() && folderView.hasFocus) {
                    // Combined alpha of the view and all of its view ancestors
                    float alpha = 1.0f;
                    View current = folderView;
                    while (current != null) {
                        alpha *= current.getAlpha();
                        ViewParent parent = current.getParent();
                        // The walk stops at the first parent that is not a View, such as the view
                        // root.
                        if (!(parent instanceof View)) break;
                        current = (View)parent;
                    }
                    if (!(alpha <= 0.0f) && folderView.getGlobalVisibleRect(visibleRect) && visibleRect.width() > 0 && visibleRect.height() > 0) {
                        visible = !covered;
                    }
                }
                PrivateSpaceHelper.setAllowed(reason, visible);
                return;
            }
        }
        folderView = this.view;
        folderView.removeRefreshPending = false;
        folderView.scheduleRefresh(folderView.lastRefreshReason);
    }
}
