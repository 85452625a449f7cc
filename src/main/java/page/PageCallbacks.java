package page;

import com.lanravik.launcher.dna.style.base.i.PageType;

/**
 * Changes the home screen learns of while it is in the background, kept until it can apply them:
 * dispatch hands each pending change once to the callback (the home activity's OS) and forgets
 * it. A finished settings sync (onSynced) leaves a configuration change pending.
 */
public final class PageCallbacks {
    /** What the home screen does for each kind of change. */
    public interface PageCallback {
        void onHomeConfigChanged();

        void onStyleChanged();

        void onIconConfigChanged();

        void onAnimationChanged();

        void onConfigChanged();

        void onPageShown(PageType pageType);

        void onPageHidden(PageType pageType);

        void onGestureConfigChanged();

        void onFolderConfigChanged();

        void onDockAttrChanged();

        void onSearchConfigChanged();

        void onDockLabelChanged();

        void onListStyleChanged();

        void onAppsChanged();

        void onDockEnableChanged();
    }

    private boolean configChanged;

    /** The settings were synced: the configuration is applied again on the next dispatch. */
    public synchronized void onSynced() {
        configChanged = true;
    }

    public void dispatch(PageCallback callback) {
        boolean config;
        synchronized (this) {
            config = configChanged;
            configChanged = false;
        }
        if (config) {
            callback.onConfigChanged();
        }
    }
}
