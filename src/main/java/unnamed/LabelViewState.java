package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

public final class LabelViewState {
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
    public float widthScale = 1f;
    public float heightScale = 1f;
    public int backgroundColor;
}
