package unnamed;

import android.graphics.Typeface;
import android.widget.OverScroller;

import com.lanravik.launcher.one.settings.view.SurfaceEffectsWallpaperPageLayout;
import com.lanravik.launcher.wallpaper.ThemeWallpaperCropView;

/**
 * A Runnable whose step is picked by kind; target is the object named for each kind.
 * <ul>
 * <li>1: the settings banner's container was not laid out yet: request the ad again (BannerAdManager).</li>
 * <li>3: the wallpaper cache has a fresh wallpaper: redraw the effects preview (SurfaceEffectsFragment).</li>
 * <li>5: the posted redraw of the preview hole ran: clear the pending flag and invalidate
 * (SurfaceEffectsWallpaperPageLayout).</li>
 * <li>10, 11: a font failed to load: the consumer gets the default typeface, as it does for a
 * null result (FontLoadCallback2).</li>
 * <li>14: exporting a theme for sharing threw unexpectedly: reported as a failed export
 * (TaskRunner2 kind 11).</li>
 * <li>15: one animation frame of the crop view's fling, reposted until the scroller stops
 * (ThemeWallpaperCropView).</li>
 * <li>20: the dismiss animation reached 0: the window is dismissed (DisplayProgressView).</li>
 * <li>26: a page's deletion was saved: the page and its items leave the workspace (RewardRequest 25).</li>
 * </ul>
 */
public final class FlingRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public FlingRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((BannerAdManager) target).requestAd();
                return;
            case 3:
                ((SurfaceEffectsFragment) target).refreshPreview();
                return;
            case 5: {
                SurfaceEffectsWallpaperPageLayout layout = (SurfaceEffectsWallpaperPageLayout) target;
                layout.redrawPending = false;
                layout.invalidate();
                return;
            }
            case 10:
            case 11:
                ((FontLoadCallback2) target).target.accept(Typeface.DEFAULT);
                return;
            case 14:
                // The same path as a ThemeException from the export, with the generic code.
                new DispatchRunnable3(26, target,
                        new ThemeException(ThemeErrorCode.EXPORT_FAILED, "theme export failed")).run();
                return;
            case 15: {
                ThemeWallpaperCropView view = (ThemeWallpaperCropView) target;
                OverScroller scroller = view.scroller;
                if (!scroller.computeScrollOffset()) {
                    return;
                }
                // Indices 2 and 5 are the X and Y translation the fling started from.
                float[] values = view.matrixValues;
                view.imageMatrix.getValues(values);
                view.imageMatrix.postTranslate(scroller.getCurrX() - values[2], scroller.getCurrY() - values[5]);
                view.clampImageToBounds();
                view.invalidate();
                if (!scroller.isFinished()) {
                    view.postOnAnimation(this);
                }
                return;
            }
            case 20:
                ((WindowContainerView) target).notifyWindowDismiss();
                return;
            case 26: {
                // The page's rows are deleted (WorkspaceManager.deleteItemTree's RewardRequest 25):
                // its items leave the index, then the page leaves it and the home's pages.
                RewardRequest request = (RewardRequest) target;
                WorkspaceManager manager = (WorkspaceManager) request.tertiary;
                LauncherItemEntity page = (LauncherItemEntity) request.secondary;
                for (LauncherItemEntity item : (java.util.List<LauncherItemEntity>) request.primary) {
                    if (item != page) {
                        manager.updateNode(item.id, null);
                    }
                }
                WorkspaceManager.removePageView(manager, page.itemType, page);
                return;
            }
            default:
        }
    }
}
