package unnamed;

import java.util.ArrayList;

/**
 * Ad availability callback; kind picks what a newly available ad refreshes on the main thread:
 * 1 the wallpaper tabs, 2 the edit page observers of EditConfig, 6 the settings page's native ad,
 * any other kind the ad slot of a cloud category card.
 */
public final class ClassifyCallback implements AdLoadListener {
    public final int kind;
    public final Object target;

    public ClassifyCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAdAvailable(final AdPlacement placement) {
        switch (this.kind) {
            case 1:
                ThreadUtils.runOnMain(() -> ((BuiltinWallpaperFragment) this.target).refreshCurrentTab());
                return;
            case 2:
                EditConfig config = (EditConfig) this.target;
                ArrayList observers;
                synchronized (config.listeners) {
                    observers = new ArrayList(config.listeners);
                }
                for (Object observer : observers) {
                    ((AdLoadListener) observer).onAdAvailable(placement);
                }
                return;
            case 6:
                ThreadUtils.runOnMain(() -> ((SettingsMainFragment) this.target).showNativeAd());
                return;
            default:
                ThreadUtils.runOnMain(new DispatchRunnable4(21, this));
        }
    }
}
