// LegacyRebuildHelper's addItemsRecursive/createItem/applySpan/applyItemLayout, moved out of it: another version's legacy-snapshot import step (writes the dna_database snapshot's nodes - ItemGroup read with id/name/offset/timestamp/label/columns/rows/flags/type/sections, which this version's ItemGroup, a list holder, lacks - as home rows; AppUtils3.resolveWidget(long,int,ItemGroup,CompositeHolder) and LauncherItemEntity.layoutType are absent too); nothing calls addItemsRecursive, and the other three are called only by it (`grep -rn "addItemsRecursive\|applyItemLayout\|LegacyRebuildHelper.createItem\|applySpan(" src`), so it stays out of the build (left-out.txt).
package unnamed;

final class LegacyRebuildHelperSnapshotImportCopy {
    public static int addItemsRecursive(HomeMetadataDao screenDao, long screenId, int screen, List<ItemGroup> sources, Map<String, LauncherActivityInfo> appLookup, CompositeHolder holder) {
        int count = 0;
        for (ItemGroup source : sources) {
            List<ChildSpec> children;
            LauncherItemEntity child = createItem(screenId, screen, source, appLookup, holder);
            children = source.sections;
            if (child != null) {
                child.id = screenDao.insert(child);
                count++;
                if (source.id == 2) {
                    if (children.isEmpty()) {
                        LauncherItemEntity folder = ItemFactory.createFolderPage(0, child.id);
                        folder.id = screenDao.insert(folder);
                        count += 1 + addItemsRecursive(screenDao, folder.id, folder.screen, source.items, appLookup, holder);
                    } else {
                        for (ChildSpec group : children) {
                            LauncherItemEntity folder = ItemFactory.createFolderPage(group.page, child.id);
                            applySpan(folder, group);
                            folder.id = screenDao.insert(folder);
                            count += 1 + addItemsRecursive(screenDao, folder.id, folder.screen, group.items, appLookup, holder);
                        }
                    }
                }
            }
        }
        return count;
    }

    public static LauncherItemEntity createItem(long screenId, int screen, ItemGroup source, Map<String, LauncherActivityInfo> appLookup, CompositeHolder holder) {
        int kind = source.id;
        String str = source.name;
        int y = source.offset;
        int itemType = MathUtils.ordinalOf(kind);
        if (itemType == 0) {
            LauncherActivityInfo appInfo = appLookup.get(ApkSigningBlockVerifier.buildUserKey(source.timestamp, source.label));
            if (appInfo == null) {
                return null;
            }
            LauncherItemEntity item = ItemFactory.createFromLauncherActivity(screenId, screen, appInfo);
            item.order = y;
            if (!TextUtils.isEmpty(str)) {
                item.packageLabel = str;
            }
            applyItemLayout(item, source, y);
            return item;
        } else if (itemType == 1) {
            LauncherItemEntity item = ItemFactory.createMetaItem(screenId, screen, 2000, TextUtils.isEmpty(str) ? "Folder" : str, y, 1, 1);
            applyItemLayout(item, source, y);
            return item;
        } else if (itemType == 2) {
            return AppUtils3.resolveWidget(screenId, screen, source, holder);
        } else if (itemType == 3) {
            String fallback = DnaLauncherApp.instance.getString(R.string.agenda);
            LauncherItemEntity item = ItemFactory.createMetaItem(screenId, screen, 50001, TextUtils.isEmpty(str) ? fallback : str, source.offset, source.columns, source.rows);
            applyItemLayout(item, source, y);
            return item;
        } else if (itemType != 4) {
            return null;
        } else {
            String fallback = DnaLauncherApp.instance.getString(R.string.launcher_settings);
            LauncherItemEntity item = ItemFactory.createMetaItem(screenId, screen, 40001, TextUtils.isEmpty(str) ? fallback : str, y, 1, 1);
            item.componentName = ItemFactory.getComponentKey(40001);
            applyItemLayout(item, source, y);
            return item;
        }
    }

    public static void applySpan(LauncherItemEntity folder, ChildSpec child) {
        if (child != null) {
            int spanX = child.spanX;
            if (spanX > 0) {
                folder.spanX = spanX;
            }
            int spanY = child.spanY;
            if (spanY > 0) {
                folder.spanY = spanY;
            }
        }
    }

    public static void applyItemLayout(LauncherItemEntity folder, ItemGroup source, int offset) {
        folder.position = Math.max(0, offset);
        folder.flags = source.flags;
        folder.layoutType = source.type;
        folder.spanX = Math.max(1, source.columns);
        folder.spanY = Math.max(1, source.rows);
    }
}
