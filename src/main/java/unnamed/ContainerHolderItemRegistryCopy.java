// ContainerHolder's ItemChangeCallback role (onItemAdded/onItemMoved/onItemSwapped/onItemRemoved) and runPending's default branch, moved out of it: another version's item-registry listener (ItemRegistry primary; ItemTask(13, holder, item), ItemUpdateListener and ListenerTask(13, listener, runnable), forms this version lacks). Nothing builds a ContainerHolder over an ItemRegistry (`grep -rn "new ContainerHolder(" src`: ConsentFormLoader 19, DrawableTintManager, DropTarget 4/5/6/17, IconLabelUtils, MinimalMenuView, MinimalSearchView; `grep -rln ItemRegistry src`: only DragLayout/WidgetSourcePanel, which build none), nothing hands one on as an ItemChangeCallback, and runPending is reached only through ChosenMethod's `next::runPending` for kind 17; so this stays out of the build (left-out.txt). The owner's class line lost ItemChangeCallback; runPending keeps `default: return;`.
final class ContainerHolderItemRegistryCopy {
    @Override
    public void onItemAdded(LauncherItemEntity item) {
        UiThread.post(new ItemTask(13, this, item));
    }

    @Override
    public void onItemMoved(LauncherItemEntity item, LauncherItemEntity target) {
        ((ItemRegistry) this.primary).dispatchChange(item.id, target);
    }

    @Override
    public void onItemSwapped(LauncherItemEntity item, LauncherItemEntity target) {
        ((ItemRegistry) this.primary).dispatchChange(item.id, target);
    }

    @Override
    public void onItemRemoved(LauncherItemEntity item) {
        ((ItemRegistry) this.primary).dispatchChange(((LauncherItemEntity) this.secondary).id, item);
    }

    public void runPending() {
        switch (this.kind) {
            default: {
                ItemRegistry registry = (ItemRegistry) this.primary;
                LauncherItemEntity first = (LauncherItemEntity) this.secondary;
                // All three items are registered before the commit, which uses the third item's
                // key. The listener is notified afterwards on the UI thread.
                registry.register(first.key, first);
                LauncherItemEntity second = (LauncherItemEntity) this.tertiary;
                registry.register(second.key, second);
                LauncherItemEntity third = (LauncherItemEntity) this.quaternary;
                registry.register(third.key, third);
                registry.commit(third.key);
                ItemUpdateListener listener = (ItemUpdateListener) this.extra;
                Runnable runnable = (Runnable) this.owner;
                UiThread.post(new ListenerTask(13, listener, runnable));
                return;
            }
        }
    }
}
