// AdEventListener.createItem, insertItems and hasAnyItems, moved out of it: another version's legacy home-layout rebuild (reads a MultiTypeHolder2 as a legacy snapshot with pages/mainPage and ContextChecks.createWidgetItem, which this version lacks). Nothing reached from the start calls them: `grep -rn "hasAnyItems\|AdEventListener.createItem\|insertItems(dao" src` -> only LegacyRebuildRunnable (not reached: why.py) and the methods themselves, so they stay out of the build (left-out.txt).
package unnamed;

final class AdEventListenerLegacyRebuildCopy {
    /**
     * Picks the item kind from MathUtils.ordinal(item.type). It returns null for an app not found
     * in launcherInfos or for an unknown kind, and insertItems skips such items.
     */
    public static LauncherItemEntity createItem(long currentPageId, int parentId, LauncherItemData item, Map<String, LauncherActivityInfo> launcherInfos, MultiTypeHolder2 snapshot) {
        int launcherType = item.type;
        String label = item.label;
        int size = item.rank;
        int category = MathUtils.ordinalOf(launcherType);
        if (category != 0) {
            if (category == 1) {
                // The 1x1 size is replaced by the item's own spans in applyLayout below.
                LauncherItemEntity folder = ItemFactory.createMetaItem(currentPageId, parentId, 2000, TextUtils.isEmpty(label) ? "Folder" : label, size, 1, 1);
                applyLayout(folder, item, size);
                return folder;
            } else if (category == 2) {
                return ContextChecks.createWidgetItem(currentPageId, parentId, item, snapshot);
            } else {
                if (category == 3) {
                    String agendaTitle = CoreApplication.instance.getString(R.string.agenda);
                    LauncherItemEntity agenda = ItemFactory.createMetaItem(currentPageId, parentId, 50001, TextUtils.isEmpty(label) ? agendaTitle : label, item.rank, item.spanX, item.spanY);
                    applyLayout(agenda, item, size);
                    return agenda;
                } else if (category == 4) {
                    String settingsTitle = CoreApplication.instance.getString(R.string.launcher_settings);
                    LauncherItemEntity settings = ItemFactory.createPlaceholderItem(TextUtils.isEmpty(label) ? settingsTitle : label, parentId, size, currentPageId);
                    applyLayout(settings, item, size);
                    return settings;
                } else {
                    return null;
                }
            }
        } else {
            // This key must be built the same way as in mapLauncherInfos, or every app lookup
            // misses.
            LauncherActivityInfo info = launcherInfos.get(ApkSigningBlockVerifier.buildUserKey(item.userId, item.componentName));
            if (info == null) {
                return null;
            }
            LauncherItemEntity app = ItemFactory.createFromLauncherActivity(currentPageId, parentId, info);
            app.rank = size;
            if (!TextUtils.isEmpty(label)) {
                app.title = label;
            }
            applyLayout(app, item, size);
            return app;
        }
    }

    /**
     * Returns how many rows were inserted. Folder pages and everything inserted recursively below
     * them count too.
     */
    public static int insertItems(HomeMetadataDao dao, long currentPageId, int parentId, List<LauncherItemData> items, Map<String, LauncherActivityInfo> launcherInfos, MultiTypeHolder2 snapshot) {
        int inserted = 0;
        Iterator<LauncherItemData> it = items.iterator();
        while (it.hasNext()) {
            LauncherItemData item = it.next();
            LauncherItemEntity hb = createItem(currentPageId, parentId, item, launcherInfos, snapshot);
            List<LauncherData> childPages = item.pages;
            if (hb == null) {
                continue;
            }
            // The row id must be stored before folder pages are created, because each page points
            // at hb.id.
            hb.id = dao.insert(hb);
            inserted++;
            if (item.type == 2) {
                // A folder with no saved pages still gets one page at index 0, which holds the
                // folder's direct items.
                if (childPages.isEmpty()) {
                    LauncherItemEntity placeholderPage = ItemFactory.createFolderPage(0, hb.id);
                    placeholderPage.id = dao.insert(placeholderPage);
                    inserted++;
                    inserted += insertItems(dao, placeholderPage.id, placeholderPage.container, item.items, launcherInfos, snapshot);
                } else {
                    for (LauncherData child : childPages) {
                        LauncherItemEntity folderPage = ItemFactory.createFolderPage(child.index, hb.id);
                        applySize(folderPage, child);
                        folderPage.id = dao.insert(folderPage);
                        inserted++;
                        inserted += insertItems(dao, folderPage.id, folderPage.container, child.items, launcherInfos, snapshot);
                    }
                }
            }
        }
        return inserted;
    }

    /**
     * True if any non-null page has items. Otherwise it falls back to the legacy items on the main
     * page. Null pages are allowed.
     */
    public static boolean hasAnyItems(MultiTypeHolder2 snapshot) {
        List pages = (List) snapshot.pages;
        if (pages != null) {
            Iterator<LauncherData> iterator = pages.iterator();
            while (iterator.hasNext()) {
                LauncherData page = iterator.next();
                if (page == null || page.items.isEmpty()) continue;
                return true;
            }
        }
        return !filterLegacyItems((LauncherData) snapshot.mainPage).isEmpty();
    }

}
