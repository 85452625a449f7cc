/*
 * Horizontal LinearLayout that wraps its visible children onto rows, like words on lines, with a
 * density-scaled gap between rows. onMeasure walks the children in order and measures each without
 * a width limit. It caps a TextView's max width when that view alone exceeds the available width
 * and starts a new row when the next child would overflow, summing row heights and tracking the
 * widest row. onLayout repeats the same break rule with the measured sizes to place each child,
 * mirroring x positions in right-to-left layouts. The two passes must keep the same wrapping rule,
 * or children land outside the measured height.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FlowLayout extends LinearLayout {

    /**
     * Vertical gap between rows in pixels, computed as 8 dp scaled by density: 8 px at density 1.0
     * and 24 px at density 3.0.
     */
    public final int spacing;

    public FlowLayout(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        float density = this.getResources().getDisplayMetrics().density;
        spacing = Math.round(density * 8.0f);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Space for children inside the padding. When it is 0 or less, the oversize cap below is
        // skipped.
        int width = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingStart() - getPaddingEnd();
        // Children are measured against an unspecified zero-width spec, so each reports the width
        // it wants rather than one squeezed to fit.
        int zeroWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int optimizedMaxWidth = 0;
        int currentLineWidth = 0;
        int maxHeight = 0;
        int currentLineMaxHeight = 0;
        boolean isFirstRow = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                boolean isTextView = child instanceof TextView;
                TextView tv;
                // Shrink to wrap
                if (isTextView) {
                    tv = (TextView) child;
                    // Clears any cap left by an earlier pass, so a TextView that now fits can grow
                    // back to its full width before it is measured.
                    if (tv.getMaxWidth() != Integer.MAX_VALUE) {
                        tv.setMaxWidth(Integer.MAX_VALUE);
                    }
                }

                measureChildWithMargins(child, zeroWidthSpec, 0, heightMeasureSpec, 0);
                int childWidth = child.getMeasuredWidth() + getMarginSum(child);

                // If too long, cap max width
                if (childWidth > width && width > 0) {
                    // An oversize child is re-measured with its max width capped to the row minus
                    // its margins. For example, a row of 300 with 16 px of margins gives a cap of
                    // 284. Only TextViews get the cap, so other views can stay wider than the row.
                    int maxWidth = Math.max(0, width - getMarginSum(child));
                    if (isTextView) {
                        tv = (TextView) child;
                        if (tv.getMaxWidth() != maxWidth) {
                            tv.setMaxWidth(maxWidth);
                        }
                    }
                    measureChildWithMargins(child, zeroWidthSpec, 0, heightMeasureSpec, 0);
                    childWidth = child.getMeasuredWidth() + getMarginSum(child);
                }
                // wrap if this won't fit
                if ((currentLineWidth > 0) && ((currentLineWidth + childWidth) > width)) {
                    optimizedMaxWidth = Math.max(optimizedMaxWidth, currentLineWidth);
                    // The gap is added together with the following row: the first break adds none,
                    // and each later break and the final row add one, giving n-1 gaps. Three rows
                    // of 40 px with spacing 8 give 40 + 48 + 48 = 136.
                    int gap = isFirstRow ? 0 : this.spacing;
                    maxHeight += currentLineMaxHeight + gap;
                    currentLineWidth = 0;
                    currentLineMaxHeight = 0;
                    isFirstRow = false;
                }

                currentLineWidth += childWidth;
                int marginHeight = 0;
                ViewGroup.LayoutParams lp = child.getLayoutParams();
                if (lp instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) lp;
                    marginHeight += marginLP.topMargin;
                    marginHeight += marginLP.bottomMargin;
                }
                currentLineMaxHeight = Math.max(currentLineMaxHeight, child.getMeasuredHeight() + marginHeight);
            }
        }
        optimizedMaxWidth = Math.max(optimizedMaxWidth, currentLineWidth);
        // With no visible children the row height stays 0 and no gap is added, so the height is
        // padding only.
        maxHeight += currentLineMaxHeight + ((!isFirstRow && currentLineMaxHeight != 0) ? spacing : 0);

        int finalWidth;
        // An exact width is used as given. Otherwise the width is the widest row plus padding, and
        // unlike the height it is not passed through resolveSize.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == View.MeasureSpec.EXACTLY) {
            finalWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        } else {
            finalWidth = optimizedMaxWidth + getPaddingStart() + getPaddingEnd();
        }

        int finalHeight = View.resolveSize((maxHeight + getPaddingTop() + getPaddingBottom()), heightMeasureSpec);
        setMeasuredDimension(finalWidth, finalHeight);
    }

    /**
     * Returns start plus end margin, or 0 when the params carry no margins. Both passes use it so
     * that widths and break points agree.
     */
    public static int getMarginSum(View view) {
        int margins = 0;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLP = (ViewGroup.MarginLayoutParams) lp;
            margins += marginLP.getMarginStart();
            margins += marginLP.getMarginEnd();
        }
        return margins;
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean isRtl = this.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        int width = this.getWidth() - getPaddingStart() - getPaddingEnd();

        int currentX = 0;
        int currentY = getPaddingTop();
        int maxHeightInLine = 0;

        for (int i = 0; i < this.getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.GONE) continue;

            int measuredWidth = child.getMeasuredWidth() + getMarginSum(child);

            // Same break rule as onMeasure. Here every break adds the full spacing, which matches
            // the n-1 gaps counted there.
            if (currentX > 0 && (currentX + measuredWidth) > width) {
                currentX = 0;
                currentY += maxHeightInLine + this.spacing;
                maxHeightInLine = 0;
            }

            int startMargin = 0;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                startMargin = ((ViewGroup.MarginLayoutParams) lp).getMarginStart();
            }
            int effectiveX = currentX + startMargin;

            int topMargin = 0;
            lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                topMargin = ((ViewGroup.MarginLayoutParams) lp).topMargin;
            }
            int effectiveY = currentY + topMargin;

            // Layout the child
            if (isRtl) {
                // In right-to-left layouts effectiveX is counted from the right. With width 400,
                // getPaddingEnd() 10 and effectiveX 20, the right edge is at 370, and a 100 px
                // child spans 270 to 370.
                int rightPos = this.getWidth() - getPaddingEnd() - effectiveX;
                int leftPos = rightPos - child.getMeasuredWidth();
                child.layout(leftPos, effectiveY, rightPos, effectiveY + child.getMeasuredHeight());
            } else {
                int leftPos = getPaddingStart() + effectiveX;
                int rightPos = leftPos + child.getMeasuredWidth();
                child.layout(leftPos, effectiveY, rightPos, effectiveY + child.getMeasuredHeight());
            }

            // The cursor advances by the width plus both margins, the same amount onMeasure
            // counted per child.
            currentX += measuredWidth;

            int vMargins = 0;
            lp = child.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) lp;
                vMargins = margins.topMargin + margins.bottomMargin;
            }

            // Row height includes the top and bottom margins, matching the measure pass.
            maxHeightInLine = Math.max(maxHeightInLine, child.getMeasuredHeight() + vMargins);
        }
    }
}
