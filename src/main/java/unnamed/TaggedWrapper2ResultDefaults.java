// The default branches of TaggedWrapper2.onResult and onResults, moved out of it (each method keeps `default: return;`; onResult's block first, then onResults'): onResult's is another version's "launcher settings" shortcut insert (target a HoloGridController whose holder chain ends in a HomeMetadataRepository; TaggedDelegate 4 as the insert callback, which is no Consumer3) and onResults' hands the list to a ListLoadCallback, a class this version lacks. No builder passes either target (`grep -rn "new TaggedWrapper2(" src`: kinds 1 BaseBottomSheet, 2 CredentialsApplyingTransport, 3 list editors, 5 CloudCategoryEntryManager, 9 AppVersionController, 11 QuickLabelsResolver, 13 a type bound, 19/20 SettingPage, 25 WallpaperTabFragment, and the fixed-kind constructors 0, 12, 15, 23, 24, 29), so they stay out of the build (left-out.txt).
package unnamed;

final class TaggedWrapper2ResultDefaults {
            default: {
                LauncherItemEntity item = (LauncherItemEntity) result;
                String label = DnaLauncherApp.instance.getString(R.string.launcher_settings);
                HomeMetadataRepository dao = (HomeMetadataRepository) ((AppVersionController) ((HoloGridController) this.target).holder).holder;
                LauncherItemEntity entity = ItemFactory.createMetaItem(item.containerId, item.position, 40001, label, 0, 1, 1);
                entity.componentName = ItemFactory.getComponentKey(40001);
                dao.insert(entity, new TaggedDelegate(4, this));
                return;
            }
            default: {
                ListLoadCallback callback = (ListLoadCallback) this.target;
                // Mode 0 posts ListUpdateTask 1, and every other mode posts ListUpdateTask 2.
                switch (callback.mode) {
                    case 0:
                        ThreadUtils.runOnMainThread(new ListUpdateTask(1, callback, list));
                        break;
                    default:
                        ThreadUtils.runOnMainThread(new ListUpdateTask(2, callback, list));
                        break;
                }
                return;
            }
}
