package unnamed;

import android.graphics.Rect;

/** A page panel whose content padding MultiDispatcher's default padding kind hands out. */
public class PagePanel {
    public final Rect padding = new Rect();
}
