/*
 * A LinearLayout that stacks its children vertically when the text scale is large or the offered
 * width is narrow, and rebuilds the child layout params to match.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

public final class ResponsiveLinearLayout extends LinearLayout {
    public boolean vertical;

    @Override
    public final void onMeasure(final int n, final int n2) {
        final float n3 = this.getResources().getConfiguration().fontScale;
        int n4;
        // The layout is horizontal only when fontScale is below 1.5 and the spec width is at least
        // 280 dp. For example, 320 dp at scale 1.0 stays horizontal, while scale 1.5 goes vertical
        // at any width.
        if (!(n3 >= 1.5f) && View.MeasureSpec.getSize(n) >= UiUtils.dpToPx(this.getContext(), 280.0f)) {
            n4 = 0;
        }
        else {
            n4 = 1;
        }
        // Params are rebuilt only when the orientation changes. Because vertical starts false,
        // children keep their own params until the first switch to vertical.
        if ((n4 != 0) != this.vertical) {
            this.vertical = (n4 != 0);
            this.setOrientation(n4);
            for (int i = 0; i < this.getChildCount(); ++i) {
                final boolean vertical = this.vertical;
                // Vertical children fill the width. Horizontal ones get width 0 and weight 1 to
                // share it equally, and every child but the first gets a 10 dp gap before it.
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(vertical ? -1 : 0, LinearLayout.LayoutParams.WRAP_CONTENT, vertical ? 0.0f : 1.0f);
                if (i > 0) {
                    if (this.vertical) {
                        layoutParams.topMargin = UiUtils.dpToPx(this.getContext(), 10.0f);
                    }
                    else {
                        layoutParams.setMarginStart(UiUtils.dpToPx(this.getContext(), 10.0f));
                    }
                }
                this.getChildAt(i).setLayoutParams(layoutParams);
            }
        }
        super.onMeasure(n, n2);
    }

    public ResponsiveLinearLayout(final Context context) {
        super(context);
    }
}
