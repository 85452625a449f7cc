package unnamed;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the cache of the sponsored view shown under the app suggestions (an ad; the ad
 * service is not rebuilt). No ad is ever loaded, so there is no view to hand out; the callback
 * the panel registers is kept and cleared as the panel asks.
 */
public final class SuggestionViewCache {
    public static final SuggestionViewCache instance = new SuggestionViewCache();

    public Runnable callback;
    public View cachedView;

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

    /** The cached view, or null when none is loaded. */
    public View obtainView(Context context) {
        return cachedView;
    }

    /** Drops the view handed out, so it is not shown twice. */
    public void recycle() {
        cachedView = null;
    }
}
