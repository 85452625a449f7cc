package unnamed;

import android.view.View;

import java.util.function.BiConsumer;

/**
 * A click on a tile of a Metro folder: the folder's action consumer gets the clicked view and the
 * tile's item. Kind 2 marks a newly created tile, 3 a reused one; both act the same.
 */
public final class TileClickListener implements View.OnClickListener {
    public final int kind;
    public final BiConsumer consumer;
    public final LauncherItemEntity item;

    public TileClickListener(int kind, BiConsumer consumer, LauncherItemEntity item) {
        this.kind = kind;
        this.consumer = consumer;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        consumer.accept(view, item);
    }
}
