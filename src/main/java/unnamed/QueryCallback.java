package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.UnaryOperator;

/**
 * A change of a desk container's item list (TaskRunnable9 kind 0, from DeskActionHandler.updateItems),
 * run inside a HomeMetadataRepository transaction: the container's children are read as the
 * list of item uris the desk works on (LauncherBackupUtils.getShortcutUri of each card), the
 * operator gives the new list (null: no change), and the rows follow it: children whose uri left
 * the list are deleted, the others take their new rank (metaIndex), and a uri with no child is
 * the collapsed app (entry), stored as a new entry item of the container. changed[0] tells the
 * caller that rows were written.
 */
public final class QueryCallback implements Consumer {
    public final boolean[] changed;
    public final HomeMetadataRepository repository;
    public final long containerId;
    public final int screenId;
    public final UnaryOperator operator;
    public final LauncherAppItem entry;

    public QueryCallback(boolean[] changed, HomeMetadataRepository repository, long containerId, int screenId, UnaryOperator operator, LauncherAppItem entry) {
        this.changed = changed;
        this.repository = repository;
        this.containerId = containerId;
        this.screenId = screenId;
        this.operator = operator;
        this.entry = entry;
    }

    @Override
    public void accept(Object ignored) {
        ArrayList uris = new ArrayList();
        HashMap byUri = new HashMap();
        for (LauncherItemEntity child : (ArrayList<LauncherItemEntity>) repository.listByContainer(containerId)) {
            ItemInfo info = DeskUtils.toCardInfo(child);
            String uri = info == null ? null : LauncherBackupUtils.getShortcutUri(info);
            if (uri != null) {
                uris.add(uri);
                byUri.put(uri, child);
            }
        }
        List order = (List) operator.apply(uris);
        if (order == null) {
            return;
        }
        MessageCallback writer = new MessageCallback(repository);
        ArrayList gone = new ArrayList();
        for (Object uri : uris) {
            if (!order.contains(uri)) {
                gone.add(byUri.get(uri));
            }
        }
        MessageCallback.delete(repository, gone);
        ArrayList moved = new ArrayList();
        boolean entryAdded = false;
        for (int i = 0; i < order.size(); i++) {
            LauncherItemEntity child = (LauncherItemEntity) byUri.get(order.get(i));
            if (child == null) {
                if (entry != null && !entryAdded) {
                    LauncherItemEntity item = ItemFactory.createEntryItem(entry, containerId, screenId);
                    item.metaIndex = i;
                    writer.insert(item);
                    entryAdded = true;
                }
            } else if (child.metaIndex != i) {
                child.metaIndex = i;
                moved.add(child);
            }
        }
        writer.update(moved);
        changed[0] = true;
    }
}
