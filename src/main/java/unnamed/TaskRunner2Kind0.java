// Kind 0 of TaskRunner2, moved out of it: another version's drawer-list setup step (AppDrawerPanel.setUpDrawerList(panel, frame, list, adapter), which this version lacks); nothing in this version builds kind 0 (`grep -rn "TaskRunner2(" src`: its only builder was MultiRoleHolder2Kind0, itself moved out, with a three-argument form TaskRunner2 lacks), so it stays out of the build (left-out.txt).
final class TaskRunner2Kind0 {
            case 0: {
                final AppDrawerPanel appDrawerPanel = (AppDrawerPanel) this.firstArg;
                final FrameLayout frameLayout = (FrameLayout) this.secondArg;
                final RecyclerView list = (RecyclerView) this.thirdArg;
                final AppDrawerAdapter adapter = (AppDrawerAdapter) this.fourthArg;
                AppDrawerPanel.setUpDrawerList(appDrawerPanel, frameLayout, list, adapter);
                return;
            }
}
