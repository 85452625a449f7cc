// Case 21 of TypedHolder.runTask, moved out of it: another version's preview-transition step (reads MultiTypeHelper.primary/secondary as a PreviewTransition and posts to a PreviewPanel, which this version lacks); `grep -rn "new TypedHolder(" src` builds kinds 1, 13, 15, 16, 17, 19, 29 only, so it stays out of the build (left-out.txt).
package unnamed;

final class TypedHolderKind21 {
    public void runTask() {
        switch (this.kind) {
        case 21:
            final MultiTypeHelper multiTypeHelper = (MultiTypeHelper) this.secondary;
            final LauncherItemEntity itemBase = (LauncherItemEntity) multiTypeHelper.primary;
            final PreviewTransition previewTransition = (PreviewTransition) multiTypeHelper.secondary;

            // Each item is added under primary's id before the item is updated and the panel
            // refresh is posted to the UI thread.
            final Iterator iterator = ((ArrayList)previewTransition.items).iterator();
            while (iterator.hasNext()) {
                ((WorkspaceManager)previewTransition.store).addChild(((LauncherItemEntity)this.primary).id, (LauncherItemEntity)iterator.next());
            }
            ((WorkspaceManager)previewTransition.store).notifyChanged(itemBase.id);
            final PreviewPanel panel = (PreviewPanel) previewTransition.panel;
            UiThread.post(new TaggedRunnable(12, panel, itemBase));
            return;
        }
    }
}
