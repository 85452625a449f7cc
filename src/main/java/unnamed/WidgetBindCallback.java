package unnamed;

import java.util.ArrayList;
import java.util.Stack;

/**
 * Goes on with a system widget drop once the widget is bound (SharedStateHolder kind 4 runs it
 * after the created widget item is recorded as the preview's replacement): the same drop and
 * parent-folder notice that DropHandler.normalDrop ends with.
 */
public final class WidgetBindCallback implements Runnable {
    public final DropHandler handler;
    public final BaseActivity activity;
    public final Stack stack;
    public final AlignGridContainer target;
    public final ProximityTarget dropTarget;
    public final ArrayList sourceContainers;

    public WidgetBindCallback(DropHandler handler, BaseActivity activity, Stack stack, AlignGridContainer target, ProximityTarget dropTarget, ArrayList sourceContainers) {
        this.handler = handler;
        this.activity = activity;
        this.stack = stack;
        this.target = target;
        this.dropTarget = dropTarget;
        this.sourceContainers = sourceContainers;
    }

    @Override
    public void run() {
        handler.performDrop(activity, stack, target, dropTarget, new TaskRunnable11(handler, activity, sourceContainers, 6));
        WorkspaceManager workspace = LauncherUtils2.getWorkspaceModel(activity, "BaseDropHandler.onWidgetBound", true);
        if (workspace != null) {
            DropHandler.notifyParentFolder(workspace, target);
        }
    }
}
