/*
 * A Consumer whose constructor picks one of two jobs. Kind 0 adds a 1x1 desk item to the desktop
 * screen unless an item of the same type is already there, and writes the new row id into
 * extra[0]. Kind 1 sets a loaded drawable on an icon view, but only if the request still matches
 * the view.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ResultConsumer implements Consumer {
    /**
     * Set by the constructor used, 0 for the repository one and 1 for the adapter one; it decides
     * how accept reads result and the other fields.
     */
    public final int kind;
    public final Object source;
    public final int slot;
    public final Object holder;
    public final Object extra;

    public ResultConsumer(HomeMetadataRepository source, ItemKind holder, int slot, long[] extra) {
        this.kind = 0;
        this.source = source;
        this.holder = holder;
        this.slot = slot;
        this.extra = extra;
    }

    public ResultConsumer(AppsAdapter source, int slot, ImageView holder, Object extra) {
        this.kind = 1;
        this.source = source;
        this.slot = slot;
        this.holder = holder;
        this.extra = extra;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                final HomeMetadataRepository repo = (HomeMetadataRepository) source;
                final ItemKind itemKind = (ItemKind) holder;
                final String kindName = itemKind.key;
                long[] out = (long[]) extra;
                MessageCallback callback = (MessageCallback) result;
                AbstractLongSetter setter = DeskLayoutUtil.findDesktopScreen(repo);
                // With no desktop screen nothing is inserted and out[0] stays unchanged.
                if (setter == null) return;
                ArrayList existing = new ArrayList<>();
                ArrayList<LauncherItemEntity> items = (ArrayList<LauncherItemEntity>) repo.listByContainer(setter.id);
                for (LauncherItemEntity item : items) {
                    ItemInfo card = DeskUtils.toCardInfo(item);
                    // Items that do not convert to card info are skipped and take up no cells in
                    // the search.
                    if (card == null) continue;
                    // A matching type ends the method without inserting, so this path never adds a
                    // second item of that type to the screen.
                    if (card.itemType == itemKind.type) return;
                    existing.add(ProviderUtils.toAdSlot(card));
                }
                // The snapshot gets slot and one more than the largest extent, so existing items
                // reaching extent 3 give 4.
                ItemSnapshot snapshot = new ItemSnapshot(slot, LauncherUtils3.getMaxExtent(existing) + 1, existing);
                IntPair pos = LauncherUtils3.findFirstInColumns(snapshot, 1, 1);
                if (pos == null) return;
                long itemId = setter.id;
                int col = pos.x;
                int row = pos.y;
                // The order key row * 1000 + col keeps row-major order while columns stay under
                // 1000; row 2, col 3 gives 2003.
                LauncherItemEntity newItem = ItemFactory.createMetaItem(
                    itemId, 212,
                    7000000, "desk:".concat(kindName),
                    row * 1000 + col, 1, 1);
                newItem.containerType = 210;
                newItem.core = ConcatHelpers.concatThreeStrings("{\"desk\":{\"kind\":\"", kindName, "\"}}");
                newItem.launcherStyle = 6;
                newItem.cellH = col;
                newItem.cellV = row;
                // createMetaItem's order and 1x1 span are not stored columns.
                newItem.metaIndex = row * 1000 + col;
                newItem.spanH = newItem.spanV = 1;
                // The id returned by insert reaches the caller through out[0], so out needs at
                // least one element.
                out[0] = callback.insert(newItem);
                break;
            }
            case 1: {
                final AppsAdapter adapter = (AppsAdapter) source;
                final ImageView img = (ImageView) holder;
                Drawable draw = (Drawable) result;
                // Stale loads are dropped: if the icon size has changed or the view now carries a
                // different tag (compared by reference), the drawable is discarded.
                if (slot == ((AppDrawerView) adapter.host).iconSize) {
                    if (img.getTag() == extra) {
                        img.setImageDrawable(draw);
                    }
                }
                break;
            }
        }
    }
}
