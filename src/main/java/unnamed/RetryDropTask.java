package unnamed;

import java.util.Stack;

/**
 * The retry a drop prompt offers (DropHandler.normalDrop, fit code 2): kind 1 runs the drop again
 * with the copied stack and location.
 */
public final class RetryDropTask implements Runnable {
    public final DropHandler handler;
    public final Stack stack;
    public final BaseActivity activity;
    public final AlignGridContainer target;
    public final ProximityTarget location;
    public final int kind;

    public RetryDropTask(DropHandler handler, Stack stack, BaseActivity activity, AlignGridContainer target, ProximityTarget location, int kind) {
        this.handler = handler;
        this.stack = stack;
        this.activity = activity;
        this.target = target;
        this.location = location;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 1) {
            // Marked as handled, the items skip the widget-fit prompt this retry answers.
            handler.handledDraggables.addAll(stack);
            handler.normalDrop(activity, stack, target, location);
        }
    }
}
