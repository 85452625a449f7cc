package unnamed;

import android.content.Context;

/**
 * Runs when the ad SDK finished initializing (AdManager.ensureInitialized's listener). Kind 0:
 * the preload that could not run before initialization (FirstRunView.maybeShowOnboardingAd)
 * runs now for the category, if ads may still be shown. callback is the caller's ad callback,
 * kept with the request.
 */
public final class AdInitCallback implements Runnable {
    public final AdManager adManager;
    public final Object callback;
    public final Context context;
    public final AdCategory category;
    public final int kind;

    public AdInitCallback(AdManager adManager, Object callback, Context context, AdCategory category, int kind) {
        this.adManager = adManager;
        this.callback = callback;
        this.context = context;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind == 0 && this.adManager.canShow(this.context)) {
            this.adManager.preloadCategory(this.context, this.category);
        }
    }
}
