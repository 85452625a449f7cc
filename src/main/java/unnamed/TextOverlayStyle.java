package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

public final class TextOverlayStyle {
    public String text;
    public float density;
    public Typeface typeface;
    public int color;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public int gravity;
    public float lineSpacing;
    public float letterSpacing;
    public int maxWidth;
    public int maxLines;
    public TextUtils.TruncateAt ellipsize;
    public float textSize;
    public int defaultId = -1;
    public float marginLeft;
    public float marginTop;
    public float marginRight;
    public float marginBottom;
    public float paddingLeft;
    public float paddingTop;
    public float paddingRight;
    public float paddingBottom;
    public float alpha = 1.0f;
    public float rotation;
    public float scaleX;
    public float scaleY;
    public float strokeWidth;
    public ImageView imageView;
    public TextView textView;
    public int lineCount;
    public Bitmap bitmap;
    public String previewMode = "direct_preview";
    public float scale = 1.0f;
    // The burst's icon and label geometry and label style (PrivateSpaceBurstController fills them,
    // LabelAnimator plays them).
    public int textColor;
    public int shadowColor;
    public int labelWidth;
    public int labelHeight;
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
    public float startLabelCenterX;
    public float startLabelCenterY;
    public float endLabelCenterX;
    public float endLabelCenterY;
    // Icon alpha at progress 0, and the share of the progress over which it reaches 1.
    public float startAlpha = 1.0f;
    public float fadeFraction = 1.0f;
    // FolderModule's items: the preview slot the icon starts from (-1 for none); previewMode is its tag.
    public int index = -1;
}
