/*
 * Runnable that finishes one grid card update once its outcome is known. A "committed" result
 * normalizes each card view placed in a DockGridLayout and records its item id as normalized for
 * the context. Any other result except "superseded" rolls back, but only if the card's version
 * still equals the one captured when the task was built. In every case the finally block clears
 * the card's updating flag and calls GridNormalizer.release for the context.
 */
package unnamed;

import android.view.ViewParent;

import com.lanravik.launcher.R;

import java.util.ArrayList;

public final class GridUpdateTask implements Runnable {
    public final GridCardState info;
    public final GuidePosition callback;
    /**
     * Parallel to views: entry i describes the card at views index i, so it must hold at least as
     * many entries.
     */
    public final ArrayList gridItems;
    public final String state;
    public final ArrayList views;
    /**
     * Version captured at scheduling time; a later update raises info.version and makes this
     * task's rollback a no-op.
     */
    public final long expectedVersion;

    public GridUpdateTask(String result, ArrayList views, GridCardState info,
                          ArrayList gridItems, long expectedVersion, GuidePosition callback) {
        this.state = result;
        this.views = views;
        this.info = info;
        this.gridItems = gridItems;
        this.expectedVersion = expectedVersion;
        this.callback = callback;
    }

    @Override
    public final void run() {
        GridCardState info = this.info;
        ComponentContext context = info.context;
        String result = this.state;
        try {
            if (!"committed".equals(result)) {
                if (!"superseded".equals(result)) {
                    // A mismatch means a newer update now owns the card, so this failure is left
                    // alone.
                    if (info.version.get() == this.expectedVersion) {
                        GridCardManager.applyCardUpdate(info, this.callback);
                        GridCardManager.cards.remove(info.key);
                        // The failure path requires the component context to be a BaseActivity for
                        // string lookup.
                        BaseActivity activity = (BaseActivity) context;
                        activity.getClass();
                        ToastUtil.show(activity.getString(R.string.app_card_grid_failed));
                        info.clear();
                    }
                }
            } else {
                for (int i = 0; i < this.views.size(); i++) {
                    CardView card = (CardView) this.views.get(i);

                    ViewParent parent = card.getParent();
                    // Cards not currently inside a DockGridLayout skip normalization but are still
                    // recorded below.
                    if (parent instanceof DockGridLayout) {
                        GridNormalizer.normalizeCell(
                                card,
                                info.context,
                                (DockGridLayout) parent,
                                (LauncherItemEntity) this.gridItems.get(i),
                                1,
                                null,
                                info.layout
                        );
                    }
                    LauncherItemEntity homeMetadata = (LauncherItemEntity) this.gridItems.get(i);
                    // Each context gets its own map, created on first use, keyed by item id.
                    GridNormalizer.normalized.computeIfAbsent(context, new KeyExtractor(11))
                            .put(homeMetadata.id, "grid_normalized");
                }
            }
        } finally {
            // Runs even if normalization or rollback throws, so the card does not stay marked as
            // updating.
            info.updating = false;
            GridNormalizer.release(context);
        }
    }
}
