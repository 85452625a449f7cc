/*
 * Work posted on a popup's view that shows the popup during edit mode. Action 0 only waits: it
 * reposts itself as action 2, 200 ms later, on the same view. Actions 1 and 2 do the same check:
 * if the view is still attached, edit mode is active and the touch state is not 6, the popup is
 * shown.
 */
package unnamed;

public final class ViewAttachRunnable implements Runnable {
    public final CropSelectionTool tool;
    public final PopupHandle handle;
    public final int action;

    public ViewAttachRunnable(CropSelectionTool checker, PopupHandle handle, int i) {
        this.action = i;
        this.tool = checker;
        this.handle = handle;
    }

    @Override
    public final void run() {
        int i = this.action;
        CropSelectionTool screenCaptureMonitor = this.tool;
        PopupHandle popup = this.handle;
        switch (i) {
            case 0:
                // The delayed copy carries the same tool and popup, so the later check reads the
                // state current at that time.
                popup.getView().postDelayed(new ViewAttachRunnable(screenCaptureMonitor, popup, 2), 200);
                return;
            case 1:
                // Skips a view that has left the window in the meantime, so a detached popup is
                // never shown.
                if (popup.getView().isAttachedToWindow()) {
                    PlayerScope task = ((BaseLauncherActivity) ((WindowHost) screenCaptureMonitor.contextHolder)).launcherHost.touchController.touchState;
                    // The popup is shown only while edit mode is active and the touch state is not
                    // 6; otherwise nothing changes.
                    if (((EditModeController) task.editMode).active && !task.isState(6)) {
                        popup.setShown(true);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (popup.getView().isAttachedToWindow()) {
                    PlayerScope task2 = ((BaseLauncherActivity) ((WindowHost) screenCaptureMonitor.contextHolder)).launcherHost.touchController.touchState;
                    if (((EditModeController) task2.editMode).active && !task2.isState(6)) {
                        popup.setShown(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
