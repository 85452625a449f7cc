package unnamed;

/**
 * Runs when the interstitial shown before a settings page is done (kind 0): the page that was
 * asked for opens then, unless the settings activity has gone meanwhile.
 */
public final class PageOpenAfterAd implements Runnable {
    public final SettingsPageManager manager;
    public final int pageId;
    public final int kind;

    public PageOpenAfterAd(SettingsPageManager manager, int pageId, int kind) {
        this.manager = manager;
        this.pageId = pageId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (manager.activity.isFinishing() || manager.activity.isDestroyed()) {
            return;
        }
        manager.pushPage(pageId);
    }
}
