// Kind 10 of UiTaskRunner.run, moved out of it: another version's effect-search-bar dock bind (fills an EffectSearchBar's dock with its pending item's children); its only builder is MultiRoleHolder.onResult(List) (kind 24), and MultiRoleHolder kind 24 is built only by EffectSearchBar.refreshTargetIcon (`grep -rn "new UiTaskRunner(10\|new MultiRoleHolder(" src`, .java/.kt), while EffectSearchBar is built only by HomeLauncherController, which nothing builds; so it stays out of the build (left-out.txt).
package unnamed;

final class UiTaskRunnerKind10 {
            case 10:
                List list = (ArrayList) this.argument;
                MultiRoleHolder multiRoleHolder = (MultiRoleHolder) this.target;
                LauncherItemEntity itemBase = (LauncherItemEntity) multiRoleHolder.secondary;
                EffectSearchBar effectSearchBar = (EffectSearchBar) multiRoleHolder.extra;
                ColumnGridView launchBar = (ColumnGridView) multiRoleHolder.primary;
                if (effectSearchBar.dockView == launchBar) {
                    LauncherItemEntity pendingItem = effectSearchBar.pendingItem;
                    if (pendingItem != null && pendingItem.id == itemBase.id) {
                        launchBar.grid.batchUpdating = true;
                        try {
                            launchBar.grid.removeAllViews();
                        } catch (Throwable th2) {
                            launchBar.grid.batchUpdating = false;
                            throw th2;
                        }
                        launchBar.grid.batchUpdating = false;
                        for (int i2 = 0; i2 < list.size(); i2++) {
                            LauncherItemEntity launcherItemEntity = (LauncherItemEntity) list.get(i2);
                            Deletable item = ((BaseLauncherActivity) launchBar.host).getWorkspace().getLauncherItemFactory().createItem(launcherItemEntity);
                            if (item != null) {
                                View view = item.getView();
                                // Dock chips as GridScrollView styles its icons: mode 2, dock scale.
                                if (view instanceof IconLabelView) {
                                    IconLabelView chipView = (IconLabelView) view;
                                    chipView.setDisplayMode(2);
                                    chipView.applyConfig(new AnimationConfig(ColumnGridView.ITEM_SCALE, 0.17f, true, false), null);
                                    chipView.setHideLabelType(2);
                                }
                                GridLayoutParams anchorLayoutParams2 = new GridLayoutParams(-2, -2, MetricsValues.create(i2, 0.9f, 1), MetricsValues.create(0, 0.9f, 1));
                                launchBar.grid.addView(item.getView(), anchorLayoutParams2);
                            }
                        }
                        launchBar.grid.itemCount = Math.max(0, list.size());
                        launchBar.grid.rebuildCells();
                        launchBar.grid.requestLayout();
                        launchBar.grid.setColumnCount(MathUtils.clamp(list.size(), 1, Integer.MAX_VALUE));
                        launchBar.grid.setPadding(0, 0, 0, 0);
                        launchBar.grid.finishBinding();
                        for (LauncherItemEntity launcherItemEntity2 : (List<LauncherItemEntity>) list) {
                            if (launcherItemEntity2 != null) {
                                effectSearchBar.getSubscriptions().addChild(itemBase.id, launcherItemEntity2);
                            }
                        }
                    }
                }
                break;
}
