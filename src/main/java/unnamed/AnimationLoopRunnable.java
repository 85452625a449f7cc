/*
 * Runs either a frame countdown or a deferred widget-stack resize, depending on kind. For kinds 0
 * and 1 each run decrements the remaining count and, while it stays above zero, re-posts a copy of
 * itself on the view's next animation frame. At zero it finishes the owner's pending close, but
 * only if the owner's flag is still set and its generation still matches the one captured at the
 * start. Kind 2 forwards its two numbers and callback to WidgetStackView.animateResize.
 */
package unnamed;

import android.view.View;

public final class AnimationLoopRunnable implements Runnable {
    public final int kind;
    public final Object target;
    /**
     * Snapshot of the owner's generation; if the owner has moved on to a newer generation by the
     * last frame, this run does nothing.
     */
    public final int generation;
    public final int remaining;
    public final Object payload;

    public AnimationLoopRunnable(WidgetStackView widgetStackView, int i, int i2, PostedUpdateRunnable viewCallback) {
        this.kind = 2;
        this.target = widgetStackView;
        this.generation = i;
        this.remaining = i2;
        this.payload = viewCallback;
    }

    public AnimationLoopRunnable(Object componentBase2, View view, int i, int i2, int i3) {
        this.kind = i3;
        this.target = componentBase2;
        this.payload = view;
        this.generation = i;
        this.remaining = i2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                PrivateSpaceHeader privateSpaceHeader = (PrivateSpaceHeader) this.target;
                View view = (View) this.payload;
                // Example: created with remaining 3, this runs on three consecutive frames and
                // acts on the third, when the count reaches 0.
                int i = this.remaining - 1;
                int i2 = this.generation;
                if (i <= 0) {
                    if (privateSpaceHeader.finished && i2 == privateSpaceHeader.generation) {
                        privateSpaceHeader.finished = false;
                        privateSpaceHeader.cancelAnimator();
                        WindowContainerView windowContainerView = privateSpaceHeader.attachedView;
                        if (windowContainerView != null) {
                            windowContainerView.notifyWindowDismiss();
                        }
                    }
                    return;
                }
                view.postOnAnimation(new AnimationLoopRunnable(privateSpaceHeader, view, i2, i, 0));
                return;
            case 1:
                FolderModule folderModule = (FolderModule) this.target;
                View view2 = (HomeContainerView) this.payload;
                int i3 = this.remaining - 1;
                int i4 = this.generation;
                if (i3 <= 0) {
                    if (folderModule.reopenPending && i4 == folderModule.generation) {
                        folderModule.reopenPending = false;
                        folderModule.finishClose();
                    }
                    return;
                }
                view2.postOnAnimation(new AnimationLoopRunnable(folderModule, view2, i4, i3, 1));
                return;
            default:
                ((WidgetStackView) this.target).animateResize(this.generation, this.remaining, (PostedUpdateRunnable) this.payload);
                return;
        }
    }
}
