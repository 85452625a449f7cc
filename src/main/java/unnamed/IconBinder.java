package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.widget.ImageView;

/**
 * Supplies the icon of an option, from its drawable resource until a loaded drawable is bound
 * for a position. It is also the option's chip in the first-run icon picker (SelectedStateBinder
 * kind 0), which marks the picked chip through the selected state; the chip shows the resource
 * icon on the shared chip background.
 */
public final class IconBinder extends ImageView {
    public final Context context;
    public final int iconRes;
    public final SparseArray bound = new SparseArray();

    public IconBinder(Context context, int iconRes) {
        super(context);
        this.context = context;
        this.iconRes = iconRes;
        int padding = ClampUtils.dp(context, 8f);
        setPadding(padding, padding, padding, padding);
        setMinimumWidth(ClampUtils.dp(context, 40f));
        setMinimumHeight(ClampUtils.dp(context, 40f));
        setScaleType(ScaleType.CENTER_INSIDE);
        setBackground(ValueBinder.chipBackground(context));
        setImageDrawable(iconRes != 0 ? context.getDrawable(iconRes) : null);
        setClickable(true);
        setFocusable(true);
    }

    public void bind(Drawable drawable, int position) {
        if (drawable == null) {
            bound.remove(position);
        } else {
            bound.put(position, drawable);
        }
    }

    public Drawable getIcon(int position) {
        Drawable loaded = (Drawable) bound.get(position);
        if (loaded != null) {
            return loaded;
        }
        return iconRes != 0 ? context.getDrawable(iconRes) : null;
    }
}
