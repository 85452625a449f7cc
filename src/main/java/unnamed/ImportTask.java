package unnamed;

import com.lanravik.adapter.databse.LauncherDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The legacy snapshot's append import (LegacyClassicRebuildTask kind 3), run in one database
 * transaction: each snapshot page that holds items becomes a new home page after the last one,
 * with its items (LegacyRebuildHelper.addItemsRecursive); count[0] gets the rows added. Mode 1 is
 * the append import, the one built.
 */
public final class ImportTask implements Runnable {
    public final LauncherDatabase database;
    public final int[] count;
    public final CompositeHolder snapshot;
    public final HashMap appLookup;
    public final CompositeHolder holder;
    public final int mode;

    public ImportTask(LegacyRebuildHelper helper, LauncherDatabase database, int[] count, CompositeHolder snapshot, HashMap appLookup, CompositeHolder holder, int mode) {
        this.database = database;
        this.count = count;
        this.snapshot = snapshot;
        this.appLookup = appLookup;
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void run() {
        HomeMetadataDao dao = database.getHomeMetadataDao();
        LauncherItemEntity home = null;
        for (LauncherItemEntity row : dao.findByStyleAndType(0, 200)) {
            if (row != null && row.itemType == 0) {
                home = row;
                break;
            }
        }
        if (home == null) {
            return;
        }
        // New pages follow the highest home page there is.
        int nextScreen = -1;
        for (LauncherItemEntity page : dao.findByStyleAndType(0, 1000)) {
            if (page != null && page.itemType == 0 && page.parentId == home.id) {
                nextScreen = Math.max(nextScreen, page.sortKey);
            }
        }
        nextScreen++;
        int added = 0;
        for (ChildSpec spec : (List<ChildSpec>) snapshot.primary) {
            if (spec.items.isEmpty()) {
                continue;
            }
            LauncherItemEntity page = ItemFactory.createHomePage(nextScreen++, home.id);
            LegacyRebuildHelper.applySpan(page, spec);
            page.id = dao.insert(page);
            added += 1 + LegacyRebuildHelper.addItemsRecursive(dao, page.id, page.screen, spec.items, appLookup, holder);
        }
        count[0] += added;
    }
}
