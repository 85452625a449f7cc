package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The top layer of the launcher window that dialogs, popups and flying icons are added to.
 */
public class OverlayLayout extends FrameLayout {
    public OverlayLayout(Context context) {
        super(context);
        setClipChildren(false);
        setClipToPadding(false);
    }
}
