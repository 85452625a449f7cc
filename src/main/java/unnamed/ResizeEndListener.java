package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Settles a resize animation when it ends. A resize superseded by a newer one (its view is in the
 * middle of cancelling it) is left alone: the newer resize takes over.
 * <ul>
 * <li>Kind 0, a LauncherWidgetView: its controller refreshes its state and the finishing task
 * runs. The start geometry is kept for reference.</li>
 * <li>Kind 3, a WidgetStackView: the posted update runs without restoring the start bounds, which
 * updates the state, ends the transition and runs its done task.</li>
 * </ul>
 */
public final class ResizeEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object view;
    public final Object target;
    public final int fromLeft;
    public final int fromTop;
    public final int fromWidth;
    public final int fromHeight;
    public final AppController controller;
    public final Runnable finish;
    public final boolean animate;

    public ResizeEndListener(LauncherWidgetView view, int fromLeft, int fromTop, int fromWidth, int fromHeight,
            AppController controller, Runnable finish, boolean animate) {
        this.kind = 0;
        this.view = view;
        this.target = null;
        this.fromLeft = fromLeft;
        this.fromTop = fromTop;
        this.fromWidth = fromWidth;
        this.fromHeight = fromHeight;
        this.controller = controller;
        this.finish = finish;
        this.animate = animate;
    }

    public ResizeEndListener(int kind, Object view, Object target) {
        this.kind = kind;
        this.view = view;
        this.target = target;
        this.fromLeft = 0;
        this.fromTop = 0;
        this.fromWidth = 0;
        this.fromHeight = 0;
        this.controller = null;
        this.finish = null;
        this.animate = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 3: {
                WidgetStackView stack = (WidgetStackView) view;
                if (stack.resizeAnimator == animation) {
                    stack.resizeAnimator = null;
                }
                if (stack.cancelingResize) {
                    return;
                }
                PostedUpdateRunnable update = (PostedUpdateRunnable) target;
                update.pending = false;
                update.run();
                return;
            }
            default: {
                LauncherWidgetView widget = (LauncherWidgetView) view;
                if (widget.sizeAnimator == animation) {
                    widget.sizeAnimator = null;
                }
                if (widget.cancellingAnimator) {
                    return;
                }
                controller.updateState();
                if (finish != null) {
                    finish.run();
                }
                return;
            }
        }
    }
}
