package unnamed;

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
}
