/*
 * Drives one mode's home screen preview inside a ModeHomeScreenPreviewView. setMode builds an
 * ImageOptions config and a SearchShellView scene from it, and loadWallpaper starts a
 * ThumbnailTask on a background thread. The delta setters change config in place through a
 * Consumer and push it to the live scene. reloadConfig rebuilds config from scratch but keeps the
 * wallpaper fields that were already loaded. setMode must run first, because until then config is
 * null and every delta call does nothing.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import java.util.function.Consumer;

import unnamed.ImageQuality;
import unnamed.StartMenuOpenUpdate;
import unnamed.DefaultThemes;
import unnamed.AccentColorUpdate;
import unnamed.SlotTextUpdate;
import unnamed.AppUtils2;
import unnamed.ThumbnailTask;
import unnamed.SlotFlagsUpdate;
import unnamed.NavStyle;
import unnamed.ThemePreviewSection;
import unnamed.Consumer4;
import unnamed.BlurBackgroundController;
import unnamed.MetroSettings;
import unnamed.ThreadUtils;
import unnamed.SceneController;
import unnamed.LayoutActionConsumer;
import unnamed.ThemePreviewRenderer;
import unnamed.BackdropType;
import unnamed.BackgroundStyle;
import unnamed.ImageOptions;
import unnamed.SearchShellView;

public final class DnaModeHomeScreenPreviewBackend implements SceneController {

    public final ModeHomeScreenPreviewView view;

    public int mode;
    /**
     * Set by the first setMode; onAttachedToWindow and reloadConfig do nothing before it.
     */
    public boolean hasMode;
    public ImageOptions config;
    public SearchShellView scene;
    public ThemePreviewSection wallpaper;
    public Bitmap bitmap;
    /**
     * Incremented before each wallpaper request and on release, and each ThumbnailTask receives
     * the value current when it was started.
     */
    public int generation;
    /**
     * Remembered so that a scene built later by createScene starts in the same playing state.
     */
    public boolean scenePlaying;

    public DnaModeHomeScreenPreviewBackend(ModeHomeScreenPreviewView view) {
        this.view = view;
    }

    // ---- Lifecycle ----

    @Override
    public void onAttachedToWindow() {
        // After a release, both scene and wallpaper are null, so reattaching rebuilds the scene
        // and starts a new wallpaper load.
        if (hasMode) {
            createScene();
            if (wallpaper == null) loadWallpaper();
        }
    }

    @Override
    public void reloadWallpaper() {
        // When detached, only the cached wallpaper is dropped, and that null makes the next
        // onAttachedToWindow start a fresh load.
        if (view.isAttachedToWindow()) {
            loadWallpaper();
        } else {
            wallpaper = null;
        }
    }

    @Override
    public void release() {
        // Bumping generation means a ThumbnailTask started before release carries a value that no
        // longer matches the field.
        generation++;
        wallpaper = null;
        scene = null;
        view.removeAllViews();

        // An already recycled bitmap is skipped, and the field is then cleared.
        Bitmap bmp = bitmap;
        if (bmp != null && !bmp.isRecycled()) {
            bmp.recycle();
        }
        bitmap = null;
    }

    @Override
    public void setScenePlaying(boolean foreground) {
        scenePlaying = foreground;
        if (scene != null) scene.setScenePlaying(foreground);
    }

    // ---- Mode routing ----

    @Override
    public void setMode(int mode) {
        this.mode = mode;
        this.hasMode = true;
        // config is rebuilt from the mode's renderer on each call, and for mode 5 the skin that
        // create chose is replaced with DefaultThemes.DEFAULT.
        config = ImageOptions.create(view.getContext(), ThemePreviewRenderer.forMode(mode));
        if (mode == 5) config.skin = DefaultThemes.DEFAULT;
        // createScene only builds when no scene exists yet, so a second setMode replaces config
        // but keeps the current scene.
        createScene();
        // A detached view leaves the load to onAttachedToWindow, and an attached view that already
        // has a cached wallpaper reuses it.
        if (view.isAttachedToWindow() && wallpaper == null) {
            loadWallpaper();
        }
    }

    // ---- Apply ----

    @Override
    public void reloadConfig() {
        if (!hasMode) return;
        ImageOptions prev = config;
        config = ImageOptions.create(view.getContext(), ThemePreviewRenderer.forMode(mode));
        if (mode == 5) config.skin = DefaultThemes.DEFAULT;
        // The freshly created config lacks the wallpaper held by the old one, so the bitmap, the
        // unavailable flag and its message are copied across.
        if (prev != null) {
            config.wallpaperBitmap = prev.wallpaperBitmap;
            config.wallpaperUnavailable = prev.wallpaperUnavailable;
            config.wallpaperMessage = prev.wallpaperMessage;
        }
        if (scene != null) scene.applyConfig(config);
        // The wallpaper is then requested again if the view is attached, or dropped if it is
        // detached.
        reloadWallpaper();
    }

    // ---- Delta ----

    @Override
    public void setSkin(Object v) { updateConfig(new Consumer4(8, (DefaultThemes) v)); }

    /**
     * Each delta setter casts its untyped value while building the update, so a value of the wrong
     * type throws ClassCastException before config is touched.
     */
    @Override
    public void setLcdResolution(Object v) { updateConfig(new Consumer4(9, (ImageQuality) v)); }

    @Override
    public void setNavStyle(Object v) { updateConfig(new Consumer4(10, (NavStyle) v)); }

    @Override
    public void setColor(int index, String color) {
        // The color is normalized once and the tint is resolved from that normalized string, so
        // the update carries both for the given slot index.
        String normalized = MetroSettings.normalizeColor(color);
        int tint = BlurBackgroundController.resolveColor(view.getContext(), normalized);
        updateConfig(new AccentColorUpdate(normalized, tint, index));
    }

    @Override
    public void setBackdrop(int index, Object active, Object inactive) {
        updateConfig(new LayoutActionConsumer(index, (BackdropType) active, (BackgroundStyle) inactive));
    }

    @Override
    public void setSlotText(int index, int color, String iconText, String iconShape) {
        updateConfig(new SlotTextUpdate(iconText, index, color, iconShape, 0));
    }

    @Override
    public void setSlotFlags(int index, String bg, boolean rounded, boolean search) {
        updateConfig(new SlotFlagsUpdate(index, bg, rounded, search));
    }

    @Override
    public void setDeskStartMenuOpen(boolean open) {
        updateConfig(new StartMenuOpenUpdate(open));
    }

    // ---- Internal ----

    public void updateConfig(Consumer consumer) {
        // Before setMode there is no config, and the update is dropped.
        if (config == null) return;
        consumer.accept(config);
        // Without a scene the change stays in config and reaches the scene when createScene builds
        // it.
        if (scene != null) scene.applyConfig(config);
    }

    public void createScene() {
        // Returns early when setMode has not run or when a scene already exists.
        if (config == null || scene != null) return;

        SearchShellView candidate = new SearchShellView(view.getContext(), config);
        candidate.setup();
        // A wallpaper cached from an earlier load is handed to the new scene together with the
        // bitmap field.
        if (wallpaper != null) candidate.setWallpaper(wallpaper, bitmap);
        candidate.setScenePlaying(scenePlaying);
        scene = candidate;
        // Removing the old children leaves the new scene as the only child, filling the view in
        // both directions.
        view.removeAllViews();
        view.addView(candidate, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
    }

    public void loadWallpaper() {
        // The pre-incremented generation and the current mode are captured at request time and
        // passed to the task.
        final int gen = ++generation;
        final int targetMode = mode;
        final Context appContext = view.getContext().getApplicationContext();
        final DisplayMetrics dm = view.getResources().getDisplayMetrics();

        // The task gets the application context, not the view's. Its target sizes come from the
        // shorter and longer display edges through AppUtils2.scaleAtLeast with 0.382 and 1. On a
        // 1080 by 2400 display, that means 1080 and 2400 in either orientation.
        ThreadUtils.execute(new ThumbnailTask(this, appContext, new int[]{
                AppUtils2.scaleAtLeast(Math.min(dm.widthPixels, dm.heightPixels), 0.382f, 1),
                AppUtils2.scaleAtLeast(Math.max(dm.widthPixels, dm.heightPixels), 0.382f, 1)
        }, targetMode, gen, 6));
    }
}
