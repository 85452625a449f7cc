/*
 * Provides an abstract FrameLayout base for item views. It builds an 11sp white single-line label,
 * ellipsized at the end, at most 70dp wide, centred horizontally 60dp below the top. It also keeps
 * the bound ItemInfo, an 8f-radius RoundedBackground press effect and a mutable size that defaults
 * to 44dp. Its lifecycle and state hooks are empty, so subclasses override only the ones they
 * need.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class LabeledFrameLayout extends FrameLayout {
    public final TextView label;
    public final ItemInfo itemInfo;
    public final RoundedBackground pressEffect;
    /**
     * Starts at 44dp in pixels; it is not final, so a subclass may resize it.
     */
    public int sizePx;

    public LabeledFrameLayout(Context context, ItemInfo item) {
        super(context);
        this.itemInfo = item;

        label = new TextView(context);
        UiUtils.applyFontWeight(label, 400);
        label.setTextSize(android.util.TypedValue.COMPLEX_UNIT_SP, 11);
        label.setTextColor(Color.WHITE);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setMaxWidth(UiUtils.dpToPx(context, 70));
        // Shadow blur is 2dp with a 1dp downward offset; 0x99 alpha makes the black about 60%
        // opaque.
        label.setShadowLayer(UiUtils.dpToPx(context, 2), 0f, UiUtils.dpToPx(context, 1), 0x99000000);

        LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        // The 60dp top margin places the label below the area the view's top content occupies
        // rather than over it.
        labelParams.topMargin = UiUtils.dpToPx(context, 60);
        addView(label, labelParams);

        pressEffect = new RoundedBackground(this, 8f);
        sizePx = UiUtils.dpToPx(context, 44);
    }

    public void onBound() {
    }

    public void onUnbound() {
    }

    public void onStateChanged(int state) {
    }

    public void onSelectedChanged(boolean selected) {
    }

    public void onPositionChanged(int position, boolean selected) {
    }

    // Drop-hover hooks: DeskWorkspace clears its hover target with these when a drag ends.
    public void resetFeedback() {
    }

    public void restoreState() {
    }
}
