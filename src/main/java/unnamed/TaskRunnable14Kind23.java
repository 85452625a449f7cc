// Kind 23 of TaskRunnable14, moved out of it: another version's widget-stack upgrade completion ("WidgetStackUpgradeCompletion": aligns two widgets with a StackAlignTask and sizes the stack with LauncherUtils5.fitStackSize, neither of which this version has); `grep -rn "new TaskRunnable14(" src` builds kinds 0-3, 5-9, 11, 12, 15-17, 20-22, 24 only, so it stays out of the build (left-out.txt).
package unnamed;

final class TaskRunnable14Kind23 {
    public final void run() {
        switch (type) {
            case 23: {
                ComponentContext sender = (ComponentContext) firstObj;
                WidgetPair pair = (WidgetPair) secondObj;
                WorkspaceManager workspaceManager = LauncherUtils2.getWorkspaceModel(
                        sender,
                        "WidgetStackUpgradeCompletion",
                        true
                );
                if (workspaceManager == null) {
                    return;
                }
                Deletable primary = ActionDispatcher.findItemView(
                        (LauncherHost) sender,
                        pair.firstId
                );
                Deletable target = ActionDispatcher.findItemView(
                        (LauncherHost) sender,
                        pair.secondId
                );
                // Stacking goes ahead only when both items exist, both are DrawerItems on the same
                // screen, and the target has grid params with a column and a row.
                if (primary != null && target != null) {
                    ItemModel sourceScreen = target instanceof DrawerItem base
                            ? base.getParentScreen() : null;
                    if (sourceScreen == null) {
                        return;
                    }
                    ItemModel baseScreen = primary instanceof DrawerItem base
                            ? base.getParentScreen() : null;
                    if (baseScreen == sourceScreen) {
                        LauncherItemEntity meta1 = primary.getMetaData();
                        LauncherItemEntity meta2 = target.getMetaData();
                        LauncherItemEntity info = sourceScreen.getPageMeta();
                        View widget = target.getView();
                        GridLayoutParams gridParams =
                                widget == null ? null : (widget.getLayoutParams() instanceof GridLayoutParams) ? (GridLayoutParams) widget.getLayoutParams() : null;
                        // Without a grid position there is no start cell for the stack.
                        if (gridParams == null || gridParams.columnSpec == null || gridParams.rowSpec == null) {
                            return;
                        }
                        int colStart = gridParams.columnSpec.width;
                        int rowStart = gridParams.rowSpec.width;
                        GridWrapper grid = new GridWrapper(
                                sourceScreen.getGridView().getGridRow(),
                                sourceScreen.getGridView().getGridCol()
                        );
                        sourceScreen.getAlignHelper().apply(new StackAlignTask(
                                primary,
                                target,
                                grid,
                                2
                        ));
                        int gridCol = sourceScreen.getGridView().getGridCol();
                        int gridRow = sourceScreen.getGridView().getGridRow();
                        DialogBuilderHolder stack = null;
                        // Both items must be distinct 20000-type items on a 1000-type page at screen 0
                        boolean canShow =
                                meta1 != null && meta2 != null && info != null && !(meta1.id == meta2.id || meta1.itemType != 20000 || meta2.itemType != 20000 || info.screenIndex != 0 || info.itemType != 1000 || gridCol <= 0 || colStart < 0 || rowStart < 0);
                        if (canShow) {
                            SizeSpec stackSpec = LauncherUtils5.fitStackSize(
                                    gridCol,
                                    gridRow,
                                    new SizeSpec(Math.round(meta2.spanX), Math.round(meta2.spanY)),
                                    new SizeSpec(Math.round(meta1.spanX), Math.round(meta1.spanY))
                            );
                            boolean placed = grid.isAreaFree(
                                    colStart,
                                    stackSpec.width,
                                    rowStart,
                                    stackSpec.height
                            );
                            Math.max(0, 1);
                            Math.max(0, 0);
                            if (placed) {
                                // The position index is row-major: row 2, column 1 on a 4-column
                                // grid gives 2 * 4 + 1 = 9.
                                stack = new DialogBuilderHolder(
                                        stackSpec,
                                        rowStart * gridCol + colStart,
                                        25
                                );
                            }
                        }
                        // Nothing is created unless the checks pass and the area is free.
                        if (stack == null) {
                            return;
                        }
                        WidgetStackHandler.createWidgetStack(
                                sender,
                                workspaceManager,
                                sourceScreen,
                                info,
                                primary,
                                target,
                                (SizeSpec) stack.target,
                                stack.quality,
                                null
                        );
                        return;
                    }
                }
                return;
            }
        }
    }
}
