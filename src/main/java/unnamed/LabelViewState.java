/*
 * Holds the mutable layout and style state for one label and its icon: positions, sizes, text
 * styling, padding, transforms, shadow, the two views, and the icon and label bounds at each end
 * of the burst. It has no logic; all fields are public and set directly.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

public final class LabelViewState {
    /**
     * Starts at -1 until a caller assigns an index.
     */
    public int index = -1;
    public float labelX;
    public float labelY;
    public float iconX;
    public float iconY;
    public int maxLines;
    public float labelWidth;
    public float labelHeight;
    public float iconWidth;
    public float iconHeight;
    public String text;
    public float textSizePx;
    public int textColor;
    public int textLines;
    public TextUtils.TruncateAt ellipsize;
    public Typeface typeface;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    public Bitmap icon;
    /**
     * Defaults to "direct_preview" until a caller sets another mode.
     */
    public String previewMode = "direct_preview";
    public TextView labelView;
    public ImageView iconView;
    public int gravity;
    public float translateX;
    public float translateY;
    public float pivotX;
    public float pivotY;
    public float rotation;
    public float elevation;
    // Icon alpha at progress 0, and the share of the progress over which it reaches 1.
    public float startAlpha = 1f;
    /**
     * With startAlpha 0.5 and alphaFadeFraction 0.25, the icon's alpha would reach 1 at a quarter
     * of the progress.
     */
    public float alphaFadeFraction = 1f;
    public int backgroundColor;
    public float letterSpacing;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    // Icon bounds at both ends of the burst, centres relative to the anchor.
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
    // Label centre at both ends of the burst.
    public float labelStartX;
    public float labelStartY;
    public float labelEndX;
    public float labelEndY;
}
