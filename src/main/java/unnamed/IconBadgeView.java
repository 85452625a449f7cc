/*
 * Builds a horizontal row in code: a 36dp frame holds a centred 32dp icon and a 10dp badge view,
 * followed by a single-line title that takes the remaining width. setBadge shows or hides the
 * badge from a count.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class IconBadgeView extends LinearLayout {
    public final View badge;
    public final ImageView icon;
    public final TextView title;
    public String tag;

    public IconBadgeView(Context context) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackground(UiUtils.createStateDrawable(6.0f, 0, context));
        // The padding is 7dp left and right and 5dp top and bottom, each converted to pixels for
        // the screen's density.
        setPadding(UiUtils.dpToPx(context, 7.0f), UiUtils.dpToPx(context, 5.0f), UiUtils.dpToPx(context, 7.0f), UiUtils.dpToPx(context, 5.0f));
        FrameLayout frameLayout = new FrameLayout(context);
        ImageView imageView = new ImageView(context);
        this.icon = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        frameLayout.addView(imageView, new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 32.0f), UiUtils.dpToPx(context, 32.0f), Gravity.CENTER));
        View createHiddenView = UiUtils.createHiddenView(context);
        this.badge = createHiddenView;
        frameLayout.addView(createHiddenView, new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 10.0f), UiUtils.dpToPx(context, 10.0f), 8388661));
        addView(frameLayout, new LinearLayout.LayoutParams(UiUtils.dpToPx(context, 36.0f), UiUtils.dpToPx(context, 36.0f)));
        TextView textView = new TextView(context);
        this.title = textView;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11.0f);
        UiUtils.applyFontWeight(textView, 650);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 makes the title fill whatever the icon frame leaves, and the
        // end ellipsis cuts long titles instead of wrapping them.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
        layoutParams.leftMargin = UiUtils.dpToPx(context, 8.0f);
        addView(textView, layoutParams);
    }

    /**
     * Counts above zero show the badge. Zero or a negative count hides it with GONE, so it also
     * takes no layout space.
     */
    public void setBadge(int i) {
        this.badge.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
    }
}
