package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The floating label of a magnified dock icon: the home view adds it once (getLabelRenderer) and
 * the dock's scale helper moves it next to the icon nearest the finger, fading it with the
 * magnification.
 */
public final class LabelRenderer extends TextView {
    private static final float TEXT_SIZE_SP = 13.0f;

    public AnimationConfig config;

    public LabelRenderer(Context context) {
        super(context);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
        setGravity(Gravity.CENTER);
        setTextColor(0xFFFFFFFF);
        setShadowLayer(2.0f, 0.0f, 1.0f, 0x80000000);
        int padH = AppUtils5.dpToPx(8.0f);
        int padV = AppUtils5.dpToPx(3.0f);
        setPadding(padH, padV, padH, padV);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xB3202020);
        background.setCornerRadius(AppUtils5.dpToPx(10.0f));
        setBackground(background);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        setVisibility(View.GONE);
    }

    /** The icon config in force; its label scale (when labels are on) sizes the text. */
    public final void setConfig(AnimationConfig config) {
        this.config = config;
        float scale = config != null && config.isClamped && config.dampingRatio > 0.0f ? config.dampingRatio : 1.0f;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP * scale);
    }

    /**
     * Shows label beside the icon that spans start..end on the dock's main axis, gap pixels past
     * the cross line (above it for gravity 0 or TOP, below for BOTTOM, to the side for LEFT and
     * RIGHT, where start..end run vertically). fraction (0..1) is the label's opacity. The label's
     * top-left corner is written to out.
     */
    public final void show(String label, int gravity, float start, float end, float cross, float iconSize, int gap,
            float fraction, float[] out) {
        if (TextUtils.isEmpty(label) || fraction <= 0.0f) {
            hide();
            return;
        }
        if (!TextUtils.equals(getText(), label)) {
            setText(label);
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        float center = (start + end) / 2.0f;
        float x;
        float y;
        switch (gravity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK | gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                x = center - width / 2.0f;
                y = cross + gap;
                break;
            case Gravity.LEFT:
                x = cross - gap - width;
                y = center - height / 2.0f;
                break;
            case Gravity.RIGHT:
                x = cross + gap;
                y = center - height / 2.0f;
                break;
            default:
                x = center - width / 2.0f;
                y = cross - gap - height;
                break;
        }
        // Kept inside the parent where the parent is laid out.
        View parent = getParent() instanceof View ? (View) getParent() : null;
        if (parent != null && parent.getWidth() > 0) {
            x = Math.max(0.0f, Math.min(x, parent.getWidth() - width));
            y = Math.max(0.0f, Math.min(y, parent.getHeight() - height));
        }
        if (out != null && out.length >= 2) {
            out[0] = x;
            out[1] = y;
        }
        setTranslationX(x);
        setTranslationY(y);
        setAlpha(Math.min(1.0f, fraction));
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        setVisibility(View.GONE);
    }
}
