package gridchild;

import android.view.View;

import grid.GridConfigProvider;

/**
 * Marks the item views placed on a page's grid (apps, folders, widgets): the page and workspace
 * hit tests (BaseContainer.findChildAtPoint, ScrollerLayout.findViewAt) return only such children.
 */
public interface ScreenContainer {
    /** The part of the item that stands for it (its icon); the whole item unless it says otherwise. */
    default View getContainer() {
        return (View) this;
    }

    /** The corner radius the item's picture is drawn with: the grid's. */
    default int getCornerRadius() {
        return GridConfigProvider.getInstance().getCornerRadius();
    }
}
