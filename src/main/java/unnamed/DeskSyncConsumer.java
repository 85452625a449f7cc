/*
 * Acts on each value pushed into it according to a mode fixed at construction, and every call
 * shares one item list. Mode 0 resets every item's scale to 1 once the string "committed" arrives.
 * Mode 1 takes a MessageCallback and looks up the desktop root and its organ children through
 * HomeMetadataRepository. It inserts whichever root or organs are absent, then seeds the new
 * organs with app entries ordered by SuggestionUtils. Modes 2 and 3 collect received items, and
 * any other mode hands the list to a MessageCallback.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public final class DeskSyncConsumer implements Consumer {
    public final int mode;
    /**
     * Holds LauncherItemEntity objects in modes 0, 2 and 3 but LauncherAppItem entries in mode 1,
     * so the element type must match the mode.
     */
    public final ArrayList items;

    /**
     * The loader argument is not kept; this form always runs the desktop setup of mode 1.
     */
    public DeskSyncConsumer(DeskSetupTask loader, ArrayList itemsList) {
        this.mode = 1;
        this.items = itemsList;
    }

    public DeskSyncConsumer(int type, ArrayList itemsList) {
        this.mode = type;
        this.items = itemsList;
    }

    @Override
    public final void accept(Object apiKey) {
        LauncherItemEntity item;
        switch (this.mode) {
            case 0:
                if ("committed".equals((String) apiKey)) {
                    Iterator it = this.items.iterator();
                    while (it.hasNext()) {
                        LauncherItemEntity item2 = (LauncherItemEntity) it.next();
                        item2.scaleX = 1.0f;
                        item2.scaleY = 1.0f;
                    }
                    return;
                }
                return;
            case 1:
                // Each insert returns the new row id, and those ids become the parent or container
                // of the rows inserted after them.
                MessageCallback resolver = (MessageCallback) apiKey;
                HomeMetadataRepository dockItemDao = (HomeMetadataRepository) ServiceLocator2.get(HomeMetadataRepository.class, true);
                LauncherItemEntity root = DeskLayoutUtil.findDesktopRoot(dockItemDao);
                // With no root there is nothing to search, so an empty map makes all three organ
                // checks false.
                Map organItems = root == null ? new HashMap() : DeskLayoutUtil.findOrgans(dockItemDao, root.id);
                boolean homeExisting = root != null;
                boolean homeOrgan = organItems.containsKey(210);
                boolean taskbarOrgan = organItems.containsKey(212);
                boolean pinnedOrgan = organItems.containsKey(213);
                // Three cases pick the flags. With no root every flag is set. If the home organ
                // (210) exists, only the third and fourth can be set, each true when the taskbar
                // (212) or pinned (213) organ is absent. Otherwise the second and fifth are set,
                // and the third, fourth, sixth and seventh follow the absence of those two organs.
                HomeLayoutState inserts = !homeExisting ? new HomeLayoutState(true, true, true, true, true, true, true, 0) : homeOrgan ? new HomeLayoutState(false, false, !taskbarOrgan, !pinnedOrgan, false, false, false, 0) : new HomeLayoutState(false, true, !taskbarOrgan, !pinnedOrgan, true, !taskbarOrgan, !pinnedOrgan, 0);
                long rootId;
                if (inserts.createRoot) {
                    item = ItemFactory.createRootItem();
                    item.launcherStyle = 6;
                    rootId = resolver.insert(item);
                } else {
                    rootId = root.id;
                }
                long homeId;
                if (inserts.createHome) {
                    item = ItemFactory.createNamedItem(210, rootId, "DESK_HOME");
                    item.launcherStyle = 6;
                    homeId = resolver.insert(item);
                } else {
                    // An organ that is not created here keeps id 0, which makes its container
                    // below 0 and skips its seeding even when the organ already exists.
                    homeId = 0;
                }
                long taskbarId;
                if (inserts.createTaskbar) {
                    item = ItemFactory.createNamedItem(212, rootId, "DESK_TASKBAR");
                    item.launcherStyle = 6;
                    taskbarId = resolver.insert(item);
                } else {
                    taskbarId = 0;
                }
                long pinnedId;
                if (inserts.createPinned) {
                    item = ItemFactory.createNamedItem(213, rootId, "DESK_START_PINNED");
                    item.launcherStyle = 6;
                    pinnedId = resolver.insert(item);
                } else {
                    pinnedId = 0;
                }
                long homeContainer = (inserts.seedHome) ? homeId : 0;
                long taskbarContainer = (inserts.seedTaskbar) ? taskbarId : 0;
                long pinnedContainer = (inserts.seedPinned) ? pinnedId : 0;
                Map entriesByKey = new HashMap();
                List keys = new ArrayList();
                Iterator iterator = this.items.iterator();
                while (iterator.hasNext()) {
                    LauncherAppItem appEntry = (LauncherAppItem) iterator.next();
                    if (appEntry != null) {
                        String key = appEntry.appKey;
                        // put returns null only for a new key, so keys lists each key once in
                        // first-seen order, while the map keeps the last entry with that key; null
                        // entries and null keys are dropped. For A(k1), B(k2), C(k1), keys is [k1,
                        // k2] and k1 maps to C.
                        if (key != null && entriesByKey.put(key, appEntry) == null) {
                            keys.add(appEntry.appKey);
                        }
                    }
                }
                // The holder's second list seeds the home organ, its first list the taskbar and
                // its third list the pinned organ.
                ResourceHolder buildSuggestions = SuggestionUtils.buildSuggestions((ArrayList) keys);
                LauncherItemEntity create;
                if (homeContainer != 0) {
                    List homeKeys = (List) buildSuggestions.second;
                    for (int i = 0; i < homeKeys.size(); i++) {
                        // Home entries fill a four-column grid row by row, and metaIndex encodes
                        // row*1000+column, so index 6 gives column 2, row 1 and metaIndex 1002.
                        int column = i % 4;
                        int row = i / 4;
                        create = ItemFactory.createEntryItem((LauncherAppItem) entriesByKey.get(homeKeys.get(i)), homeContainer, 210);
                        create.cellH = column;
                        create.cellV = row;
                        create.metaIndex = (row * 1000) + column;
                        resolver.insert(create);
                    }
                }
                if (taskbarContainer != 0) {
                    List taskbarKeys = (List) buildSuggestions.first;
                    for (int i = 0; i < taskbarKeys.size(); i++) {
                        String key = (String) taskbarKeys.get(i);
                        // The search key has no app entry, so it becomes a meta item whose core
                        // JSON marks it as the desk search, placed at its list position.
                        if ("desk:search".equals(key)) {
                            item = ItemFactory.createMetaItem(taskbarContainer, 212, 7000000, "desk:search", i, 1, 1);
                            item.core = "{\"desk\":{\"kind\":\"search\"}}";
                            item.launcherStyle = 6;
                        } else {
                            item = ItemFactory.createEntryItem((LauncherAppItem) entriesByKey.get(key), taskbarContainer, 212);
                            item.metaIndex = i;
                        }
                        resolver.insert(item);
                    }
                }
                if (pinnedContainer != 0) {
                    List pinnedKeys = (List) buildSuggestions.third;
                    for (int i = 0; i < pinnedKeys.size(); i++) {
                        item = ItemFactory.createEntryItem((LauncherAppItem) entriesByKey.get(pinnedKeys.get(i)), pinnedContainer, 213);
                        item.metaIndex = i;
                        resolver.insert(item);
                    }
                    return;
                }
                return;
            case 2:
                LauncherItemEntity received = (LauncherItemEntity) apiKey;
                // Mode 2 skips an item the list already contains as judged by equals, while mode 3
                // below appends unconditionally.
                if (!this.items.contains(received)) {
                    this.items.add(received);
                    return;
                }
                return;
            case 3:
                LauncherItemEntity result = (LauncherItemEntity) apiKey;
                this.items.add(result);
                return;
            // Modes 4 and 5 and any other value deliver the whole shared list to the callback.
            case 4:
                ((MessageCallback) apiKey).deliver(this.items);
                return;
            case 5:
                ((MessageCallback) apiKey).deliver(this.items);
                return;
            default:
                ((MessageCallback) apiKey).deliver(this.items);
                return;
        }
    }
}
