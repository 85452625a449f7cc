package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * A frame holding content views (full size, drawn clipped to the area inside the insets) and
 * overlay views on top of them (laid out by their own params, drawn unclipped). A caller that
 * changes an inset sets the matching dirty bit (1 top, 2 bottom, 4 left, 8 right) and
 * invalidates; the clip path is then built again on the next draw.
 */
public class ContainerLayout extends FrameLayout {
    public Path cachedPath;
    public int insetTop;
    public int insetLeft;
    public int insetBottom;
    public int insetRight;
    public int dirtyFlags;
    public final ArrayList<View> contentViews = new ArrayList<>();
    public final ArrayList<View> overlayViews = new ArrayList<>();
    /** The grid state of the container's cells (its cellMap places items). */
    public Object gridState;
    /** The icon style (display mode) of each container type; a type not stored has style 0. */
    public static final SparseIntArray containerStyles = new SparseIntArray();

    public static int styleForContainer(int containerType) {
        return containerStyles.get(containerType);
    }

    public ContainerLayout(Context context) {
        super(context);
    }

    /** Adds a full-size content view below every overlay view. */
    public void addContentView(View view) {
        contentViews.add(view);
        addView(view, contentViews.size() - 1,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Adds an overlay view at index (-1 for on top of all). */
    public void addOverlayView(View view, int index, ViewGroup.LayoutParams params) {
        overlayViews.add(view);
        addView(view, index, params);
    }

    /** Lays the views out again and redraws with a fresh clip. */
    public void applyChanges() {
        cachedPath = null;
        requestLayout();
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cachedPath = null;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (cachedPath == null || dirtyFlags != 0) {
            Path path = new Path();
            float right = Math.max(insetLeft, getWidth() - insetRight);
            float bottom = Math.max(insetTop, getHeight() - insetBottom);
            path.addRect(insetLeft, insetTop, right, bottom, Path.Direction.CW);
            cachedPath = path;
            dirtyFlags = 0;
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean drawChild(Canvas canvas, View child, long drawingTime) {
        if (!contentViews.contains(child) || cachedPath == null) {
            return super.drawChild(canvas, child, drawingTime);
        }
        int save = canvas.save();
        canvas.clipPath(cachedPath);
        boolean more = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return more;
    }
}
