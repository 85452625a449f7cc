/*
 * A FrameLayout that shows an item's icon at 32dp, centred, plus an 8dp badge view with 9dp top
 * and right margins. setBadge shows the badge only for a positive count.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class BadgeIconView extends FrameLayout {
    public final ItemInfo model;
    public final ImageView iconView;
    public final View badgeView;
    public final RoundedBackground badgeDrawable;

    public BadgeIconView(Context context, ItemInfo itemInfo) {
        super(context);
        this.model = itemInfo;
        ImageView imageView = new ImageView(context);
        this.iconView = imageView;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 32.0f), UiUtils.dpToPx(context, 32.0f), Gravity.CENTER));
        this.badgeView = UiUtils.createHiddenView(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UiUtils.dpToPx(context, 8.0f), UiUtils.dpToPx(context, 8.0f), 8388661);
        layoutParams.topMargin = UiUtils.dpToPx(context, 9.0f);
        layoutParams.rightMargin = UiUtils.dpToPx(context, 9.0f);
        addView(this.badgeView, layoutParams);
        this.badgeDrawable = new RoundedBackground(this, 6.0f);
    }

    public void setBadge(int i) {
        // A zero or negative count uses GONE, so the hidden badge takes no layout space.
        this.badgeView.setVisibility(i > 0 ? View.VISIBLE : View.GONE);
    }
}
