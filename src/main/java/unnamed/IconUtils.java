package unnamed;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.net.Uri;

public abstract class IconUtils {

    /**
     * The platform method exists only from API level 30, so callers must check the SDK level
     * first.
     */
    public static Icon createAdaptiveIcon(Uri adaptiveBitmapUri) {
        return Icon.createWithAdaptiveBitmapContentUri(adaptiveBitmapUri);
    }

    /** A separate copy of icon tinted with color, or null without an icon. */
    public static Drawable tint(Drawable icon, int color) {
        Drawable copy = AppUtils6.mutateDrawableCopy(icon);
        if (copy != null) {
            copy.setTint(color);
        }
        return copy;
    }
}
