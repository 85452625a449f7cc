// Kind 12 of GridLayoutResult, moved out of it: another version's Metro unpin-undo controller (undo bar over ContainerHolder.desktop, FutureUtil.getWidgetHost, which this version lacks); nothing in this version builds this kind (no `new GridLayoutResult(ContainerHolder)`, MetroScreen.pinController is a PinController nothing sets), so it stays out of the build (left-out.txt).
package unnamed;

final class GridLayoutResultKind12 {
    /**
     * The undo bar is created once and reused. Its font weights are refreshed on every call.
     */
    public final void attachSuggestionsView() {
        ContainerHolder holder = (ContainerHolder)this.second;
        if((UndoBar)this.fourth == null) {
            this.fourth = new UndoBar(holder.desktop.getContext(), holder.desktop.getThemeState(), new CleanupRunnable(this, 1));
        }

        ViewFinder2.applyFontWeights((UndoBar)this.fourth);
        View undoBar = (UndoBar)this.fourth;
        ViewGroup desktop = holder.desktop;
        // A view that already has a parent can't be added again, so an attached bar is left in
        // place.
        if (undoBar.getParent() != null) {
            return;
        }

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.BOTTOM;
        desktop.addView(undoBar, params);
    }

    /**
     * Removes the given desktop items from the layout store. pendingBind runs on every path after
     * the early return, either directly or as the store callback. An empty list returns before
     * pendingBind is built, so it doesn't run then.
     */
    public final void removeTasks(ArrayList itemRefs) {
        if(itemRefs.isEmpty()) {
            return;
        }

        ArrayList ids = new ArrayList();
        for(ItemRef itemRef : (ArrayList<ItemRef>)itemRefs) {
            ids.add(Long.valueOf(itemRef.id));
        }

        ContainerHolder holder = (ContainerHolder)this.second;
        MetroScreen desktop = holder.desktop;
        LockedAppsRepository layoutStore = desktop.layoutStore;
        ArrayList widgetItems = new ArrayList();
        // Widget items are collected here because the loop below takes them out of itemsById,
        // after which they can't be looked up.
        for(Long id : (ArrayList<Long>)ids) {
            id.getClass();
            LauncherItemEntity homeMetadata = (LauncherItemEntity)layoutStore.byId.get(id);
            if(homeMetadata != null && homeMetadata.itemType == 20000) {
                widgetItems.add(homeMetadata);
            }
        }

        WidgetHost localWidgetContainer = FutureUtil.getWidgetHost(desktop.widgetHost);
        PendingBind pendingBind = new PendingBind(holder, localWidgetContainer, widgetItems, 0);
        ResultQueue queue = layoutStore.queue;
        HashMap childrenByParent = layoutStore.byContainer;
        HashMap itemsById = layoutStore.byId;
        ArrayList removed = new ArrayList();
        Set updatedParents = new LinkedHashSet();
        for(Long id : (ArrayList<Long>)ids) {
            LauncherItemEntity homeMetadata = (LauncherItemEntity)itemsById.remove(id);
            if(homeMetadata != null) {
                removed.add(homeMetadata);
                // Only for type 209 is an entry of childrenByParent keyed by the item's id; that
                // child list is removed together with the item.
                if(homeMetadata.itemType != 209) {
                    continue;
                }

                List children = (List)childrenByParent.remove(Long.valueOf(homeMetadata.id));
                if(children != null) {
                    removed.addAll(children);
                }
                continue;
            }

            // Not a top-level item: look for it among the children of a parent item.
            long itemId = id;
            LauncherItemEntity child = null;
            Iterator entries = childrenByParent.entrySet().iterator();
            // The search stops at the first match, so an id is taken from at most one parent list.
            search:
            while(entries.hasNext()) {
                Map.Entry entry = (Map.Entry)entries.next();
                List value = (List)entry.getValue();
                for(int index = 0; index < value.size(); ++index) {
                    if(((LauncherItemEntity)value.get(index)).id == itemId) {
                        child = (LauncherItemEntity)value.remove(index);
                        updatedParents.add((Long)entry.getKey());
                        break search;
                    }
                }
            }

            if(child != null) {
                removed.add(child);
            }
        }

        // No id matched anything, so only the widget follow-up runs.
        if(removed.isEmpty()) {
            pendingBind.run();
            return;
        }

        ArrayList updatedItems = new ArrayList();
        boolean parentRemoved = false;
        // A parent left with no children is removed as well. A parent that still has children gets
        // its remaining children collected for an update.
        for(Long parentId : (Set<Long>)updatedParents) {
            List children = (List)childrenByParent.get(parentId);
            if(children != null && children.isEmpty()) {
                childrenByParent.remove(parentId);
                LauncherItemEntity parent = (LauncherItemEntity)itemsById.remove(parentId);
                if(parent != null) {
                    removed.add(parent);
                    parentRemoved = true;
                }
                continue;
            }

            layoutStore.collectChildren(parentId, updatedItems);
        }

        // A plain removal is enough when no surviving parent changed and none was removed.
        // Otherwise removals and updates go through one transaction.
        if(updatedItems.isEmpty() && !parentRemoved) {
            LockedAppsRepository.getInstance().removeItems(removed, new RunnableCallback(pendingBind), queue);
            return;
        }

        LockedAppsRepository.getInstance().applyTransaction(new DispatchConsumer2(10, removed, updatedItems), new RunnableCallback(pendingBind), queue);
    }

    /**
     * Migrations are copied before the map is cleared so removeTasks still receives them. The
     * pending cleanup is cancelled and the undo bar detached first.
     */
    public final void dismissSuggestions() {
        MigrationContainer holder = (MigrationContainer)this.first;
        holder.getClass();
        LinkedHashMap migrations = holder.mMigrations;
        ArrayList snapshot = new ArrayList(migrations.values());
        migrations.clear();
        ((ContainerHolder)this.second).desktop.removeCallbacks((CleanupRunnable)this.third);
        View undoBar = (UndoBar)this.fourth;
        if(undoBar != null) {
            ViewGroup parent = (ViewGroup)undoBar.getParent();
            if(parent != null) {
                parent.removeView(undoBar);
            }
        }

        this.removeTasks(snapshot);
    }

    public GridLayoutResult(ContainerHolder holder) {
        this.kind = 12;
        this.first = new MigrationContainer(0);
        this.third = new CleanupRunnable(this, 0);
        this.second = holder;
    }
}
