package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A page that the desktop shows over its tiles, known by its name, such as "settings".
 */
public final class DesktopPage extends FrameLayout {
    public final String name;

    public DesktopPage(Context context, String name) {
        super(context);
        this.name = name;
    }
}
