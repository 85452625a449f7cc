package unnamed;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * Turns the legacy database's Page and META rows into the snapshot LegacyRebuildHelper imports:
 * one ChildSpec per page (by home index, its row and column count, the items whose container is
 * that page), each folder's items under it, and the items of any other container (the dock) as
 * the pinned ChildSpec. An app whose user|component key the callback lacks is dropped.
 */
public final class SnapshotBuilder {

    public static CompositeHolder build(ArrayList pageRows, ArrayList metaItems, SwitchCallback callback) {
        HashMap<Long, ArrayList<MetaItem>> byContainer = new HashMap<>();
        for (MetaItem item : (List<MetaItem>) metaItems) {
            byContainer.computeIfAbsent(item.containerId, key -> new ArrayList<>()).add(item);
        }
        ArrayList<PageRow> rows = new ArrayList<>((List<PageRow>) pageRows);
        rows.sort(Comparator.comparingInt(row -> row.homeIndex));
        ArrayList<ChildSpec> pages = new ArrayList<>();
        for (PageRow row : rows) {
            ArrayList<MetaItem> onPage = byContainer.remove(row.pageId);
            pages.add(new ChildSpec(row.homeIndex, row.col, row.row, toGroups(onPage, byContainer, callback)));
        }
        // Page and folder contents are taken out above; what is left sits in no page and in no
        // folder (a folder left here takes its own contents out below).
        HashSet<Long> folderIds = new HashSet<>();
        for (MetaItem item : (List<MetaItem>) metaItems) {
            if (item.type == 2) {
                folderIds.add(item.id);
            }
        }
        ArrayList<MetaItem> rest = new ArrayList<>();
        for (MetaItem item : (List<MetaItem>) metaItems) {
            if (byContainer.containsKey(item.containerId) && !folderIds.contains(item.containerId)) {
                rest.add(item);
            }
        }
        ChildSpec pinned = new ChildSpec(0, 0, 0, toGroups(rest, byContainer, callback));
        return new CompositeHolder(pages, pageRows, pinned);
    }

    public static ArrayList<ItemGroup> toGroups(List<MetaItem> items, HashMap<Long, ArrayList<MetaItem>> byContainer,
            SwitchCallback callback) {
        ArrayList<ItemGroup> groups = new ArrayList<>();
        if (items == null) {
            return groups;
        }
        ArrayList<MetaItem> sorted = new ArrayList<>(items);
        sorted.sort(Comparator.comparingInt(item -> item.rank));
        for (MetaItem item : sorted) {
            // Type 1 is an app (MathUtils.ordinalOf gives 0), type 2 a folder.
            if (item.type == 1 && !callback.hasKey(ApkSigningBlockVerifier.buildUserKey(item.user, item.component))) {
                continue;
            }
            List children = item.type == 2 ? toGroups(byContainer.remove(item.id), byContainer, callback) : new ArrayList();
            ItemGroup group = new ItemGroup(children, null);
            group.id = item.type;
            group.name = item.label;
            group.offset = item.rank;
            group.timestamp = item.user;
            group.label = item.component;
            group.columns = item.spanX;
            group.rows = item.spanY;
            group.flags = item.cellX;
            group.type = item.cellY;
            groups.add(group);
        }
        return groups;
    }
}
