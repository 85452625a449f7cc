/*
 * Decides, for a MetroScreen, whether a touch that began on pager page 0 landed on a tile hosting
 * a DraggableCard that accepts the drag's direction. The down point is converted to tile-grid
 * local space to find the tile. The card's scroll direction code for the drag delta is then
 * checked against one of two accepted sets.
 */
package unnamed;

import android.view.View;

public final class TouchInterceptHelper {

    public final MetroScreen host;

    public boolean isTouchOnTarget(float downX, float downY, float currentX, float currentY, boolean requireDirectionMatch) {
        MetroTileLayout tileGrid = this.host.tileGrid;
        if (tileGrid != null) {
            WidgetPanel pager = this.host.pager;
            if (pager != null && pager.currentPage == 0) {
                // Only the down point locates the tile; the current point is used only to form the
                // delta.
                float localDownX = this.host.toLocalX(downX);
                float localDownY = this.host.toLocalY(downY);
                TileView tile = tileGrid.findTileAt(localDownX, localDownY);
                View hostedView = null;
                if (tile != null) {
                    hostedView = tile.hostedView;
                }

                if (hostedView instanceof DraggableCard) {
                    DraggableCard card = (DraggableCard) hostedView;
                    float deltaX = currentX - downX;
                    float deltaY = currentY - downY;
                    int action = card.getScrollDirection(deltaX, deltaY);
                    // With the flag set, the code must be 0 or 2; without it, 1 or 2. Code 2
                    // passes either way, while code 1 returns false with the flag and true without
                    // it.
                    if (requireDirectionMatch) {
                        return action == 0 || action == 2;
                    }

                    return action == 1 || action == 2;
                }
            }
        }

        // No grid, no pager, a page other than 0, no tile, or a hosted view that is not a
        // DraggableCard all give false.
        return false;
    }

    /**
     * True only when a pager exists and shows page 0; the tile grid is not checked here.
     */
    public boolean isIdle() {
        WidgetPanel pager = this.host.pager;
        return pager != null && pager.currentPage == 0;
    }

    public TouchInterceptHelper(MetroScreen host) {
        this.host = host;
    }

}
