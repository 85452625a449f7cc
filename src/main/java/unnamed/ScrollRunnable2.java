/*
 * Performs one of three deferred jobs chosen by mode: modes 0 and 1 run a prepared update
 * statement through a repository's delegate and then notify a callback, while mode 2 scrolls a
 * screen's grid until a given tile is in view. The scroll job re-posts itself on each animation
 * frame until the tile and grid are laid out and no grid, tile, item or panel animation is
 * running. Then it computes the tile's bounds and adjusts the scroll. Whether it finishes or gives
 * up, it clears the screen's pending scroll tile and id.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs one of several deferred tasks: two database updates, or scrolling the grid to a target
 * tile once the grid and tile layouts and animations have settled.
 */
public final class ScrollRunnable2 implements Runnable {
    /**
     * 0 and 1 select the database updates. Any other value runs the scroll job, which casts target
     * to MetroScreen, so the second constructor must be given 0 or 1.
     */
    public final int mode;
    public final Object target;
    /**
     * For modes 0 and 1 this is bound into the update; for mode 2 it is the tile id looked up in
     * the grid.
     */
    public final long id;
    /**
     * For modes 0 and 1 it is bound as 1 or 0. For the scroll job it requires the screen mode to
     * be active and adds the tile's top and bottom buttons to the bounds.
     */
    public final boolean flag;
    /** Told once a mode 0 or 1 update has finished; null for mode 2. */
    public final LoadCallback callback;

    public ScrollRunnable2(MetroScreen target, boolean requireExpandedTile, long flags) {
        mode = 2;
        this.target = target;
        flag = requireExpandedTile;
        id = flags;
        callback = null;
    }

    public ScrollRunnable2(HomeMetadataRepository dao, long folderId,
                                     boolean includeFolders,
                                     LoadCallback callback, int mode) {
        this.mode = mode;
        this.target = dao;
        this.id = folderId;
        this.flag = includeFolders;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            // The flag is bound at index 1 and the id at index 2. The outer finally returns the
            // statement to its holder even if execution throws, and the callback runs only when
            // nothing threw.
            case 0: {
                DockItemDaoImpl daoImpl = (DockItemDaoImpl) ((HomeMetadataRepository) target).delegate;
                RoomDatabase database = daoImpl.database;
                database.b();
                SqliteConnectionBase statementHolder = daoImpl.firstUpdate;
                SqlStatement statement = statementHolder.c();
                statement.a(1, flag ? 1 : 0);
                statement.a(2, id);
                try {
                    database.c();
                    try {
                        statement.f();
                        database.v();
                    } finally {
                        database.q();
                    }
                } finally {
                    statementHolder.release(statement);
                }
                callback.onLoaded();
                return;
            }
            // Same steps as mode 0, but using secondUpdate instead of firstUpdate.
            case 1: {
                DockItemDaoImpl daoImpl = (DockItemDaoImpl) ((HomeMetadataRepository) target).delegate;
                RoomDatabase database = daoImpl.database;
                database.b();
                SqliteConnectionBase statementHolder = daoImpl.secondUpdate;
                SqlStatement statement = statementHolder.c();
                statement.a(1, flag ? 1 : 0);
                statement.a(2, id);
                try {
                    database.c();
                    try {
                        statement.f();
                        database.v();
                    } finally {
                        database.q();
                    }
                } finally {
                    statementHolder.release(statement);
                }
                callback.onLoaded();
                return;
            }
            default:
                break;
        }

        MetroScreen desktop = (MetroScreen) target;
        TileView tile;

        // Gives up when the screen is destroyed, it has no grid, the flag demands an active mode
        // that is not active, or the tile no longer exists; tile is assigned only when the earlier
        // checks pass.
        if (desktop.destroyed
                || desktop.gridView == null
                || flag && !desktop.modeHolder.mode.isActive()
                || (tile = desktop.gridView.findTileById(id)) == null) {
            desktop.pendingScrollTile = null;
            desktop.pendingScrollTileId = 0L;
            return;
        }

        // Because the same runnable is posted again, it keeps checking once per frame until
        // everything settles or one of the abort conditions above is met.
        if (!tile.isLaidOut()
                || desktop.gridView.isLayoutRequested()
                || desktop.gridView.scrollAnimator != null && desktop.gridView.scrollAnimator.isRunning()
                || tile.stateAnimator != null && tile.stateAnimator.isRunning()
                || desktop.itemAnimation != null && desktop.itemAnimation.animator != null
                        && desktop.itemAnimation.animator.isRunning()
                || desktop.panelAnimation != null && desktop.panelAnimation.animator != null
                        && desktop.panelAnimation.animator.isRunning()) {
            // retry on the next animation frame
            desktop.gridView.postOnAnimation(this);
            return;
        }

        float visibleBottom;
        // The bottom panel's top, converted to grid-local Y, limits the visible area only while
        // the panel is visible and its top is below 0; otherwise the whole grid height counts.
        if (desktop.bottomPanel != null
                && desktop.bottomPanel.getVisibility() == View.VISIBLE
                && desktop.bottomPanel.getTop() > 0) {
            visibleBottom = desktop.toLocalY(desktop.bottomPanel.getTop());
        } else {
            visibleBottom = desktop.gridView.getHeight();
        }

        RectF bounds = new RectF(0f, 0f, tile.getWidth(), tile.getHeight());
        // With the flag set, the visible top and bottom buttons are merged into the bounds, since
        // they may reach beyond the tile's own rectangle.
        if (flag) {
            View tileTopButton = tile.topButton;
            if (tileTopButton.getVisibility() == View.VISIBLE) {
                bounds.union(tileTopButton.getLeft()
                        , tileTopButton.getTop()
                        , tileTopButton.getRight()
                        , tileTopButton.getBottom());
            }
            View tileBottomButton = tile.bottomButton;
            if (tileBottomButton.getVisibility() == View.VISIBLE) {
                bounds.union(tileBottomButton.getLeft()
                        , tileBottomButton.getTop()
                        , tileBottomButton.getRight()
                        , tileBottomButton.getBottom());
            }
        }

        // Mapping through the tile's matrix applies its scale, rotation and translation, and the
        // offset by the tile's left and top moves the rectangle into its parent's coordinates.
        tile.getMatrix().mapRect(bounds);
        bounds.offset(tile.getLeft(), tile.getTop());

        // adjust scroll so the tile bottom is visible above the visible bottom
        if (bounds.bottom - desktop.gridView.getScrollY() > visibleBottom) {
            // Example: bottom 1500, scroll 200 and visible bottom 1000 give 1300 > 1000, so the
            // scroll becomes ceil(1500 - 1000) = 500. If the top check below also fires, its
            // scrollToY comes later, so aligning the top is what is applied last.
            desktop.gridView.scrollToY((int) Math.ceil(bounds.bottom - visibleBottom));
        }
        // adjust scroll so the tile top is visible
        if (bounds.top < desktop.gridView.getScrollY()) {
            // only scroll back up to tile top
            desktop.gridView.scrollToY((int) Math.floor(bounds.top));
        }

        // The pending tile is cleared on success just as on the abort path.
        desktop.pendingScrollTile = null;
        desktop.pendingScrollTileId = 0L;

        // The tile is animated only when the flag is off and the mode is not active, with a
        // one-element mutable list and whether animations are disabled for the context.
        if (!flag && !desktop.modeHolder.mode.isActive()) {
            desktop.tileAnimator.start(new ArrayList<>(Collections.singletonList(tile))
                    , null
                    , true
                    , AnimatorUtils.isAnimationDisabled(desktop.getContext())
                    , false
                    , "start");
        }
    }
}
