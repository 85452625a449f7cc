// Kind 23 of MultiTaskRunnable2 (its run() case), moved out of it: another version's folder-page item restore (reads RestoreTask, FolderPageView, IconStyles, ContainerLayout.styleForContainer/gridState, GridState.cellMap, LauncherTask.restoreItem, which this version lacks); nothing builds a MultiTaskRunnable2 over a RestoreTask (`grep -rn "new RestoreTask(\|new MultiTaskRunnable2(23" src`: only AdConsentManager.onItemAdded, whose own step the owner's case 23 now is), so it stays out of the build (left-out.txt).
package unnamed;

final class MultiTaskRunnable2Kind23 {
            case 23: {
                RestoreTask task = (RestoreTask) this.target;
                LauncherTask restoreHelper = (LauncherTask) task.helper;
                ItemModel container = (FolderPageView) task.container;
                BaseLauncherActivity host = (BaseLauncherActivity) task.host;
                LauncherItemFactory launcherItemFactory = host.getWorkspace().getLauncherItemFactory();
                LauncherItemEntity item = (LauncherItemEntity) this.payload;
                Deletable itemView = launcherItemFactory.createItem(item);
                if (itemView instanceof BadgeView) {
                    IconStyles.applyStyle((BadgeView) itemView, ContainerLayout.styleForContainer(item.containerType));
                }
                // Rank maps row by row onto the grid. With 4 columns, rank 9 goes to column 1, row
                // 2.
                MetricsValues columnSpec = MetricsValues.create(item.rank % container.getGridSpec().getGridCol(), 1.0f, 1);
                MetricsValues rowSpec = MetricsValues.create(item.rank / container.getGridSpec().getGridCol(), 1.0f, 1);
                GridLayoutParams params = new GridLayoutParams(-2, -2, columnSpec, rowSpec);
                container.addView(itemView.getView(), params);
                itemView.setEditMode(true);
                // The view is added either way, but it is recorded in the cell map only if its
                // cell can take it.
                if (((GridState) ((ContainerLayout) restoreHelper.owner).gridState).cellMap.canPlace(itemView, params.columnSpec.width, params.rowSpec.width)) {
                    ((GridState) ((ContainerLayout) restoreHelper.owner).gridState).cellMap.place(itemView, params.columnSpec.width, params.rowSpec.width);
                }
                ((LauncherTask) task.helper).restoreItem(host, (Stack) task.stack, (SavableView) task.dragSource, container, itemView, (LauncherItemEntity) task.item, (Parcelable) task.savedState, 2);
                return;
            }
}
