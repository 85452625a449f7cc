/*
 * A frame view that acts as a checkable chip: checking shows the background drawable and the
 * label, unchecking clears the background and hides the label, and the state is reported to
 * accessibility as checkable.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Checkable;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class CheckableChipView extends FrameLayout implements Checkable {
    public final GradientDrawable backgroundDrawable;
    public boolean checked;
    public final TextView label;

    public CheckableChipView(Context context, GradientDrawable gradientDrawable, TextView textView) {
        super(context);
        this.backgroundDrawable = gradientDrawable;
        this.label = textView;
        textView.setVisibility(View.GONE);
    }

    @Override
    public final boolean isChecked() {
        return this.checked;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo nodeInfo) {
        super.onInitializeAccessibilityNodeInfo(nodeInfo);
        nodeInfo.setCheckable(true);
        nodeInfo.setChecked(this.checked);
    }

    @Override
    public final void onMeasure(int i, int i2) {
        // The width spec is passed for both dimensions, so the height is measured under the same
        // constraint as the width.
        super.onMeasure(i, i);
    }

    @Override
    public final void setChecked(boolean z) {
        // Setting the current value again returns early without touching the background or the
        // label.
        if (this.checked == z) {
            return;
        }
        this.checked = z;
        setBackground(z ? this.backgroundDrawable : null);
        this.label.setVisibility(z ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void toggle() {
        setChecked(!this.checked);
    }
}
