package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

/**
 * The wallpaper recovery's start step (LoadRequestState.start). Kind 1, off the main thread: with
 * a surface effect on, it takes a restorable snapshot of the wallpaper the launcher applied and,
 * when the device no longer shows that wallpaper, the snapshot's preview. Kind 2, on the main
 * thread: while the request is still the state's latest and the page type unchanged, it shows the
 * recovery page over them; otherwise the snapshot is released.
 */
public final class StateTaskRunnable implements Runnable {
    public final LoadRequestState state;
    public final int pageType;
    public final int generation;
    public final int kind;
    public ThemeRequest snapshot;
    public Bitmap preview;
    public int surfaceEffect;

    public StateTaskRunnable(LoadRequestState state, int pageType, int generation, int kind) {
        this.state = state;
        this.pageType = pageType;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                StateTaskRunnable result = new StateTaskRunnable(state, pageType, generation, 2);
                Context context = state.launcher;
                int effect = ProviderUtils.sanitizeMode(AppUtils4.getLayoutMode());
                ThemeRequest request = effect == 0 ? null : WallpaperStateUtils.loadActiveSnapshot(context);
                if (request != null) {
                    GuidePosition system = request.identity;
                    // The applied wallpaper is still the device's static wallpaper: nothing to recover.
                    if (system.position == 1 && system.length == request.wallpaperId) {
                        request.release();
                    } else {
                        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                        result.snapshot = request;
                        result.surfaceEffect = effect;
                        result.preview = WallpaperStateUtils.decodeScaledBitmap(request.candidateFile,
                                metrics.widthPixels, metrics.heightPixels / 4, request.cropRect, request.sourceKey);
                    }
                }
                ThreadUtils.runOnMain(result);
                return;
            }
            default: {
                LoadRequestState s = state;
                boolean current = generation == s.generation && s.active && s.launcher.isActiveAndRunning()
                        && s.launcher.getPageType() == pageType;
                if (current) {
                    s.loading = false;
                }
                if (!current || snapshot == null) {
                    if (snapshot != null) {
                        snapshot.release();
                    }
                    if (current) {
                        s.refresh();
                    }
                    return;
                }
                s.themeRequest = snapshot;
                WallpaperRecoveryPage page = new WallpaperRecoveryPage(preview, surfaceEffect, s);
                s.currentRequest = page;
                s.ready = true;
                if (!ActionDispatcher.showBlurDialog(s.launcher, new NoticeViewConfig(4, null, true, 300, 370, 48,
                        17, 0, 24, 30, 24, 22, 0x70000000, false, null), page)) {
                    s.currentRequest = null;
                    s.ready = false;
                    s.themeRequest = null;
                    snapshot.release();
                }
                return;
            }
        }
    }
}
