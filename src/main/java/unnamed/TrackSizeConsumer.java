/*
 * Consumer that places an item into a free cell of the container whose id is time and stores the
 * value returned by insert in result[0]. The kind field, fixed by the constructor used, picks the
 * path. Kind 0 builds a new 1x1 entry from an app item and, if the grid is full, retries on a
 * taller grid. Kind 1 moves an existing entity, using its own span. Both act only when the
 * container exists with itemType 210, and neither writes result when no cell is free.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.function.Consumer;

public final class TrackSizeConsumer implements Consumer {
    public final int kind;
    public final HomeMetadataRepository timeline;
    public final long time;
    public final Object item;
    public final int sizeX;
    public final int sizeY;
    /**
     * Written only at index 0 and only on a successful insert; otherwise it keeps its earlier
     * value.
     */
    public final long[] result;

    public TrackSizeConsumer(HomeMetadataRepository timeline, long time, int sizeX, int sizeY, LauncherAppItem item, long[] result) {
        this.kind = 0;
        this.timeline = timeline;
        this.time = time;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.item = item;
        this.result = result;
    }

    public TrackSizeConsumer(HomeMetadataRepository timeline, long time, LauncherItemEntity item, int sizeX, int sizeY, long[] result) {
        this.kind = 1;
        this.timeline = timeline;
        this.time = time;
        this.item = item;
        this.sizeX = sizeX;
        this.sizeY = sizeY;
        this.result = result;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                LauncherAppItem launcherAppItem = (LauncherAppItem) this.item;
                MessageCallback home = (MessageCallback) obj;
                LauncherItemEntity homeMetadata = this.timeline.getById(this.time);
                // A missing container, or one whose itemType is not 210, makes accept do nothing.
                if (homeMetadata != null && homeMetadata.itemType == 210) {
                    ArrayList<DeskCell> kids = DeskLayoutUtil.loadFolderItems(this.timeline, this.time);
                    // First scans the rows of the sizeX by sizeY grid for a free 1x1 cell.
                    IntPair freeCell = LauncherUtils3.findFirstInRows(new ItemSnapshot(this.sizeX, this.sizeY, kids), 1, 1);
                    if (freeCell == null) {
                        // When the grid has no free cell, retries with a height of
                        // getMaxExtent(kids) + 1, scanning by columns.
                        freeCell = LauncherUtils3.findFirstInColumns(new ItemSnapshot(this.sizeX, LauncherUtils3.getMaxExtent(kids) + 1, kids), 1, 1);
                    }
                    if (freeCell != null) {
                        LauncherItemEntity homeMetadata2 = ItemFactory.createEntryItem(launcherAppItem, this.time, 210);
                        homeMetadata2.cellH = freeCell.x;
                        homeMetadata2.cellV = freeCell.y;
                        homeMetadata2.spanH = 1;
                        homeMetadata2.spanV = 1;
                        // Encodes the position as row times 1000 plus column: cellV 2 and cellH 3
                        // give 2003. Two positions get distinct values only while cellH stays
                        // below 1000.
                        homeMetadata2.metaIndex = (int) ((homeMetadata2.cellV * 1000) + homeMetadata2.cellH);
                        this.result[0] = home.insert(homeMetadata2);
                        return;
                    }
                    return;
                }
                return;
            default:
                LauncherItemEntity homeMetadata3 = (LauncherItemEntity) this.item;
                MessageCallback home2 = (MessageCallback) obj;
                LauncherItemEntity homeMetadata4 = this.timeline.getById(this.time);
                if (homeMetadata4 != null && homeMetadata4.itemType == 210) {
                    ArrayList arrayList = new ArrayList();
                    Iterator it = this.timeline.listByContainer(this.time).iterator();
                    while (it.hasNext()) {
                        // Children that give no card info are left out of the snapshot, so they
                        // take no cells.
                        ItemInfo cardInfo = DeskUtils.toCardInfo((LauncherItemEntity) it.next());
                        if (cardInfo != null) {
                            arrayList.add(ProviderUtils.toAdSlot(cardInfo));
                        }
                    }
                    // Rounded and clamped to at least 1, so a span of 0 or 0.4 still asks for a
                    // one-cell slot.
                    int max = Math.max(1, Math.round(homeMetadata3.spanH));
                    int max2 = Math.max(1, Math.round(homeMetadata3.spanV));
                    // Unlike kind 0, there is no retry on a taller grid, so a full container
                    // leaves the entity unchanged.
                    IntPair freeCell = LauncherUtils3.findFirstInRows(new ItemSnapshot(this.sizeX, this.sizeY, arrayList), max, max2);
                    if (freeCell != null) {
                        // The entity is moved by rewriting its container and cell fields in place
                        // before it is inserted.
                        homeMetadata3.containerId = this.time;
                        homeMetadata3.containerType = 210;
                        homeMetadata3.cellH = freeCell.x;
                        homeMetadata3.cellV = freeCell.y;
                        homeMetadata3.metaIndex = (int) ((homeMetadata3.cellV * 1000) + homeMetadata3.cellH);
                        this.result[0] = home2.insert(homeMetadata3);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
