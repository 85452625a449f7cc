package unnamed;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One item of a preview transition. FolderModule.buildPreviewItems fills the folder-open morph:
 * the icon's start (its cell in the folder icon's preview) and end (its place on the page) as
 * centers relative to the container with sizes, its bitmap and start alpha, the label's look and
 * path, and the views the animation creates for it. The other transitions read the item's key,
 * its type, its source bounds and the icon to fall back on.
 */
public final class PreviewItem {
    public int index;
    public String tag;
    public String key = "";
    public int type;
    public RectF bounds = new RectF();
    public Bitmap fallbackIcon;
    public Bitmap bitmap;
    public float startAlpha = 1.0f;
    public float startCenterX;
    public float startCenterY;
    public float startWidth;
    public float startHeight;
    public float startSize;
    public float endCenterX;
    public float endCenterY;
    public float endWidth;
    public float endHeight;
    public float endSize;
    public String label;
    public int labelColor;
    public float textSize;
    public int maxLines = 1;
    public TextUtils.TruncateAt ellipsize;
    public Typeface typeface;
    public float letterSpacing;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public int labelWidth;
    public int labelHeight;
    public float labelStartX;
    public float labelStartY;
    public float labelEndX;
    public float labelEndY;
    public ImageView iconView;
    public TextView labelView;

    public PreviewItem() {
    }

    /** A labelled tile cut from a preview: its label as key, its bitmap and its screen bounds. */
    public PreviewItem(String label, Bitmap fallbackIcon, RectF bounds) {
        this.key = label;
        this.label = label;
        this.fallbackIcon = fallbackIcon;
        this.bounds = bounds;
    }
}
