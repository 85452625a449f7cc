package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;

/**
 * A context with its own theme and, optionally, an override configuration. A theme set on the
 * field is used as is; otherwise the theme comes from the style given to the constructor.
 */
public class ThemeContext extends ContextThemeWrapper {
    public Resources.Theme theme;

    public ThemeContext(Context base) {
        super(base, 0);
    }

    public ThemeContext(Context base, int themeResId) {
        super(base, themeResId);
    }

    /** Must be called before the resources are first read. */
    public void applyConfiguration(Configuration configuration) {
        applyOverrideConfiguration(configuration);
    }

    @Override
    public Resources.Theme getTheme() {
        return theme != null ? theme : super.getTheme();
    }
}
