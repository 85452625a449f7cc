// Four methods of PanelView, moved out of it with `VisibilityAware` from its implements list (the class line read `public final class PanelView extends BaseLauncherTask implements VisibilityAware, ValueInvalidateListener {`): computeSpan/computeCellSize (another version's item-size step over ItemInfo.spanValue/fixedSize/sizeUnits/extraPx, which this version's ItemInfo lacks), setVisible(boolean) (FadingEdgeLayout.setVisible, missing) and setChildVisibility (LauncherModel.controllers/ControllerManager, missing). None has a caller (`grep -rn "computeSpan\|computeCellSize\|setChildVisibility" src`: only other classes' own methods; VisibilityAware.setVisible is called nowhere and nothing uses VisibilityAware as a type), so they stay out of the build (left-out.txt).
package unnamed;

final class PanelViewUncalledCopy {
    /**
     * Returns 0 for a null list, an empty list or a list of only nulls. i is raised to at least 1.
     * The first item after sorting gives the span. Example: spanValue 2.3 gives 3; with sizeUnits
     * 2, extraPx 10 and i 4 the cell is 18, and 18/4 adds 4, so the result is 7.
     */
    public static int computeSpan(int i, List items) {
        int maxSpanUnits;
        if (items == null || items.isEmpty()) {
            return 0;
        }
        int maxLimit = Math.max(1, i);
        ArrayList arrayList = new ArrayList(items.size());
        Iterator it = items.iterator();
        while (it.hasNext()) {
            ItemInfo itemInfo = (ItemInfo) it.next();
            if (itemInfo != null) {
                arrayList.add(itemInfo);
            }
        }
        if (arrayList.isEmpty()) {
            return 0;
        }
        Collections.sort(arrayList, new CellSizeComparator(maxLimit, 2));
        ItemInfo maxSpanUnitsItem = (ItemInfo) arrayList.get(0);
        maxSpanUnits = Math.max(1, (int) Math.ceil(maxSpanUnitsItem.spanValue));
        return maxSpanUnits + (computeCellSize(maxSpanUnitsItem, maxLimit) / maxLimit);
    }
    /**
     * A fixedSize of 0 or more wins outright. Otherwise negative units or extra pixels count as 0.
     * Example: 3 units of 48 plus 8 gives 152.
     */
    public static int computeCellSize(ItemInfo itemInfo, int i) {
        int fixedSize = itemInfo.fixedSize;
        if (fixedSize >= 0) {
            return fixedSize;
        }
        int sizeOfUnits = Math.max(0, itemInfo.sizeUnits) * i;
        int extraPx = Math.max(0, itemInfo.extraPx);
        return sizeOfUnits + extraPx;
    }
    @Override
    public final void setVisible(boolean z) {
        this.gridView.setVisible(z);
    }
    /**
     * An active id set can keep a view that is not currently visible from changing, if that view
     * is one of its tracked items. In every other case the visibility is applied.
     */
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
        view.setVisibility(i);
    }
}
