package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * One row of a theme list: the featured theme, its row type (2 opens more themes), and the preview
 * bitmap and view while the row is shown.
 */
public final class ThemeRow {
    public static final int TYPE_THEME = 0;
    public static final int TYPE_MORE = 2;

    public final FeaturedTheme theme;
    public final int type;
    public Bitmap preview;
    public View view;

    public ThemeRow(FeaturedTheme theme, int type) {
        this.theme = theme;
        this.type = type;
    }

    public ThemeRow(FeaturedTheme theme, Bitmap preview) {
        this(theme, TYPE_THEME);
        this.preview = preview;
    }
}
