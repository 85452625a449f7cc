/*
 * Deletes the items that findByStyleAndType returns for folderId (type argument 0), together with
 * every descendant reachable through parentId links, and returns the result of
 * ShortcutUtils.deleteItems. The seed items are first deduplicated by id. A parent-to-children
 * index built from getAll then lets the list grow level by level. One id set is used in both
 * passes, so no item is added twice and a parent cycle cannot make the walk run forever.
 */
package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

public final class ChildIconLoader implements Callable {
    public final ReloadTask source;
    public final LauncherDatabase database;
    public final int folderId;

    public ChildIconLoader(ReloadTask reloadTask, LauncherDatabase launcherDatabase, int i) {
        this.source = reloadTask;
        this.database = launcherDatabase;
        this.folderId = i;
    }

    @Override
    public final Object call() {
        BaseDao shortcutUtils = ((HomeMetadataRepository) source.owner).store;
        int i = folderId;
        HomeMetadataDao shortcutDao = (HomeMetadataDao) shortcutUtils;
        ArrayList arrayList = shortcutDao.findByStyleAndType(i, 0);
        ArrayList arrayList2 = new ArrayList();
        HashSet hashSet = new HashSet();
        for (Object obj : arrayList) {
            LauncherItemEntity shortcut = (LauncherItemEntity) obj;

            long str = shortcut.id;
            // Only the first item with a given id is kept; later duplicates are skipped.
            if (hashSet.add(str)) {
                arrayList2.add(shortcut);
            }
        }
        // If there are no seed items, the full scan is skipped and an empty list goes to
        // deleteItems.
        if (!arrayList2.isEmpty()) {
            // Group all items by parent so descendants can be collected breadth-first.
            HashMap hashMap = new HashMap();
            for (Object obj2 : shortcutDao.getAll()) {
                LauncherItemEntity t24 = (LauncherItemEntity) obj2;
                long str2 = t24.parentId;
                List list = (List) hashMap.get(str2);
                if (list == null) {
                    list = new ArrayList();
                    hashMap.put(str2, list);
                }
                list.add(t24);
            }
            // The loop bound is read again on each pass, so appended children are expanded too:
            // seed A with child B and grandchild C yields [A, B, C].
            for (int i4 = 0; i4 < arrayList2.size(); i4++) {
                long str3 = ((LauncherItemEntity) arrayList2.get(i4)).id;
                List<LauncherItemEntity> list2 = (List) hashMap.get(str3);
                if (list2 != null) {
                    for (LauncherItemEntity t244 : list2) {
                        long str4 = t244.id;
                        if (hashSet.add(str4)) {
                            arrayList2.add(t244);
                        }
                    }
                }
            }
        }
        return ShortcutUtils.deleteItems(database, arrayList2);
    }
}
