package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * Migrates the double-scaled items of a desk page smaller than 2x2 cells: each item's span is
 * clipped to the page (maxSpanX x maxSpanY) and the items are saved with the normal scale. Once
 * the save has gone through, the consumer is told "committed" (DeskSyncConsumer kind 0 then
 * resets the scale of the in-memory items).
 */
public final class MigrationTask implements Runnable {
    public final HomeMetadataRepository repository;
    public final ArrayList items;
    public final int maxSpanY;
    public final int maxSpanX;
    /** The desk event that started the migration; handed on unchanged. */
    public final Object event;
    public final Consumer consumer;

    public MigrationTask(HomeMetadataRepository repository, ArrayList items, int maxSpanY, int maxSpanX, Object event, Consumer consumer) {
        this.repository = repository;
        this.items = items;
        this.maxSpanY = maxSpanY;
        this.maxSpanX = maxSpanX;
        this.event = event;
        this.consumer = consumer;
    }

    @Override
    public final void run() {
        if (this.repository == null || this.items.isEmpty()) {
            return;
        }
        List<LauncherItemEntity> changed = new ArrayList<>(this.items.size());
        for (Object item : this.items) {
            LauncherItemEntity meta = (LauncherItemEntity) item;
            meta.spanH = Math.max(1, Math.min(((int) meta.spanH), this.maxSpanX));
            meta.spanV = Math.max(1, Math.min(((int) meta.spanV), this.maxSpanY));
            meta.scaleX = 1.0f;
            meta.scaleY = 1.0f;
            changed.add(meta);
        }
        Consumer done = this.consumer;
        this.repository.saveAllMeta(changed, () -> {
            if (done != null) {
                done.accept("committed");
            }
        });
    }
}
