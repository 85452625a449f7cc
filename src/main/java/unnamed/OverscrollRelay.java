package unnamed;

/**
 * OverscrollListener that hands overscroll translation changes to its target page.
 */
public final class OverscrollRelay implements OverscrollListener {
    public final Object target;

    public OverscrollRelay(Object target) {
        this.target = target;
    }

    @Override
    public void onSlide(int state, float offset) {
        ((com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout) target).onOverscrollTranslationChanged();
    }
}
