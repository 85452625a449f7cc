package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * What a folder icon hands to the folder it opens: the folder item, where the icon sits on screen
 * (its centre, icon width and bounds), snapshots of its preview items, the preview grid and its
 * spacing, the folder shape and the background (colour and frosted bitmap) the open animation
 * starts from.
 */
public final class FolderOpenRequest {
    public final LauncherItemEntity itemInfo;
    public final int centerX;
    public final int centerY;
    public final int iconWidth;
    public final int left;
    public final int top;
    public final int width;
    public final int height;
    public ArrayList previewItems = new ArrayList();
    public int rows;
    public int columns;
    public float gapFraction;
    public float paddingFraction;
    public boolean useLegacyGrid = true;
    public String shape;
    public int backgroundColor;
    public Bitmap backgroundBitmap;

    public FolderOpenRequest(LauncherItemEntity itemInfo, int centerX, int centerY, int iconWidth, int left, int top,
            int width, int height) {
        this.itemInfo = itemInfo;
        this.centerX = centerX;
        this.centerY = centerY;
        this.iconWidth = iconWidth;
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }
}
