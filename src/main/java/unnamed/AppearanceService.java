package unnamed;

import android.content.Context;

/**
 * Tells whether the UI is in dark mode.
 */
public class AppearanceService {
    public boolean isDarkMode(Context context) {
        return ThemeColors.isDarkMode(context);
    }
}
