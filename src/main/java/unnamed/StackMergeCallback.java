package unnamed;

import java.util.Stack;

/**
 * Runs once a dropped widget has been added to an existing widget stack (and the stack's
 * children saved): lays the stack view out at its grown span and finishes the drop as a stack
 * drop.
 */
public final class StackMergeCallback implements Callback2 {
    public final WidgetStackHandler handler;
    public final Deletable stackItem;
    public final SizeSpec size;
    public final BaseActivity activity;
    public final Stack stack;
    public final ProximityTarget dropTarget;
    public final AlignGridContainer target;
    public WorkspaceManager manager;
    public long containerId;
    public long folderId;
    public Runnable afterApply;

    public StackMergeCallback(WidgetStackHandler handler, Deletable stackItem, SizeSpec size, BaseActivity activity, Stack stack, ProximityTarget dropTarget, AlignGridContainer target) {
        this.handler = handler;
        this.stackItem = stackItem;
        this.size = size;
        this.activity = activity;
        this.stack = stack;
        this.dropTarget = dropTarget;
        this.target = target;
    }

    /**
     * WidgetStackEditModule's form: a stack left with one member, saved in the stack's place; once
     * stored, the stack's container and the old stack folder refresh and the follow-up runs.
     */
    public StackMergeCallback(LauncherItemEntity removed, LauncherItemEntity stackItem, LauncherItemEntity oldStack, WorkspaceManager manager, long stackFolderId, LauncherItemEntity survivor, WidgetStackView stack, Runnable afterApply) {
        this(null, null, null, null, null, null, null);
        this.manager = manager;
        this.containerId = oldStack.containerId;
        this.folderId = stackFolderId;
        this.afterApply = afterApply;
    }

    @Override
    public void onEvent() {
        manager.notifyChanged(containerId);
        manager.notifyChanged(folderId);
        if (afterApply != null) {
            ThreadUtils.runOnMain(afterApply);
        }
    }

    public void onResult(Object result) {
        stackItem.getView().setLayoutParams(AnalyticsLogger.createLayoutParams(stackItem.getMetaData(), target.getGridLayout(), null));
        handler.layoutStackWidgets(activity, stack, dropTarget, target, stackItem, null, null, 2);
    }
}
