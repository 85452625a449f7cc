package unnamed;

import java.util.List;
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
    /** WidgetStackEditModule's form: the emptied STACK_PAGE and stack, deleted once the survivor is stored. */
    public List<LauncherItemEntity> emptied;
    /** DropTarget's form: its merge helper, the drop cell and the page (null in the other forms). */
    public final SyncEngine mergeHelper;
    public final GridPagerState cell;
    public final ChildRefreshable page;

    public StackMergeCallback(WidgetStackHandler handler, Deletable stackItem, SizeSpec size, BaseActivity activity, Stack stack, ProximityTarget dropTarget, AlignGridContainer target) {
        this.handler = handler;
        this.stackItem = stackItem;
        this.size = size;
        this.activity = activity;
        this.stack = stack;
        this.dropTarget = dropTarget;
        this.target = target;
        this.mergeHelper = null;
        this.cell = null;
        this.page = null;
    }

    /** DropTarget's form: the stack widget grown on a ChildRefreshable page; its merge helper settles the drop. */
    public StackMergeCallback(SyncEngine mergeHelper, DraggableItem stackItem, CellSize size, BaseActivity activity, Stack stack, GridPagerState cell, ChildRefreshable page) {
        this.handler = null;
        this.stackItem = stackItem;
        this.size = new SizeSpec(size.width, size.height);
        this.activity = activity;
        this.stack = stack;
        this.dropTarget = null;
        this.target = null;
        this.mergeHelper = mergeHelper;
        this.cell = cell;
        this.page = page;
    }

    /**
     * WidgetStackEditModule's form: a stack left with one member, saved in the stack's place; once
     * stored, the emptied stack and its page are deleted, the stack's container and the old stack
     * folder refresh and the follow-up runs.
     */
    public StackMergeCallback(LauncherItemEntity removed, LauncherItemEntity stackItem, LauncherItemEntity oldStack, WorkspaceManager manager, long stackFolderId, LauncherItemEntity survivor, WidgetStackView stack, Runnable afterApply) {
        this((WidgetStackHandler) null, null, (SizeSpec) null, null, null, (ProximityTarget) null, null);
        this.manager = manager;
        this.containerId = oldStack.containerId;
        this.folderId = stackFolderId;
        this.afterApply = afterApply;
        this.emptied = List.of(stackItem, oldStack);
    }

    @Override
    public void onEvent() {
        if (emptied != null) {
            HomeMetadataRepository.saveAllAsync(emptied, null);
        }
        manager.notifyChanged(containerId);
        manager.notifyChanged(folderId);
        if (afterApply != null) {
            ThreadUtils.runOnMain(afterApply);
        }
    }

    public void onResult(Object result) {
        if (mergeHelper != null) {
            stackItem.getView().setLayoutParams(CommonUtils3.fillLayoutParams(stackItem.getMetaData(), page, null));
            mergeHelper.dispatchMerge(activity, stack, cell, page, (DraggableItem) stackItem, null, null, 2);
            return;
        }
        stackItem.getView().setLayoutParams(AnalyticsLogger.createLayoutParams(stackItem.getMetaData(), target.getGridLayout(), null));
        handler.layoutStackWidgets(activity, stack, dropTarget, target, stackItem, null, null, 2);
    }
}
