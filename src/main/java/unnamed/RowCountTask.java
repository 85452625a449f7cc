package unnamed;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Kind 0: the removing half of DesktopIconsFragment's desktop-icon switch (ResultConsumer kind 0
 * adds one): inside the repository's transaction, deletes the desktop screen's cards of the item's
 * kind and writes how many rows went into count[0].
 */
public final class RowCountTask implements Consumer {
    public final HomeMetadataRepository repository;
    public final ItemKind kind;
    public final int[] count;
    public final int mode;

    public RowCountTask(HomeMetadataRepository repository, ItemKind kind, int[] count, int mode) {
        this.repository = repository;
        this.kind = kind;
        this.count = count;
        this.mode = mode;
    }

    @Override
    public final void accept(Object result) {
        AbstractLongSetter screen = DeskLayoutUtil.findDesktopScreen(repository);
        if (screen == null) {
            return;
        }
        ArrayList removed = new ArrayList<>();
        for (LauncherItemEntity item : (ArrayList<LauncherItemEntity>) repository.listByContainer(screen.id)) {
            ItemInfo card = DeskUtils.toCardInfo(item);
            if (card != null && card.itemType == kind.type) {
                removed.add(item);
            }
        }
        MessageCallback.delete(repository, removed);
        count[0] = removed.size();
    }
}
