/*
 * Runs one of several deferred UI and background steps, chosen by type and set by the constructor
 * used. Each constructor packs its inputs into the shared fields payload, firstArg, secondArg and
 * extra, and each branch of run casts them back to its own types. Many branches first compare a
 * generation, version or session number with the owner's current one and drop the work if it is
 * stale. Background branches end by posting their result to the main thread.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncher;

import java.io.File;
import java.util.ArrayList;

public final class ResultTask implements Runnable {
    public final int type;
    public final Object payload;
    public final int firstArg, secondArg;
    public final Object extra;

    /**
     * Several parameters are not stored; only layout, initialLeft, targetContentWidth and callback
     * reach the fields, for type 8.
     */
    public ResultTask(SessionToken layout, int initialLeft, boolean presentationPending, GuidePosition focusGuide, DialogBuilderHolder motionState, boolean isLoading, int targetContentWidth, ThemeRequest callback) {
        this.type = 8;
        this.payload = layout;
        this.firstArg = initialLeft;
        this.secondArg = targetContentWidth;
        this.extra = callback;
    }

    /**
     * Type 9 has no case of its own, so run takes the default branch, which reads payload as a
     * LoadRequestState.
     */
    public ResultTask(LoadRequestState session, int i, WallpaperRecoveryPage callback, int slot) {
        this.type = 9;
        this.payload = session;
        this.firstArg = i;
        this.extra = callback;
        this.secondArg = slot;
    }

    public ResultTask(Object holder, int i, int slot, Object icon, int type) {
        this.type = type;
        this.payload = holder;
        this.firstArg = i;
        this.extra = icon;
        this.secondArg = slot;
    }

    /**
     * Only the key, version, index and seed are stored; the listener is not used.
     */
    public ResultTask(String key, int version, ColorTheme2 listener, int i, String seed) {
        this.type = 5;
        this.extra = key;
        this.firstArg = version;
        this.secondArg = i;

        this.payload = seed;

    }

    public ResultTask(Object service, Object repository, int startY, int i, int direction) {
        this.type = direction;
        this.payload = service;
        this.firstArg = startY;
        this.extra = repository;
        this.secondArg = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The classification card (AppLabelRepository's and DialogBuilderHolder's posts):
                // the run's app count and the packages its scanning grid shows.
                CloudCategoryCard flow = (CloudCategoryCard) this.payload;
                // Updates from an older classification run or a destroyed card are ignored; a
                // negative count is clamped, so -3 shows as 0.
                if (!flow.destroyed && this.firstArg == flow.generation) {
                    flow.appCount = Math.max(0, this.secondArg);
                    flow.messageView.setText(CloudCategoryCard.getPluralString(flow.host.getContext(), R.plurals.cloud_category_flow_classifying_message, flow.appCount));
                    StreamProgressView listener = flow.appGridView;
                    if (listener != null) {
                        listener.setData(flow.appCount, (ArrayList) this.extra);
                    }
                }
                return;
            }
            case 1:
                ((CustomTabsCallbackBridge) this.payload).callback.onActivityResized(this.firstArg, this.secondArg, (Bundle) this.extra);
                return;
            case 2:
                FeaturedThemesPanel featuredThemesController = (FeaturedThemesPanel) this.payload;
                int generation = this.firstArg;
                int index = this.secondArg;
                // A typeface loaded for an older generation, or arriving after detach, is
                // discarded rather than cached.
                if (featuredThemesController.detached || generation != featuredThemesController.typefaceGeneration) {
                    return;
                }
                featuredThemesController.typefaceCache.put(index, (Typeface) this.extra);
                featuredThemesController.notifyPreviewLoaded(index);
                // The ad load is scheduled only once the selected theme's typeface has arrived.
                if (index == featuredThemesController.selectedThemeId) {
                    featuredThemesController.scheduleAdLoad();
                    return;
                }
                return;
            case 3:
                GesturePageHandler pageHandler = (GesturePageHandler) this.payload;
                int from = this.firstArg;
                int to = this.secondArg;
                ActionTask action = (ActionTask) this.extra;
                // The arguments are passed as (to, from). A result of -1 means no conflict, so the
                // action runs at once; otherwise that step runs first and GestureStepTask carries
                // the action.
                int step = GesturePageHandler.findConflictingSlot(to, from);
                if (step == -1) {
                    action.run();
                } else {
                    pageHandler.runStep(from, to, new GestureStepTask(pageHandler, step, from, to, action));
                }
                return;
            case 4:
                ((ListCallback) this.extra).deliver(((HomeMetadataDao) ((HomeMetadataRepository) this.payload).store).findByStyleAndType(this.firstArg, this.secondArg));
                return;
            case 5:
                // Only the newest pending version for this key may continue; an older request, or
                // one whose entry is gone, stops here.
                synchronized (ColorCounter.class) {
                    Integer num = (Integer) ColorCounter.pendingVersions.get((String) this.extra);
                    if (num == null || num != this.firstArg) {
                        return;
                    }
                }
                String themeId = (String) this.extra;
                int color = this.secondArg;
                String seed = (String) this.payload;
                Object lock = ThemeUtils.applyLock;
                synchronized (lock) {
                    // The refresh happens only when a non-empty theme id is the one currently
                    // applied.
                    if (!TextUtils.isEmpty(themeId) && TextUtils.equals(WallpaperStateUtils.getAppliedThemeId(), themeId)) {
                        // The row is rewritten from the live settings, which already hold the colour.
                        ThemeManager2.refreshAppliedTheme(themeId);
                    }
                }
                return;
            case 6:
                Object result = null;
                try {
                    // A failed transform is swallowed and leaves null, so the main-thread task
                    // always runs, possibly with null.
                    result = ValuePresenter.transform((Bitmap) this.extra, this.firstArg);
                } catch (Throwable unused) {
                }
                ThreadUtils.runOnMain(new DispatchRunnable5(27, this, result));
                return;
            case 7:
                Context wallpaperContext = (Context) this.extra;
                Bitmap appliedBitmap = WallpaperStateUtils.loadAppliedWallpaperBitmap(wallpaperContext, this.firstArg, this.secondArg).bitmap;
                Drawable wallpaper = null;
                // A recycled bitmap is treated as missing.
                if (appliedBitmap != null && !appliedBitmap.isRecycled()) {
                    wallpaper = new BitmapDrawable(wallpaperContext.getResources(), appliedBitmap);
                }
                if (wallpaper == null) {
                    // Fall back to the system wallpaper, trying the cheapest source first
                    WallpaperManager manager = WallpaperManager.getInstance(wallpaperContext);
                    try {
                        wallpaper = manager.peekDrawable();
                    } catch (RuntimeException unused2) {
                    }
                    if (wallpaper == null) {
                        try {
                            wallpaper = manager.getFastDrawable();
                        } catch (RuntimeException unused3) {
                        }
                        if (wallpaper == null) {
                            try {
                                wallpaper = manager.getDrawable();
                            } catch (RuntimeException unused4) {
                            }
                        }
                    }
                }
                // Posted even when every source failed, in which case the main-thread task gets
                // null.
                ThreadUtils.runOnMain(new DispatchTask4(3, this, wallpaper));
                return;
            case 8:
                SessionToken token = (SessionToken) this.payload;
                LoadRequestState bgmRepo = token.owner;
                int sessionId = token.sessionId;
                int state = this.firstArg;
                int mode = this.secondArg;
                ThemeRequest bgmCall = (ThemeRequest) this.extra;
                DnaLauncher launcher = bgmRepo.launcher;
                // A stale session, an inactive owner or a launcher that is not running releases
                // the request so it is not kept, and stops.
                if (sessionId != bgmRepo.generation || !bgmRepo.active || !launcher.isActiveAndRunning()) {
                    if (bgmCall != null) bgmCall.release();
                    return;
                }
                bgmRepo.loading = false;
                bgmRepo.lastState = state;
                // The transition starts only once per owner; finishTask then runs on the
                // workspace's next pre-draw, after postInvalidateOnAnimation asks for a frame.
                if (mode == 3 && !bgmRepo.transitionStarted) {
                    if (bgmCall != null) {
                        bgmCall.release();
                    }
                    bgmRepo.transitionStarted = true;
                    bgmRepo.transitionRunning = true;
                    ActionTask finishTask = new ActionTask(bgmRepo, sessionId, 27);
                    launcher.removePreDrawListener();
                    // Without a running launcher, a workspace or a live tree observer, the
                    // transition is finished at once instead of waiting for a frame.
                    if (!launcher.isActiveAndRunning() || launcher.getWorkspace() == null) {
                        bgmRepo.transitionRunning = false;
                        launcher.onTransitionFinished();
                        return;
                    }
                    LauncherWidgetBase launcherWidgetBase = (LauncherWidgetBase) launcher.getWorkspace();
                    launcherWidgetBase.getClass();
                    if (launcherWidgetBase.getViewTreeObserver().isAlive()) {
                        launcher.preDrawView = launcherWidgetBase;
                        launcher.preDrawListener = new PreDrawAction(launcher, finishTask);
                        launcherWidgetBase.getViewTreeObserver().addOnPreDrawListener(launcher.preDrawListener);
                        launcherWidgetBase.postInvalidateOnAnimation();
                        return;
                    }
                    bgmRepo.transitionRunning = false;
                    launcher.onTransitionFinished();
                    return;
                }
                bgmRepo.transitionRunning = false;
                // Mode 1 keeps the new request, releasing any different one held before; every
                // other mode releases it and holds none.
                if (mode == 1) {
                    if (bgmRepo.themeRequest != bgmCall) {
                        bgmRepo.releasePendingRequest();
                        bgmRepo.themeRequest = bgmCall;
                    }
                    bgmRepo.holdingRequest = bgmRepo.themeRequest != null;
                } else {
                    if (bgmCall != null) {
                        bgmCall.release();
                    }
                    bgmRepo.holdingRequest = false;
                }
                launcher.onTransitionFinished();
                return;
            default:
                Context context = (Context) ((LoadRequestState) this.payload).launcher;
                boolean executed = false;
                try {
                    boolean reset = false;
                    // The stored theme id and wallpaper path are read under the state lock before
                    // the reset, so fallbackState reflects the values that are about to be
                    // cleared.
                    synchronized (WallpaperStateUtils.STATE_LOCK) {
                        CacheStore cacheStore = CacheStore.getInstance();
                        String storedThemeId = (String) cacheStore.getWithFallback("", "launcher_studio_applied_theme_id");
                        String storedWallpaperPath = (String) cacheStore.getWithFallback("", "launcher_studio_applied_wallpaper_path");
                        boolean fallbackState = TextUtils.isEmpty(storedThemeId) && WallpaperStateUtils.isStandaloneCurrent(context, storedWallpaperPath);
                        // The stored state is cleared only when ensureSurfaceFlag returns true;
                        // the saved wallpaper file is deleted only when no theme id was stored and
                        // the standalone check passed.
                        if (WallpaperStateUtils.ensureSurfaceFlag(cacheStore, true)) {
                            WallpaperStateUtils.ensureStringPref(cacheStore, "launcher_studio_applied_theme_id", "");
                            WallpaperStateUtils.ensureStringPref(cacheStore, "launcher_studio_applied_wallpaper_path", "");
                            WallpaperStateUtils.ensureWallpaperId(cacheStore, -1);
                            WallpaperStateUtils.clearRecordedColors(cacheStore);
                            WallpaperStateUtils.clearCachedState();
                            if (fallbackState) {
                                new File(context.getFilesDir(), "applied_wallpaper" + File.separator + "current_wallpaper.png").delete();
                            }
                            reset = true;
                        }
                    }
                    // The preference reload runs outside the lock, and only after a reset.
                    if (reset) {
                        WallpaperStateUtils.reloadPreference();
                        executed = true;
                    }
                } catch (RuntimeException ignored) {
                }
                // Always posted; executed is false when no reset happened or a RuntimeException
                // interrupted it.
                ThreadUtils.runOnMain(new ActionRunnable10(14, this, executed));
                return;
        }
    }
}
