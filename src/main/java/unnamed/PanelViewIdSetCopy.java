// The head of PanelView.setChildVisibility(View, int), moved out of it (the method keeps its last line, view.setVisibility(i)): another version's check that an active id set of the launcher's touch state machine keeps a tracked, not yet visible view from changing. It reads the activity's LauncherModel `controllers` (a ControllerManager, a class this version lacks) with a touch controller's `stateMachine` (this version's LauncherTouchController has none), and casts the WindowHost to LauncherModel, which it never is; nothing builds that state, so the check can never apply and stays out of the build (left-out.txt). Its javadoc went with it:
    /**
     * An active id set can keep a view that is not currently visible from changing, if that view
     * is one of its tracked items. In every other case the visibility is applied.
     */
package unnamed;

final class PanelViewIdSetCopy {
    public final void setChildVisibility(View view, int i) {
        WindowHost contextManager = (WindowHost) this.contextHolder;
        if (contextManager != null) {
            ControllerManager taskContext = ((LauncherModel) contextManager).controllers;
            if (taskContext.touch != null) {
                ImageLoadTask taskStack = taskContext.touch.stateMachine;
                if (taskStack != null) {
                    IdSetHolder idSetContainer = (IdSetHolder) taskStack.idSet;
                    if (!(idSetContainer == null || !idSetContainer.isActive() || view.getVisibility() == 0 || idSetContainer.items == null || idSetContainer.items.isEmpty())) {
                        Iterator it = idSetContainer.items.iterator();
                        while (it.hasNext()) {
                            SavableView savableView = (SavableView) it.next();
                            if (savableView != null && savableView.getView() == view) {
                                return;
                            }
                        }
                    }
                }
            }
        }
    }
}
