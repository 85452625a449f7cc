// Kind 1 of MultiRoleHolder2.onResults, moved out of it: another version's folder-children bind (reads DataHolder.container/count, EffectSearchBar.model/getSubscriptions().attachChild and AppInfo as ItemInfo, which this version lacks); nothing in this version builds this kind, so it stays out of the build (left-out.txt).
final class MultiRoleHolder2Kind1 {
            case 1: {
                if (context != null) {
                    // Each non-null item is attached as a child of the primary item before any
                    // view holders are built.
                    for (final var item : (List<ItemInfo>) context) {
                        if (item != null) {
                            final var page = (EffectSearchBar) ((DataHolder) this.secondary).container;
                            page.getSubscriptions().attachChild(((ItemInfo) this.primary).id, item);
                        }
                    }
                }
                final var dh = (DataHolder) this.secondary;
                final var view = (EffectSearchBar) dh.container;
                final var mask = dh.count;
                final var updatedList = new ArrayList<AppItemHolder>();
                final var targetCounts = new HashSet<AppEntry>();
                final var iconPackManager = (IconPackManager) AppComponents.components.serviceContainer.get(IconPackManager.class);
                final var currentPack = iconPackManager.getAppliedIconPackPkg(false);
                // The theme colour is -1 when quietHours is null.
                int themeColor = view.quietHours == null ? -1 : LauncherPreferences.getThemeColor();
                if (context != null) {
                    for (final var appInfo : (List<AppInfo>) context) {
                        if (appInfo == null) continue;
                        String categoryPath;
                        String category;
                        if (appInfo instanceof ItemInfo) {
                            final var itemInfo = (ItemInfo) appInfo;
                            categoryPath = itemInfo.categoryPath;
                            category = itemInfo.category;
                        } else {
                            // Items that are not ItemInfo get empty category strings.
                            category = "";
                            categoryPath = category;
                        }

                        final var entry = new AppEntry(
                                appInfo.getId(),
                                appInfo.getDataKey(),
                                appInfo.getDisplayLabel(),
                                appInfo.getUserId(),
                                appInfo.getItemType(),
                                appInfo.getIntentUri(),
                                categoryPath,
                                category,
                                appInfo.isHidden(),
                                appInfo.isLocked(),
                                appInfo.isNew(),
                                appInfo.getRank(),
                                mask,
                                currentPack,
                                themeColor
                        );
                        targetCounts.add(entry);

                        AppItemHolder uiItem;
                        final var stateMap = view.pendingUpdates;
                        // The lookup and the insert share one lock, so two threads cannot each
                        // create a holder for the same entry.
                        synchronized(stateMap) {
                            uiItem = (AppItemHolder)view.pendingUpdates.get(entry);
                            if (uiItem == null) {
                                final var cfgLoader = view.model;
                                final var effectView = view.effectView;
                                final var iconService = ((LauncherModel)cfgLoader).services.iconModule.getIconService();
                                uiItem = new AppItemHolder(effectView, appInfo, mask, iconPackManager, iconService);
                                view.pendingUpdates.put(entry, uiItem);
                            }
                        }
                        updatedList.add(uiItem);
                    }
                }
                final var stateMap = view.pendingUpdates;
                // Cache keys are pruned against the set of entries seen in this batch.
                synchronized(stateMap) {
                    view.pendingUpdates.keySet().removeIf(new RemovalFilter(targetCounts, 0));
                }
                EventBus.post(new UiTaskRunner(11, view, updatedList));
                break;
            }
}
