package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;

/** A desk built-in widget item (ItemKind): its kind's icon above its label. */
public final class WidgetItemView extends LabeledFrameLayout {
    public final ImageView iconView;
    /** The kind's plain icon, before it is shaped in the desk's accent colour. */
    public Drawable fallbackIcon;

    public WidgetItemView(Context context, ItemInfo item) {
        super(context, item);
        iconView = new ImageView(context);
        iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams iconParams = new LayoutParams(sizePx, sizePx, Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        iconParams.topMargin = UiUtils.dpToPx(context, 8f);
        addView(iconView, iconParams);
    }
}
