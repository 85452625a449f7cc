package unnamed;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One app of a desk folder's preview grid: the app icon, its label under it (left out in the
 * compact grid, whose rows are too short for it) and a count badge at the icon's top end.
 */
public final class FolderIconView extends FrameLayout {
    public final ItemInfo info;
    public final ImageView icon;
    public final TextView label;
    public final TextView badge;
    /** The flash over the tile when the start panel picks it out. */
    public final HighlightEffect highlight = new HighlightEffect(this);

    public FolderIconView(Context context, ItemInfo info, boolean compact) {
        super(context);
        this.info = info;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);

        icon = new ImageView(context);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int iconSize = UiUtils.dpToPx(context, compact ? 36.0f : 40.0f);
        column.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));

        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
        label.setSingleLine(true);
        label.setEllipsize(TextUtils.TruncateAt.END);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        label.setVisibility(compact ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = UiUtils.dpToPx(context, 4.0f);
        column.addView(label, labelParams);
        addView(column, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP));

        badge = new TextView(context);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);
        badge.setTextColor(0xFFFFFFFF);
        badge.setGravity(Gravity.CENTER);
        int badgeSize = UiUtils.dpToPx(context, 16.0f);
        badge.setMinWidth(badgeSize);
        badge.setPadding(UiUtils.dpToPx(context, 4.0f), 0, UiUtils.dpToPx(context, 4.0f), 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(0xFFE53935);
        badgeBackground.setCornerRadius(badgeSize / 2f);
        badge.setBackground(badgeBackground);
        badge.setVisibility(View.GONE);
        addView(badge, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, badgeSize,
                Gravity.TOP | Gravity.END));
        setClickable(true);
    }

    /** Shows the count on the badge; 0 or less hides it, and more than 99 reads "99+". */
    public void setBadge(int count) {
        if (count <= 0) {
            badge.setVisibility(View.GONE);
            return;
        }
        badge.setText(count > 99 ? "99+" : String.valueOf(count));
        badge.setVisibility(View.VISIBLE);
    }
}
