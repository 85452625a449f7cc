package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Supplies the icon of an option, from its drawable resource until a loaded drawable is bound
 * for a position.
 */
public final class IconBinder {
    public final Context context;
    public final int iconRes;
    public final SparseArray bound = new SparseArray();

    public IconBinder(Context context, int iconRes) {
        this.context = context;
        this.iconRes = iconRes;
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
