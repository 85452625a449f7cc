/*
 * Answers start, end, size and padding queries along one axis of a LayoutHelper. Axis 0 answers
 * with horizontal values and any other value with vertical ones, while getOtherSizeWithMargins and
 * getOtherParentStart answer for the opposite axis. Each method reads either the helper's totals,
 * padding and parent offsets or a child's layout params and decorated bounds, so one layout
 * routine can run along either axis.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

/**
 * Measures children of a {@link LayoutHelper} along the horizontal (axis 0) or the vertical axis.
 */
public final class OrientationHelperWrapper extends OrientationBase {

    /**
     * 0 selects horizontal. Every other value selects vertical, not only 1, because each switch
     * falls through to default.
     */
    public final int axis;

    public OrientationHelperWrapper(LayoutHelper layoutManager, int axis) {
        // The helper goes to the base class, which exposes it as helper.
        super(layoutManager);
        this.axis = axis;
    }

    @Override
    public final int getEndWithMargin(View v) {
        switch (axis) {
            case 0: {
                // Margins come from the child's OverlayLayoutParams, so every child must carry
                // that type or the cast throws.
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedWidth(v) + params.rightMargin;
            }
            default: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedHeight(v) + params.bottomMargin;
            }
        }
    }

    @Override
    public final int getSizeWithMargins(View v) {
        switch (axis) {
            case 0: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedRight(v) + params.leftMargin + params.rightMargin;
            }
            default: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedTop(v) + params.topMargin + params.bottomMargin;
            }
        }
    }

    @Override
    public final int getOtherSizeWithMargins(View v) {
        switch (axis) {
            case 0: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedTop(v) + params.topMargin + params.bottomMargin;
            }
            default: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedRight(v) + params.leftMargin + params.rightMargin;
            }
        }
    }

    @Override
    public final int getStartWithMargin(View v) {
        switch (axis) {
            case 0: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedLeft(v) - params.leftMargin;
            }
            default: {
                final OverlayLayoutParams params = (OverlayLayoutParams) v.getLayoutParams();
                return LayoutHelper.getDecoratedBottom(v) - params.topMargin;
            }
        }
    }

    @Override
    public final int getTotalSize() {
        switch (axis) {
            case 0:
                // The helper's full width, padding included.
                return ((LayoutHelper) helper).totalWidth;
            default:
                return ((LayoutHelper) helper).totalHeight;
        }
    }

    /**
     * Example: a width of 1080 with left padding 24 gives 1056.
     */
    @Override
    public final int getSizeWithoutLeadingPadding() {
        switch (axis) {
            case 0:
                return ((LayoutHelper) helper).totalWidth - ((LayoutHelper) helper).getPaddingLeft();
            default:
                return ((LayoutHelper) helper).totalHeight - ((LayoutHelper) helper).getPaddingTop();
        }
    }

    @Override
    public final int getLeadingPadding() {
        switch (axis) {
            case 0:
                return ((LayoutHelper) helper).getPaddingLeft();
            default:
                return ((LayoutHelper) helper).getPaddingTop();
        }
    }

    @Override
    public final int getParentStart() {
        switch (axis) {
            case 0:
                return ((LayoutHelper) helper).parentLeft;
            default:
                return ((LayoutHelper) helper).parentTop;
        }
    }

    /**
     * Crosses the axis: the horizontal helper answers with parentTop.
     */
    @Override
    public final int getOtherParentStart() {
        switch (axis) {
            case 0:
                return ((LayoutHelper) helper).parentTop;
            default:
                return ((LayoutHelper) helper).parentLeft;
        }
    }

    @Override
    public final int getTrailingPadding() {
        switch (axis) {
            case 0:
                return ((LayoutHelper) helper).getPaddingRight();
            default:
                return ((LayoutHelper) helper).getPaddingBottom();
        }
    }

    /**
     * Both paddings come off; for example, a height of 1920 with top padding 48 and bottom padding
     * 96 gives 1776.
     */
    @Override
    public final int getContentSize() {
        switch (axis) {
            case 0:
                return ((LayoutHelper) helper).totalWidth - ((LayoutHelper) helper).getPaddingRight()
                        - ((LayoutHelper) helper).getPaddingLeft();
            default:
                return ((LayoutHelper) helper).totalHeight - ((LayoutHelper) helper).getPaddingBottom()
                        - ((LayoutHelper) helper).getPaddingTop();
        }
    }

    /**
     * Fills the scratch Rect held by the base class, then reads one edge, margins included. The
     * result must be used before the next bounds call overwrites that Rect.
     */
    @Override
    public final int getBoundsEnd(View view) {
        switch (axis) {
            case 0:
                ((LayoutHelper) helper).getDecoratedBoundsWithMargins(view, (Rect) scratch);
                return ((Rect) scratch).right;
            default:
                ((LayoutHelper) helper).getDecoratedBoundsWithMargins(view, (Rect) scratch);
                return ((Rect) scratch).bottom;
        }
    }

    @Override
    public final int getBoundsStart(View view) {
        switch (axis) {
            case 0:
                ((LayoutHelper) helper).getDecoratedBoundsWithMargins(view, (Rect) scratch);
                return ((Rect) scratch).left;
            default:
                ((LayoutHelper) helper).getDecoratedBoundsWithMargins(view, (Rect) scratch);
                return ((Rect) scratch).top;
        }
    }

    /**
     * Moves the children by i along this axis only.
     */
    @Override
    public final void offsetChildren(int i) {
        switch (axis) {
            case 0:
                ((LayoutHelper) helper).offsetChildrenHorizontal(i);
                break;
            default:
                ((LayoutHelper) helper).offsetChildrenVertical(i);
                break;
        }
    }
}
