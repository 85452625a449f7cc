/*
 * Mode 0 posts a mode-1 copy of itself on the view 200 ms later. Mode 1 makes the view scrollable
 * only if the view is still attached, the touch controller's edit mode is active and its touch
 * state is not state 6.
 */
package unnamed;

public final class AttachCheckRunnable implements Runnable {
    public final int mode;
    public final AnimatorHost host;
    public final ViewHolderWrapper view;

    public AttachCheckRunnable(AnimatorHost host, ViewHolderWrapper view, int i) {
        this.mode = i;
        this.host = host;
        this.view = view;
    }

    @Override
    public final void run() {
        int i = this.mode;
        AnimatorHost host = this.host;
        ViewHolderWrapper view = this.view;
        switch (i) {
            case 0:
                view.getView().postDelayed(new AttachCheckRunnable(host, view, 1), 200L);
                return;
            default:
                // The delayed check can run after the view left its window, and such a view is
                // left alone.
                if (view.getView().isAttachedToWindow()) {
                    PlayerScope dragState = ((BaseLauncherActivity) (ComponentContext) host.componentContext).launcherHost.touchController.touchState;
                    if (((EditModeController) dragState.editMode).active && !dragState.isState(6)) {
                        view.updateScrollable(true);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
