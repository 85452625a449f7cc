package unnamed;

import android.view.View;

import com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout;

/**
 * Redraws a SurfaceEffectsWallpaperPageLayout when a view it follows is laid out again: kind 0
 * follows the preview hole, kind 1 the scrolling content.
 */
public final class PageLayoutChangeListener implements View.OnLayoutChangeListener {
    public final SurfaceEffectsWallpaperPageLayout page;
    public final int kind;

    public PageLayoutChangeListener(SurfaceEffectsWallpaperPageLayout page, int kind) {
        this.page = page;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom) {
            page.scheduleRedraw();
        }
    }
}
