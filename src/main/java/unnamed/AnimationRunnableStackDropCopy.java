// Methods applyStackDrop/canDropStack/canMerge of AnimationRunnable, moved out of it: another version's widget-stack drop role on a DropHandler target (reads HomeActivity.model.workspace.pager, PageController, SavedStackState, EventArgs and a RetryDropTask form this version lacks; this version's stack drop is DropHandler/WidgetStackHandler's); nothing calls these methods and no AnimationRunnable is built with a DropHandler, so they stay out of the build (left-out.txt).
package unnamed;

final class AnimationRunnableStackDropCopy {
    public final boolean canMerge(Stack stack, ProximityTarget cell) {
        boolean isStack;
        Deletable found = ((GridDragManager) ((DropHandler) this.target).cache).secondaryGrid.getItemAt(cell.getX(), cell.getY());
        if (found != null) {
            LauncherItemEntity metaData = found.getMetaData();
            int type = metaData.itemType;
            if (type == 20000 || type == 2001) {
                isStack = true;
            } else {
                isStack = false;
            }
            if ((type == 10000 || 40000 <= type && type <= 49999 || type == 2000 || isStack) && type != 5000002) {
                int containerType = metaData.containerType;
                if (containerType != 5000 && containerType != 5001) {
                    if (isStack) {
                        if (!(metaData.containerId == 0 && containerType == 1000 && stack.size() == 1)) {
                            return false;
                        }
                        Iterator it = stack.iterator();
                        while (it.hasNext()) {
                            DraggableItem item = (DraggableItem) it.next();
                            if (!(item instanceof Deletable) || ((Deletable) item).getMetaData().itemType != 20000) {
                                return false;
                            }
                        }
                        return true;
                    }
                    if (!DropHandler.isSameFolderDrop(stack, metaData)) {
                        Iterator it2 = stack.iterator();
                        while (it2.hasNext()) {
                            if (ItemChecks.isRestricted(((DraggableItem) it2.next()).getKey())) {
                                return false;
                            }
                        }
                    }
                    return true;
                }
            }
        }
        return false;
    }

    public final void applyStackDrop(LauncherHost host, Stack stack, ProximityTarget cell, ItemModel container, Deletable itemView, LauncherItemEntity metaData, Parcelable parcelable, int attempts) {
        ArrayList bounds;
        ArrayList animatedRects;
        Rect rect;
        DropHandler dropTarget = (DropHandler) this.target;
        // The stack view has not been laid out yet, so try again shortly.
        if ((itemView instanceof StackHost) && attempts > 0 && (((WidgetStackView) itemView).getWidth() <= 0 || ((WidgetStackView) itemView).getHeight() <= 0)) {
            ThreadUtils.postDelayed(new RetryDropTask(this, host, stack, cell, container, itemView, metaData, parcelable, attempts), 16L);
        } else {
            AbstractCollection slots = ClampUtils.computeSpans(stack, container.getGrid().getGridRow(), container.getGrid().getGridCol());
            int column = cell.getX();
            int row = cell.getY();
            ArrayList placements = new ArrayList();
            Iterator it = slots.iterator();
            while (it.hasNext()) {
                CapacitySpan slot = (CapacitySpan) it.next();
                placements.add(new PlacementInfo((DrawerItem) slot.item, new GuidePosition(column, slot.width, 8), new GuidePosition(row, slot.height, 8)));
            }
            int size = stack.size();
            if (itemView instanceof StackHost) {
                StackHost provider = (StackHost) itemView;
                if (!(metaData == null || !(parcelable instanceof SavedStackState) || (rect = provider.getItemBounds(metaData)).isEmpty())) {
                    ((EventBus) ((BaseLauncherActivity) host).getLauncherModel().eventBus).post(new UiEvent(16, 3, 2, new EventArgs(5, (SavedStackState) parcelable)));
                    DragItem animatedRect = new DragItem(size, 0, 0, 0, 0);
                    animatedRect.setBounds(rect);
                    animatedRects = new ArrayList(1);
                    animatedRects.add(animatedRect);
                    if (itemView instanceof StackHost) {
                        StackHost provider2 = (StackHost) itemView;
                        if (!stack.isEmpty()) {
                            bounds = new ArrayList(stack.size());
                            Iterator it2 = stack.iterator();
                            while (it2.hasNext()) {
                                DraggableItem item = (DraggableItem) it2.next();
                                if (item instanceof Deletable) {
                                    bounds.add(provider2.getItemBounds(((Deletable) item).getMetaData()));
                                } else {
                                    bounds.add(new Rect());
                                }
                            }
                            dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
                            ((PageController) ((HomeActivity) host).model.workspace.pager.controller).commit(dropTarget.dropResult);
                            return;
                        }
                    }
                    bounds = null;
                    dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
                    ((PageController) ((HomeActivity) host).model.workspace.pager.controller).commit(dropTarget.dropResult);
                    return;
                }
            }
            animatedRects = null;
            if (itemView instanceof StackHost) {
                StackHost provider3 = (StackHost) itemView;
                if (!stack.isEmpty()) {
                    bounds = new ArrayList(stack.size());
                    Iterator it3 = stack.iterator();
                    while (it3.hasNext()) {
                        DraggableItem item2 = (DraggableItem) it3.next();
                        if (item2 instanceof Deletable) {
                            bounds.add(provider3.getItemBounds(((Deletable) item2).getMetaData()));
                        } else {
                            bounds.add(new Rect());
                        }
                    }
                    dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
                    ((PageController) ((HomeActivity) host).model.workspace.pager.controller).commit(dropTarget.dropResult);
                    return;
                }
            }
            bounds = null;
            dropTarget.playDropAnimation((ComponentContext) host, stack, placements, bounds, animatedRects);
            ((PageController) ((HomeActivity) host).model.workspace.pager.controller).commit(dropTarget.dropResult);
        }
    }

    public final boolean canDropStack(Stack stack, ProximityTarget cell, boolean enabled) {
        if (enabled && stack != null && !stack.isEmpty()) {
            if (cell.kind == 0) {
                return true;
            }
            Deletable found = ((GridDragManager) ((DropHandler) this.target).cache).secondaryGrid.getItemAt(cell.getX(), cell.getY());
            if (found == null) {
                return false;
            }
            LauncherItemEntity metaData = found.getMetaData();
            if (!AppUiHelper.isUserCode(metaData.itemType)) {
                int type = metaData.itemType;
                if (type != 20000) {
                    if (type != 2001) {
                        return false;
                    }
                }
            }
            return true;
        }
        return false;
    }

}
