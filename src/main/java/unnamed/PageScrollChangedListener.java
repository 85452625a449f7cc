package unnamed;

import android.view.ViewTreeObserver;

import com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout;

/**
 * Redraws a SurfaceEffectsWallpaperPageLayout when the content it follows scrolls.
 */
public final class PageScrollChangedListener implements ViewTreeObserver.OnScrollChangedListener {
    public final SurfaceEffectsWallpaperPageLayout page;

    public PageScrollChangedListener(SurfaceEffectsWallpaperPageLayout page) {
        this.page = page;
    }

    @Override
    public final void onScrollChanged() {
        page.scheduleRedraw();
    }
}
