package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Two observers in one class:
 * <ul>
 * <li>(EditCustomizePage): the edit page's listener on EditConfig; when a native ad of the edit
 * page's placement becomes available, the page tries again to place one, on the main thread.</li>
 * <li>(Handler, Runnable, kind): a system-settings content observer; every change runs the
 * callback.</li>
 * </ul>
 */
public final class SettingsObserver extends ContentObserver implements AdLoadListener {
    public final int kind;
    public final EditCustomizePage page;
    public final Runnable callback;

    public SettingsObserver(EditCustomizePage page) {
        super(null);
        this.kind = 0;
        this.page = page;
        this.callback = null;
    }

    public SettingsObserver(Handler handler, Runnable callback, int kind) {
        super(handler);
        this.kind = kind;
        this.page = null;
        this.callback = callback;
    }

    @Override
    public final void onAdAvailable(AdPlacement placement) {
        if (page == null || placement != AdPlacement.NATIVE_EDIT_CUSTOMIZE) {
            return;
        }
        ThreadUtils.runOnMain(() -> EditCustomizePage.maybeShowNativeAd(page));
    }

    @Override
    public final void onChange(boolean selfChange) {
        if (callback != null) {
            callback.run();
        }
    }
}
