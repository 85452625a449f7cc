/*
 * A ViewGroup that places its children in one row of five equal columns with 6 dp gaps, each child
 * exactly 62 dp tall. onMeasure and onLayout share the same column-width formula, so measured and
 * laid-out sizes agree.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class SegmentedBar extends ViewGroup
{
    public final ArrayList items = new ArrayList<>();
    public final int spacing = dpToPx(6.0F);
    public final int barHeight = dpToPx(62.0F);

    public SegmentedBar(Context context) {
        super(context);
    }

    public final int dpToPx(float dp) {
        // The result is in pixels for the current
        // density, rounded to the nearest pixel.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics()));
    }

    // Children are laid out as five equal columns separated by a fixed spacing, mirrored in RTL.
    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int contentWidth = width - this.getPaddingLeft() - this.getPaddingRight();
        int spacing = this.spacing;
        // Four gaps separate five columns, and the width never drops below 0. For example, a width
        // of 1080 with no padding and 18 px gaps gives (1080 - 72) / 5 = 201.
        int childWidth = Math.max(0, (contentWidth - spacing * 4) / 5);
        boolean rtl;
        // A layout direction of 1 is View.LAYOUT_DIRECTION_RTL.
        if (this.getLayoutDirection() == 1) {
            rtl = true;
        } else {
            rtl = false;
        }

        for (int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            int offset = (childWidth + spacing) * index;
            int childLeft;
            if (rtl) {
                // In RTL, index 0 sits against the right padding and later children step leftward.
                // A sixth child or later falls outside the five columns.
                childLeft = width - this.getPaddingRight() - offset - childWidth;
            } else {
                childLeft = this.getPaddingLeft() + offset;
            }

            child.layout(childLeft, this.getPaddingTop(), childLeft + childWidth, this.getPaddingTop() + this.barHeight);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int childWidth = Math.max(0, (width - this.getPaddingLeft() - this.getPaddingRight() - this.spacing * 4) / 5);

        for (int index = 0; index < this.getChildCount(); ++index) {
            View child = this.getChildAt(index);
            // One column by barHeight.
            child.measure(View.MeasureSpec.makeMeasureSpec(childWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(this.barHeight, View.MeasureSpec.EXACTLY));
        }

        // The height is the top padding plus the bar height plus the bottom padding. The width is
        // taken from the spec size whatever its mode.
        int height = this.getPaddingTop() + this.barHeight;
        this.setMeasuredDimension(width, this.getPaddingBottom() + height);
    }
}
