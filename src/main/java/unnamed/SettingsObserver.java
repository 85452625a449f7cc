package unnamed;

import android.database.ContentObserver;
import android.graphics.Color;
import android.os.Handler;

/**
 * A system-settings content observer (Handler, Runnable, kind): every change runs the callback.
 * <li>(EditCustomizePage): the edit page's listener on EditConfig; when a native ad of the edit
 * page's placement becomes available, the page tries again to place one, on the main thread.</li>
 */
public final class SettingsObserver extends ContentObserver implements AdLoadListener {
    public final int kind;
    public final Runnable callback;
    public final EditCustomizePage page;
    /** The handler the observer was made with (null for the edit page's listener). */
    public final Handler handler;
    /** The wallpaper dim alpha the home page set (HomeContainerView): 1 leaves it undimmed. */
    public float alpha = 1.0f;
    /** The last dim color handed out by getColor, until reset. */
    public static int lastColor;

    public SettingsObserver(Handler handler, Runnable callback, int kind) {
        super(handler);
        this.handler = handler;
        this.kind = kind;
        this.callback = callback;
        this.page = null;
    }

    public SettingsObserver(EditCustomizePage page) {
        super(null);
        this.handler = null;
        this.kind = 0;
        this.page = page;
        this.callback = null;
    }

    public final void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    /** The black dim color for the alpha set: none at 1, full at 0. */
    public final int getColor() {
        lastColor = Color.argb(Math.round((1.0f - alpha) * 255), 0, 0, 0);
        return lastColor;
    }

    public static void reset() {
        lastColor = 0;
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (callback != null) {
            callback.run();
        }
    }

    @Override
    public final void onAdAvailable(AdPlacement placement) {
        if (page == null || placement != AdPlacement.NATIVE_EDIT_CUSTOMIZE) {
            return;
        }
        ThreadUtils.runOnMain(() -> EditCustomizePage.maybeShowNativeAd(page));
    }
}
