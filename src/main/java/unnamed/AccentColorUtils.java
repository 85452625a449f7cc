package unnamed;

import android.content.Context;

public final class AccentColorUtils {

    private AccentColorUtils() {
    }

    /**
     * The launcher's accent, its theme color.
     */
    public static int getAccentColor(Context context) {
        return ImageUtils.getThemeColor(context);
    }
}
