/*
 * Layout-change listener that calls scheduleRedraw on a SurfaceEffectsWallpaperPageLayout each
 * time the observed view reports a layout change.
 */
package unnamed;

import android.view.View;

import com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout;

public final class WallpaperLayoutChangeListener implements View.OnLayoutChangeListener {
    public final int variant;
    public final SurfaceEffectsWallpaperPageLayout layout;

    public WallpaperLayoutChangeListener(SurfaceEffectsWallpaperPageLayout surfaceEffectsWallpaperPageLayout, int i) {
        this.variant = i;
        this.layout = surfaceEffectsWallpaperPageLayout;
    }

    /**
     * The new and old bounds are ignored; only the callback itself triggers the redraw.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int variant = this.variant;
        SurfaceEffectsWallpaperPageLayout surfaceEffectsWallpaperPageLayout = this.layout;
        // Both branches read DEFAULT_STATE and schedule a redraw, so the variant given at
        // construction does not change behaviour.
        switch (variant) {
            case 0:
                int state = SurfaceEffectsWallpaperPageLayout.DEFAULT_STATE;
                surfaceEffectsWallpaperPageLayout.scheduleRedraw();
                return;
            default:
                int defaultState = SurfaceEffectsWallpaperPageLayout.DEFAULT_STATE;
                surfaceEffectsWallpaperPageLayout.scheduleRedraw();
                return;
        }
    }
}
