package unnamed;

import java.util.Stack;

/**
 * Runs once a dropped widget has been added to an existing widget stack (and the stack's
 * children saved): lays the stack view out at its grown span and finishes the drop as a stack
 * drop.
 */
public final class StackMergeCallback {
    public final WidgetStackHandler handler;
    public final Deletable stackItem;
    public final SizeSpec size;
    public final BaseActivity activity;
    public final Stack stack;
    public final ProximityTarget dropTarget;
    public final AlignGridContainer target;

    public StackMergeCallback(WidgetStackHandler handler, Deletable stackItem, SizeSpec size, BaseActivity activity, Stack stack, ProximityTarget dropTarget, AlignGridContainer target) {
        this.handler = handler;
        this.stackItem = stackItem;
        this.size = size;
        this.activity = activity;
        this.stack = stack;
        this.dropTarget = dropTarget;
        this.target = target;
    }

    public void onResult(Object result) {
        stackItem.getView().setLayoutParams(AnalyticsLogger.createLayoutParams(stackItem.getMetaData(), target.getGridLayout(), null));
        handler.layoutStackWidgets(activity, stack, dropTarget, target, stackItem, null, null, 2);
    }
}
