/*
 * Computes the on-screen position and scale of text offsets inside a ConstraintLayout, relative to
 * a root view, and clips text views at a given vertical position. computeBounds takes the offsets
 * from layoutInfo when it is set, otherwise computes them fresh, maps the layout's parent into
 * root coordinates, transforms the start and end points through either the stored matrix or the
 * layout's own, and writes the results into the bounds fields. When transformed is true,
 * transformMatrix and baseScale stand in for the layout's live matrix and scale, so they must be
 * filled before computeBounds is called.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.view.FontAwareTextView;

public final class TextLayoutHelper {
    public TaggedHolder layoutInfo;
    public final ViewGroup root;
    public final ConstraintLayout layout;
    public final FontAwareTextView header;
    public final TextView primaryText;
    public final TextView secondaryText;
    public final ConstraintLayout footer;
    public final RectF sourceRect = new RectF();
    public final RectF hostBounds = new RectF();
    public final RectF footerBounds = new RectF();
    public final float[] pointBuffer = new float[4];
    public float boundsLeft;
    public float boundsTop;
    public float boundsRight;
    public float boundsBottom;
    public float boundsScale;
    public TextView titleClone;
    public TextView accessoryClone;
    public TextView secondaryClone;
    public ViewGroup groupHost;
    public final Matrix transformMatrix = new Matrix();
    public final TextRange offsets = new TextRange(0);
    public final Rect clipRect = new Rect();
    public boolean transformed;
    public boolean overlapsFooter;
    public float baseScale;

    public TextLayoutHelper(ViewGroup root, ConstraintLayout layout, FontAwareTextView header, TextView primaryText, TextView secondaryText, ConstraintLayout footer) {
        this.root = root;
        this.layout = layout;
        this.header = header;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.footer = footer;
    }

    public final void clipToPosition(TextView view, float targetAbsTop) {
        // Undoes translation, then scale, to bring the absolute top into the view's unscaled local
        // space; for example top 150, translationY 50 and scaleY 2 give 50.
        float localY = (targetAbsTop - view.getTranslationY()) / view.getScaleY();
        // A cut at or below the view's bottom hides nothing, so clipping is removed.
        if (localY >= view.getHeight()) {
            view.setClipBounds(null);
            return;
        }
        int width = view.getWidth();
        // Clamped at 0 so a target above the view clips it fully instead of giving a negative
        // height.
        int height = Math.max(0, Math.round(localY));
        Rect r = clipRect;
        r.set(0, 0, width, height);
        view.setClipBounds(r);
    }

    public final void computeBounds(boolean backupState) {
        TextRange offset;
        if (layoutInfo != null) {
            offset = (TextRange) layoutInfo.fourth;
        } else {
            offset = offsets;
            offset.computeOffsets(layout, header, secondaryText);
        }
        View parent = (View) layout.getParent();
        ViewGroup root = this.root;
        RectF absRect = sourceRect;
        AppUtils6.mapRectToAncestor(parent, root, null, absRect);
        Matrix mat = transformed ? transformMatrix : layout.getMatrix();
        // backupState picks the alternate start X; the start Y is the same either way.
        float pivotX = backupState ? offset.alternateStartX : offset.startX;
        float pivotY = offset.startY;
        float[] tmp = pointBuffer;
        tmp[0] = pivotX;
        tmp[1] = pivotY;
        tmp[2] = offset.endX;
        tmp[3] = offset.endY;
        mat.mapPoints(tmp);
        float offsetLeft = absRect.left + offset.offsetX;
        float offsetTop = absRect.top + offset.offsetY;
        boundsLeft = offsetLeft + tmp[0];
        boundsTop = offsetTop + tmp[1];
        boundsRight = offsetLeft + tmp[2];
        boundsBottom = offsetTop + tmp[3];
        float layoutScale = transformed ? baseScale : layout.getScaleX();
        boundsScale = layoutScale * header.getScaleX();
    }
}
