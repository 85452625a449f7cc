/*
 * Writes a launcher layout snapshot into the database and leaves a row count in slot 0 of a shared
 * int array. The snapshot's first element holds home pages, its second dock pages and its third
 * the glance data. Mode 0 builds a fresh tree of root, dock, home and glance containers with their
 * pages and items; any other mode finds the existing root, home and glance entries and appends to
 * them. Each entity takes its generated id right after insert, so children can point at it.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LayoutSaveTask implements Runnable {
    public final int mode;
    /**
     * Slot 0 is the caller's result: mode 0 overwrites it with a full total, while other modes add
     * to the value already there.
     */
    public final int[] result1;
    public final LauncherDatabase database;
    public final HashMap imagePathMap;
    public final MultiTypeHolder2 layoutSnapshot;
    public final MultiTypeHolder2 parcelData;

    public LayoutSaveTask(AdEventListener adEventListener, LauncherDatabase launcherDatabase, int[] counter, MultiTypeHolder2 snapshot, HashMap pathMap, MultiTypeHolder2 extraData, int mode) {
        this.mode = mode;
        this.database = launcherDatabase;
        this.result1 = counter;
        this.layoutSnapshot = snapshot;
        this.imagePathMap = pathMap;
        this.parcelData = extraData;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        int added = 0;
        LauncherDatabase launcherDatabase = this.database;
        // counter[0] accumulates the number of inserted rows
        int[] counter = this.result1;
        MultiTypeHolder2 snapshot = this.layoutSnapshot;
        switch (mode) {
            case 0: {
                HomeMetadataDao homeMetaDataDao = launcherDatabase.getHomeMetadataDao();
                LauncherItemEntity rootItem = ItemFactory.createRootItem();
                // The root is inserted inside the argument list, so the dock is created with the
                // root's generated id as parent.
                LauncherItemEntity dockItem = ItemFactory.createNamedItem(201, rootItem.id = homeMetaDataDao.insert(rootItem), "DOCK");
                dockItem.id = homeMetaDataDao.insert(dockItem);
                List<LauncherData> desktopStackData = (List) snapshot.second;
                LauncherData glanceSource = (LauncherData) snapshot.third;
                List<LauncherData> desktopPagesData = (List) snapshot.first;
                boolean empty = desktopStackData.isEmpty();
                HashMap imagePathMap = this.imagePathMap;
                MultiTypeHolder2 parcelData = this.parcelData;
                // Counts include the container itself; the defaults of 2 cover the container plus
                // the one empty page created when no pages are given.
                int homeCount = 2;
                int dockCount;
                if (empty) {
                    // An empty dock still gets one page at index 0.
                    LauncherItemEntity dockPage = ItemFactory.createDockPage(0, dockItem.id);
                    dockPage.id = homeMetaDataDao.insert(dockPage);
                    dockCount = 2;
                } else {
                    dockCount = 1;
                    for (LauncherData launcherData : desktopStackData) {
                        long dockId = dockItem.id;
                        LauncherItemEntity dockPage = ItemFactory.createDockPage(launcherData.index, dockId);
                        AdEventListener.applySize(dockPage, launcherData);
                        // Each dock page adds itself plus the number insertItems reports, and the
                        // page id is known only after its own insert.
                        dockCount = dockCount + 1 + AdEventListener.insertItems(homeMetaDataDao, dockPage.id = homeMetaDataDao.insert(dockPage), dockPage.type, launcherData.items, imagePathMap, parcelData);
                    }
                }
                // Adds the root row to the dock tally.
                int dockTotal = 1 + dockCount;
                LauncherItemEntity homeItem = ItemFactory.createNamedItem(200, rootItem.id, "HOME");
                homeItem.id = homeMetaDataDao.insert(homeItem);
                if (desktopPagesData.isEmpty()) {
                    LauncherItemEntity homePage = ItemFactory.createHomePage(0, homeItem.id);
                    homePage.id = homeMetaDataDao.insert(homePage);
                } else {
                    homeCount = 1;
                    for (LauncherData launcherData : desktopPagesData) {
                        long homeId = homeItem.id;
                        LauncherItemEntity homePage = ItemFactory.createHomePage(launcherData.index, homeId);
                        AdEventListener.applySize(homePage, launcherData);
                        long pageId = homePage.id = homeMetaDataDao.insert(homePage);
                        homeCount++;
                        homeCount += AdEventListener.insertItems(homeMetaDataDao, pageId, homePage.type, launcherData.items, imagePathMap, parcelData);
                    }
                }
                LauncherItemEntity glancePage = ItemFactory.createGlancePage(rootItem.id);
                AdEventListener.applySize(glancePage, glanceSource);
                // The total is the glance page plus its items, plus the root, dock and home
                // tallies. With no pages and no items that is 6 rows: root, dock, dock page, home,
                // home page and glance page.
                counter[0] = 1 + AdEventListener.insertItems(homeMetaDataDao, glancePage.id = homeMetaDataDao.insert(glancePage), glancePage.type, glanceSource.items, imagePathMap, parcelData) + (dockTotal + homeCount);
                return;
            }
            default: {
                List<LauncherData> desktopPages = (List) snapshot.first;
                HomeMetadataDao homeMetaDataDao2 = launcherDatabase.getHomeMetadataDao();
                // Candidate roots are non-null rows of item type 0, ordered by IntComparator(25);
                // the first one wins, and if there are none, root stays null.
                ArrayList byStyleAndType = homeMetaDataDao2.findByStyleAndType(0, 0);
                ArrayList roots = new ArrayList<>();
                for (LauncherItemEntity homeMetadata6 : (ArrayList<LauncherItemEntity>) byStyleAndType) {
                    if (homeMetadata6 != null && homeMetadata6.itemType == 0) {
                        roots.add(homeMetadata6);
                    }
                }
                roots.sort(new IntComparator(25));
                LauncherItemEntity root;
                if (roots.isEmpty()) {
                    root = null;
                } else {
                    root = (LauncherItemEntity) roots.get(0);
                }
                LauncherItemEntity homeItem = AdEventListener.findChild(homeMetaDataDao2.findByStyleAndType(0, 200), root, 200);
                LauncherItemEntity glanceItem = AdEventListener.findChild(homeMetaDataDao2.findByStyleAndType(0, 202), root, 202);
                // Without a root and both its 200 and 202 children, nothing is written and slot 0
                // keeps its value.
                if (root != null && homeItem != null && glanceItem != null) {
                    int previousCount = counter[0];
                    long homeId = homeItem.id;
                    boolean empty = desktopPages.isEmpty();
                    MultiTypeHolder2 parcelData = this.parcelData;
                    HashMap imagePathMap = this.imagePathMap;
                    if (!empty) {
                        // new pages are appended after the highest existing home page
                        int nextScreen = -1;
                        for (LauncherItemEntity page : homeMetaDataDao2.findByStyleAndType(0, 1000)) {
                            // Only item-type-0 pages of type 1000 under this home container count.
                            // With sort keys 0, 1 and 3, new pages start at 4, and with none they
                            // start at 0.
                            if (page != null && page.itemType == 0 && page.type == 1000 && (page.parentId == homeId && page.parentType == 200)) {
                                nextScreen = Math.max(nextScreen, page.sortKey);
                            }
                        }
                        nextScreen++;
                        added = 0;
                        for (LauncherData launcherData : desktopPages) {
                            // Pages without items are skipped and use no screen number, so the
                            // added pages stay consecutive.
                            if (launcherData.items.isEmpty()) {
                                continue;
                            }
                            LauncherItemEntity page = ItemFactory.createHomePage(nextScreen, homeId);
                            AdEventListener.applySize(page, launcherData);
                            long pageId = page.id = homeMetaDataDao2.insert(page);
                            added++;
                            added += AdEventListener.insertItems(homeMetaDataDao2, pageId, page.type, launcherData.items, imagePathMap, parcelData);
                            nextScreen++;
                        }
                    }
                    // The page count is stored before the glance work, so it stays recorded even
                    // if a glance step throws.
                    int total = counter[0] = previousCount + added;
                    // filterLegacyItems picks the glance entries to convert from the snapshot's
                    // third element.
                    ArrayList glanceItems = AdEventListener.filterLegacyItems((LauncherData) snapshot.third);
                    int glanceAdded;
                    if (!glanceItems.isEmpty()) {
                        ArrayList converted = new ArrayList<>();
                        for (LauncherItemData item : (ArrayList<LauncherItemData>) glanceItems) {
                            // Items for which createItem returns null are dropped and not counted.
                            LauncherItemEntity convertedItem = AdEventListener.createItem(glanceItem.id, glanceItem.type, item, imagePathMap, parcelData);
                            if (convertedItem != null) {
                                converted.add(convertedItem);
                            }
                        }
                        if (!converted.isEmpty()) {
                            ArrayList children = homeMetaDataDao2.findByContainer(glanceItem.id);
                            ArrayList existing = new ArrayList<>();
                            for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) children) {
                                // Only direct item-type-0 children whose parent id and type match
                                // the glance entry are renumbered.
                                if (child != null && child.itemType == 0 && child.parentId == glanceItem.id && child.parentType == glanceItem.type) {
                                    existing.add(child);
                                }
                            }
                            // existing children keep their order first, converted items follow
                            ArrayList sortedExisting = new ArrayList<>(existing);
                            sortedExisting.sort(new IntComparator(27));
                            // Existing children get keys 0 to n-1 and new items continue from n;
                            // with three existing and two new, the new ones get keys 3 and 4.
                            for (int i = 0; i < sortedExisting.size(); i++) {
                                ((LauncherItemEntity) sortedExisting.get(i)).sortKey = i;
                            }
                            ArrayList appended = new ArrayList<>(converted);
                            for (int i = 0; i < appended.size(); i++) {
                                ((LauncherItemEntity) appended.get(i)).sortKey = sortedExisting.size() + i;
                            }
                            int size = sortedExisting.size();
                            int capacity = appended.size() + size;
                            ArrayList merged = new ArrayList<>(capacity);
                            merged.addAll(sortedExisting);
                            merged.addAll(appended);
                            // ChildOrderHelper receives the merged order before anything is
                            // stored.
                            ChildOrderHelper.applyChildOrder(glanceItem, merged);
                            if (!existing.isEmpty()) {
                                // existing holds the same objects as sortedExisting, so this
                                // update persists their new sort keys.
                                homeMetaDataDao2.updateAll(existing);
                            }
                            Iterator iterator = converted.iterator();
                            glanceAdded = 0;
                            while (iterator.hasNext()) {
                                LauncherItemEntity insertedItem = (LauncherItemEntity) iterator.next();
                                // New glance items are inserted one at a time after their sort
                                // keys are set, and each is counted once.
                                insertedItem.id = homeMetaDataDao2.insert(insertedItem);
                                glanceAdded++;
                            }
                        } else {
                            glanceAdded = 0;
                        }
                    } else {
                        glanceAdded = 0;
                    }
                    // The final count is the earlier value plus new pages with their items, plus
                    // new glance items.
                    counter[0] = total + glanceAdded;
                } else {
                    Logger3.warn("missing classic root/home/glance");
                }
                return;
            }
        }
    }
}
