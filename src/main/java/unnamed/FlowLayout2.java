/*
 * Measures and places children left to right in wrapped rows, mirrored for right-to-left layout.
 * onMeasure walks the visible children to find the widest row and the bottom of the last child,
 * then fits that size to the measure spec. onLayout repeats the walk to place each child, tag it
 * with its zero-based row index (-1 when gone) and store rowCount. The spacing and singleLine
 * setters only store values and request no new layout.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

/**
 * Lays out its children in rows, wrapping a child onto a new row when it does
 * not fit in the remaining width, unless single line mode is set.
 */
public abstract class FlowLayout2 extends ViewGroup {
    /**
     * Horizontal gap added after each child, including the last child of a row.
     */
    public int itemSpacing;
    /**
     * Vertical gap added between rows.
     */
    public int lineSpacing;
    public boolean singleLine;
    /**
     * Set by onLayout. It is 0 with no children, and 1 when every child is gone.
     */
    public int rowCount;

    public FlowLayout2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getItemSpacing() {
        return itemSpacing;
    }

    public int getLineSpacing() {
        return lineSpacing;
    }

    public int getRowCount() {
        return rowCount;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (getChildCount() == 0) {
            rowCount = 0;
            return;
        }
        rowCount = 1;

        boolean rtl = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // In RTL, the start edge is the right padding. Positions are computed from the start edge
        // as in LTR and mirrored when the child is laid out.
        int startBound = rtl ? getPaddingRight() : getPaddingLeft();
        int endBound = rtl ? getPaddingLeft() : getPaddingRight();

        int x = startBound;
        int y = getPaddingTop();
        // Bottom of the last laid out child; a new row starts below it.
        int lastBottom = y;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) {
                child.setTag(R.id.row_index_key, -1);
                continue;
            }

            int leftMargin = 0, rightMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                leftMargin = mlp.getMarginStart();
                rightMargin = mlp.getMarginEnd();
            }

            int childL = x + leftMargin;
            int childR = childL + child.getMeasuredWidth();

            // A child wraps when its right edge passes the width minus the end padding. For
            // example, with a width of 300 and end padding of 10, a child ending at 295 moves to a
            // new row whose top is lastBottom + lineSpacing. The test is skipped in single line
            // mode, so children can run past the edge.
            if (!singleLine && childR > (right - left) - endBound) {
                childL = startBound + leftMargin;
                childR = childL + child.getMeasuredWidth();
                y = lastBottom + lineSpacing;
                x = startBound;
                rowCount++;
            }

            child.setTag(R.id.row_index_key, rowCount - 1);
            int childT = y;
            int childB = childT + child.getMeasuredHeight();
            lastBottom = childB;

            if (rtl) {
                // The mirrored position is the width minus the LTR coordinates. For example, with
                // a width of 300, an LTR span of 10..60 becomes 240..290.
                child.layout((right - left) - childR, childT, (right - left) - childL, childB);
            } else {
                child.layout(childL, childT, childR, childB);
            }

            x += child.getMeasuredWidth() + leftMargin + rightMargin + itemSpacing;
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int selfWidth = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int selfHeight = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        // With an UNSPECIFIED width the limit is Integer.MAX_VALUE, so no child wraps.
        int maxAllowed = (wMode == MeasureSpec.AT_MOST || wMode == MeasureSpec.EXACTLY) ? selfWidth : Integer.MAX_VALUE;
        
        int curX = getPaddingLeft();
        int curY = getPaddingTop();
        int limitW = maxAllowed - getPaddingRight();
        
        int usedW = 0;
        // Bottom of the last measured child.
        int usedH = curY;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            
            int mL = 0, mR = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;
                mL = mlp.leftMargin;
                mR = mlp.rightMargin;
            }

            // Same wrap rule as in onLayout, but here it uses the left and right margins rather
            // than the start and end margins.
            if (curX + mL + child.getMeasuredWidth() > limitW && !singleLine) {
                curX = getPaddingLeft();
                curY = usedH + lineSpacing;
            }

            int rL = curX + mL;
            int rR = rL + child.getMeasuredWidth();
            int rB = curY + child.getMeasuredHeight();

            if (rR > usedW) usedW = rR;
            usedH = rB;

            curX += mL + mR + child.getMeasuredWidth() + itemSpacing;

            // Only the last child's right margin is added to the measured content width.
            if (i == getChildCount() - 1) {
                usedW += mR;
            }
        }

        usedW += getPaddingRight();
        usedH += getPaddingBottom();

        int finalW, finalH;
        // AT_MOST clamps the content size, EXACTLY takes the spec size, and UNSPECIFIED takes the
        // content size. For example, content 420 wide under AT_MOST 360 measures 360.
        switch (wMode) {
            case MeasureSpec.AT_MOST: finalW = Math.min(usedW, selfWidth); break;
            case MeasureSpec.EXACTLY: finalW = selfWidth; break;
            default: finalW = usedW;
        }
        switch (hMode) {
            case MeasureSpec.AT_MOST: finalH = Math.min(usedH, selfHeight); break;
            case MeasureSpec.EXACTLY: finalH = selfHeight; break;
            default: finalH = usedH;
        }
        setMeasuredDimension(finalW, finalH);
    }

    public void setItemSpacing(int spacing) {
        itemSpacing = spacing;
    }

    public void setLineSpacing(int spacing) {
        lineSpacing = spacing;
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
    }
}
