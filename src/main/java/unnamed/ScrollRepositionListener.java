/*
 * Reacts to each scroll change of the view tree it is attached to by passing its seven stored
 * values, unchanged, to the static dramerex.te1.a. Nothing is recomputed between calls, so the
 * same layout params object and window manager are handed over every time.
 */
package unnamed;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;

public final class ScrollRepositionListener implements ViewTreeObserver.OnScrollChangedListener {
    public final View anchorView;
    public final dramerex.ct0 config;
    public final String tag;
    public final WindowManager.LayoutParams layoutParams;
    public final int flags;
    public final dramerex.te1 host;
    public final WindowManager windowManager;

    /**
     * The anchor is required to be a FrameLayout here, although it is stored as a plain View.
     */
    public ScrollRepositionListener(FrameLayout anchorView, dramerex.ct0 config, String tag, WindowManager.LayoutParams layoutParams, int flags, dramerex.te1 host, WindowManager windowManager) {
        this.anchorView = anchorView;
        this.config = config;
        this.tag = tag;
        this.layoutParams = layoutParams;
        this.flags = flags;
        this.host = host;
        this.windowManager = windowManager;
    }

    @Override
    public final void onScrollChanged() {
        dramerex.te1 host = this.host;
        WindowManager windowManager = this.windowManager;
        dramerex.te1.a(this.anchorView, this.config, this.tag, this.layoutParams, this.flags, host, windowManager);
    }
}
