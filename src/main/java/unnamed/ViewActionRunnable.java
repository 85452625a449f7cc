/*
 * Runs one of four actions on a widget stack view, chosen by code. Code 0 clears its children and
 * resets its delegate, 1 reloads the stack only while it is attached to a window, 2 refreshes the
 * theme and redraws, and any other code fades out the indicator and background.
 */
package unnamed;

public final class ViewActionRunnable implements Runnable {
    public final int action;
    public final WidgetStackView target;

    public ViewActionRunnable(WidgetStackView target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        WidgetStackView target;
        int action = this.action;
        switch (action) {
            case 0:
                WidgetStackView stack = this.target;
                stack.removeAllViews();
                stack.delegate.reset();
                return;

            case 1:
                WidgetStackView viewHolder = this.target;
                if (viewHolder.isAttachedToWindow()) {
                    viewHolder.reloadStack();
                    return;
                }
                return;

            case 2:
                WidgetStackView viewHolder2 = this.target;
                viewHolder2.updateTheme();
                viewHolder2.invalidate();
                return;

            default:
                target = this.target;
                // The deferred action is cleared before the drag check, so it is cleared even when
                // the fade is skipped.
                target.deferredAction = null;
                if (target.beingDragged) {
                    return;
                }
                // Both fades go to alpha 0 with the same two timing values, 350 and 800 ms.
                target.animateIndicatorAlpha(0.0f, 350L, 800L);
                target.animateBackgroundAlpha(0.0f, 350L, 800L);
                return;
        }
    }
}
