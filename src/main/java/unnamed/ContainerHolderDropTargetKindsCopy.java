// ContainerHolder.onTaskRun (kind 5) and onStart (kind 6), moved out of it: DropTarget's page-inflate and folder-sync follow-ups, which hand the dragged items to DropTarget.placeItems (now in DropTargetInstanceCopy.java); nothing calls them (`grep -rn "onTaskRun\|::onStart" src`: none; kinds 5 and 6 are built only at DropTarget:960/:192, moved out with it), so they stay out of the build (left-out.txt).
package unnamed;

final class ContainerHolderDropTargetKindsCopy {
    public void onTaskRun(TaskSnapshot snapshot) {
        // Kind 5 (DropTarget.inflateDummyContainer): the dragged items go into the inflated page.
        DropTarget.placeItems((DropTarget) this.owner, (BaseActivity) this.primary, (ChildRefreshable) snapshot,
                (Stack) this.tertiary, (HashMap) this.quaternary);
        ((Runnable) this.extra).run();
    }

    public void onStart() {
        DropTarget.placeItems((DropTarget) this.owner, (BaseActivity) this.primary,
                (ChildRefreshable) this.secondary, (Stack) this.tertiary, (HashMap) this.quaternary);
        ((Runnable) this.extra).run();
    }
}
