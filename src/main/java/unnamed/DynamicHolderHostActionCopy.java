// DynamicHolder.runHostAction, moved out of it: its only caller is DataRefreshTask:73, which nothing in the start reaches (`grep -rn "runHostAction\|new DataRefreshTask" src --include=*.java --include=*.kt` -> the declaration and DataRefreshTask only; why.py DataRefreshTask: not reached); its default case calls PageManager.update(), which no PageManager has, and its @Override named an interface (TaskResultAdapter) DynamicHolder no longer has, so it stays out of the build (left-out.txt).
final class DynamicHolderHostActionCopy {
    @Override
    public final void runHostAction() {
        switch (this.kind) {
            case 16: {
                DynamicHolder c2 = (DynamicHolder)this.secondary;
                PackageRemovedHandler b2 = (PackageRemovedHandler)this.primary;
                // Throws NullPointerException if no owner holder was set, before the action runs.
                c2.getClass();
                b2.handle();
                return;
            }
            default: {
                DynamicHolder c2 = (DynamicHolder)this.secondary;
                PageManager b2 = (PageManager)this.primary;
                c2.getClass();
                b2.update();
                return;
            }
        }
    }
}
