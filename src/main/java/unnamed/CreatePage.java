package unnamed;

import android.content.Context;
import android.widget.ScrollView;

/** The start view's page for creating an entry; StartView adds it hidden and shows it on demand. */
public class CreatePage extends ScrollView {
    public final DeskView desk;
    public ColorScheme palette;

    public CreatePage(Context context, DeskView desk) {
        super(context);
        this.desk = desk;
    }

    /** Where the page is scrolled to, so StartView can bring it back. */
    public CacheKey3 saveState() {
        return new CacheKey3(LauncherTab.CREATE, null, getScrollY());
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    public void setPalette(ColorScheme palette) {
        this.palette = palette;
        setBackgroundColor(palette.surface);
    }
}
