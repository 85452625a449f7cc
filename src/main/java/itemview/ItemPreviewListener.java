package itemview;

import android.graphics.Bitmap;

import java.util.Set;

import drag.DragInfo;

/**
 * A home item view as the drag layer sees it on a tap or a drag start (BaseScreenItemView and
 * its app, folder and widget views): whether it is selected, and the apps it carries.
 */
public interface ItemPreviewListener extends ItemSpanListener {
    boolean isSelected();

    Set getAppKeys();

    /** What a drag of the item carries. */
    DragInfo getDragInfo();

    /** The picture the drag shows flying from the item. */
    Bitmap getPreviewBitmap();

    /** Where the item's picture sits, in its container's coordinates. */
    float getLocationX();

    float getLocationY();
}
