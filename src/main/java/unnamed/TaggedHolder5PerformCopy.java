// TaggedHolder5.perform(), moved out of it with `Action2` from its implements list (the line read `        RootViewProvider, Action2, Cloneable {`): kind 16 (ReorderDragCallback's stacked-item step over LayerManager/WorkspaceManager, which this version lacks; ReorderDragCallback is not constructed: `grep -rn "new ReorderDragCallback" src` -> nothing) and the default (posts IndexedRunnable(12, this), a form IndexedRunnable lacks). Nothing calls perform() (`grep -rn "\.perform()" src` -> nothing; Action2 is never used as a type), so it stays out of the build (left-out.txt).
package unnamed;

final class TaggedHolder5PerformCopy {
    @Override
    public void perform() {
        switch (this.kind) {
            // Kind 16 shows the entry and then drops both the third and first entries from the
            // registry. Kind 19 attaches the entry. Every other kind posts its work to the main
            // thread.
            case 16: {
                // Built by ReorderDragCallback: the current item, the launcher's WorkspaceManager and the
                // item that was stacked into it.
                LayerController controller = LayerManager.getInstance();
                LauncherItemEntity entry = (LauncherItemEntity) this.first;
                controller.show(entry, null);
                WorkspaceManager registry = (WorkspaceManager) this.second;
                registry.remove(((LauncherItemEntity) this.third).id);
                registry.remove(entry.id);
                return;
            }
            default:
                ThreadUtils.post(new IndexedRunnable(12, this));
                return;
        }
    }
}
