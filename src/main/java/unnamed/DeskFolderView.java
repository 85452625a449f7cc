package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/** A desk app item: its icon above the label, and a dot while the app has notifications. */
public final class DeskFolderView extends LabeledFrameLayout {
    public final ImageView iconView;
    public final View badgeView;

    public DeskFolderView(Context context, ItemInfo item) {
        super(context, item);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(sizePx, sizePx, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        iconParams.topMargin = UiUtils.dpToPx(context, 8f);
        addView(iconView, iconParams);
        badgeView = UiUtils.createHiddenView(context);
        int dot = UiUtils.dpToPx(context, 8f);
        addView(badgeView, new LayoutParams(dot, dot, Gravity.END | Gravity.TOP));
    }

    public void setBadge(int count) {
        badgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }
}
