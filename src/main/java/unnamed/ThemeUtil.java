package unnamed;

import android.content.Context;
import android.content.res.Configuration;

public final class ThemeUtil {

    private ThemeUtil() {
    }

    /**
     * True when the context's configuration is in night mode.
     */
    public static boolean isNightMode(Context context) {
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
