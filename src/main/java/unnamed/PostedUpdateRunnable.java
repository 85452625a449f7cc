/*
 * Finishes a posted widget stack resize exactly once: it clears itself as the stack's pending
 * resize if still current, applies the stored bounds when pending is set, then updates the
 * callback, ends the transition and runs onDone.
 */
package unnamed;

public final class PostedUpdateRunnable implements Runnable {

    public final WidgetStackView owner;
    public final AppController callback;
    public final Runnable onDone;
    public boolean ran;
    public boolean pending;
    public int right;
    public int bottom;
    public int left;
    public int top;

    public PostedUpdateRunnable(WidgetStackView owner, AppController callback, Runnable onDone) {
        this.owner = owner;
        this.callback = callback;
        this.onDone = onDone;
    }

    @Override
    public final void run() {
        if (this.ran) {
            return;
        }
        this.ran = true;
        WidgetStackView stack = owner;
        // A newer pending resize is left in place.
        if (stack.pendingResize == this) {
            stack.pendingResize = null;
        }
        if (pending) {
            stack.layoutResized(left, top, right, bottom);
            callback.updateBounds(right, bottom);
        }
        callback.updateState();
        stack.inTransition = false;
        onDone.run();
    }
}
