/*
 * Hosts a first-run preview as a FrameLayout that owns its SearchShellView scene directly. setMode
 * builds a config through buildConfig, which layers the optional PreviewLook over the mode's
 * defaults. It then replaces the child scene and requests a wallpaper thumbnail when the view is
 * attached. setLook rebuilds config for the existing scene while keeping its wallpaper bitmap.
 * Detaching bumps generation, clears the draw listener and recycles the bitmap but keeps the
 * scene, so reattaching reloads only the wallpaper.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import unnamed.DeskSettings;
import unnamed.ImageQuality;
import unnamed.DefaultThemes;
import unnamed.AppUtils2;
import unnamed.ThumbnailTask;
import unnamed.NavStyle;
import unnamed.ThemePreviewSection;
import unnamed.ImageOptions;
import unnamed.CalendarWidget;
import unnamed.MetroSettings;
import unnamed.ThreadUtils;
import unnamed.RunnableTask3;
import unnamed.TerminalSettings;
import unnamed.OnDrawDispatcher;
import unnamed.PreviewLook;
import unnamed.SearchShellView;
import unnamed.ThemePreviewRenderer;
import unnamed.BackdropType;

public final class FirstRunPreviewHost extends FrameLayout {

    public static final int DEFAULT_STATE;

    static {
        DEFAULT_STATE = 0;
    }

    /**
     * The -1 start and the null scene together make the first setMode build, whatever mode it
     * gets.
     */
    public int mode = -1;
    public boolean scenePlaying = true;
    public ImageOptions config;
    public SearchShellView scene;
    public ThemePreviewSection wallpaper;
    public Bitmap bitmap;
    /**
     * Bumped on each wallpaper request and on detach, and each ThumbnailTask carries the value it
     * started with.
     */
    public int generation;
    public PreviewLook look;
    /**
     * clearDrawListener removes drawListener from this observer while it is alive, then resets it
     * along with drawRegistered and scheduled.
     */
    public ViewTreeObserver drawObserver;
    public boolean drawRegistered;
    public boolean scheduled;
    public Runnable onPreviewData;

    public FirstRunPreviewHost(Context context) {
        this(context, null);
    }

    public FirstRunPreviewHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        // Asking again for the same mode while a scene exists does nothing. A new mode, or the
        // first call, discards the old scene, config and cached wallpaper.
        if (mode == this.mode && scene != null) return;
        this.mode = mode;
        config = buildConfig(mode);
        wallpaper = null;
        // The draw listener and any pending delayedTask are dropped before the old scene is
        // replaced.
        clearDrawListener();

        SearchShellView fresh = new SearchShellView(getContext(), config);
        fresh.setup();
        fresh.setScenePlaying(scenePlaying);
        scene = fresh;
        removeAllViews();
        addView(fresh, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        // When detached, onAttachedToWindow starts the load instead, since scene is set and
        // wallpaper is null.
        if (isAttachedToWindow()) {
            loadWallpaper();
        }
    }

    public void setLook(PreviewLook look) {
        this.look = look;
        // Without a scene the look is only stored, and it takes effect at the next setMode.
        if (scene != null && config != null) {
            ImageOptions next = buildConfig(mode);
            // Only wallpaperBitmap is carried from the old config; everything else comes from the
            // mode defaults plus the new look.
            next.wallpaperBitmap = config.wallpaperBitmap;
            config = next;
            scene.applyConfig(next);
        }
    }

    public void setOnPreviewDataListener(Runnable listener) {
        onPreviewData = listener;
    }

    public void setScenePlaying(boolean playing) {
        scenePlaying = playing;
        CalendarWidget current = scene;
        if (current != null) {
            current.setScenePlaying(playing);
        }
    }

    public ImageOptions buildConfig(int mode) {
        ImageOptions next = ImageOptions.create(
                getContext(),
                ThemePreviewRenderer.forMode(mode));
        // The skin is reset to DefaultThemes.DEFAULT first, and only a non-null look.skin replaces
        // it further down.
        next.skin = DefaultThemes.DEFAULT;
        PreviewLook look = this.look;
        // With no look the result is just the mode defaults plus the default skin.
        if (look == null) {
            return next;
        }
        // style, backgroundStyle and labelShadow are copied every time, while each of the other
        // look fields overrides the default only when it is non-null.
        next.style = look.style;
        // Setting an accent also marks colorSource as manual, and a null accent leaves both the
        // default color and its source.
        if (look.accentColor != null) {
            next.accentColor = look.accentColor;
            next.colorSource = "manual";
        }
        if (look.themeKey != null) {
            next.setThemeKey(look.themeKey);
        }
        next.backgroundStyle = look.backgroundStyle;
        // One text color feeds both textColor and labelColor.
        if (look.textColor != null) {
            next.textColor = look.textColor;
            next.labelColor = look.textColor;
        }
        if (look.iconColor != null) {
            next.iconColor = look.iconColor;
        }
        if (look.showLabels != null) {
            next.showLabels = look.showLabels;
        }
        if (look.columns != null) {
            next.columns = look.columns;
        }
        if (look.compact != null) {
            next.compact = look.compact;
        }
        if (look.rows != null) {
            next.rows = look.rows;
        }
        if (look.showDock != null) {
            next.showDock = look.showDock;
        }
        if (look.showSearch != null) {
            next.showSearch = look.showSearch;
        }
        next.labelShadow = look.labelShadow;
        // String keys from the look are turned into typed values by each type's lookup, such as
        // TerminalSettings.fromKey for cliTheme and NavStyle.fromTag for navStyle.
        if (look.cliTheme != null) {
            next.cliTheme = TerminalSettings.fromKey(look.cliTheme);
        }
        if (look.cliFont != null) {
            next.cliFont = TerminalSettings.fromValue(look.cliFont);
        }
        if (look.cliCursorBlink != null) {
            next.cliCursorBlink = look.cliCursorBlink;
        }
        if (look.metroColumns != null) {
            next.metroColumns = look.metroColumns;
        }
        if (look.metroAccent != null) {
            next.metroAccent = MetroSettings.fromKey(look.metroAccent);
        }
        if (look.metroTitle != null) {
            next.metroTitle = look.metroTitle;
        }
        if (look.metroTileSize != null) {
            next.metroTileSize = look.metroTileSize;
        }
        if (look.skin != null) {
            next.skin = DefaultThemes.fromTag(look.skin);
        }
        if (look.navStyle != null) {
            next.navStyle = NavStyle.fromTag(look.navStyle);
        }
        if (look.lcdResolution != null) {
            next.lcdResolution = ImageQuality.fromTag(look.lcdResolution);
        }
        if (look.retroBrightness != null) {
            next.retroBrightness = look.retroBrightness;
        }
        if (look.backdrop != null) {
            next.backdropType = BackdropType.fromName(look.backdrop);
        }
        if (look.deskStyle != null) {
            next.deskStyle = DeskSettings.fromValue(look.deskStyle);
        }
        // For example, a look with only accentColor set keeps every mode default except
        // accentColor, colorSource set to manual, and the three fields copied every time.
        return next;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After a detach the scene is kept but wallpaper is null, so reattaching reloads the
        // wallpaper without rebuilding the scene.
        if (scene != null && wallpaper == null) {
            loadWallpaper();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Incrementing generation first leaves any ThumbnailTask still running with a value that
        // no longer matches.
        generation++;
        wallpaper = null;
        clearDrawListener();
        CalendarWidget current = scene;
        if (current != null) {
            // The scene's wallpaper is cleared before the bitmap is recycled, and the field is
            // then set to null.
            current.setWallpaper(null, null);
        }
        Bitmap bitmap = this.bitmap;
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        this.bitmap = null;
        super.onDetachedFromWindow();
    }

    public void loadWallpaper() {
        final int gen = ++generation;
        final int targetMode = mode;
        final Context ctx = getContext().getApplicationContext();
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // The sizes come from the shorter and longer display edges scaled with 0.382 and 1, so
        // they do not depend on the current orientation.
        final int targetShort = AppUtils2.scaleAtLeast(
                Math.min(dm.widthPixels, dm.heightPixels), 0.382f, 1);
        final int targetLong = AppUtils2.scaleAtLeast(
                Math.max(dm.widthPixels, dm.heightPixels), 0.382f, 1);

        ThreadUtils.execute(new ThumbnailTask(this, ctx,
                new int[]{targetShort, targetLong}, targetMode, gen, 7));
    }

    public void clearDrawListener() {
        // removeOnDrawListener on a ViewTreeObserver that is no longer alive throws
        // IllegalStateException, hence the isAlive check.
        if (drawObserver != null && drawObserver.isAlive()) {
            drawObserver.removeOnDrawListener(drawListener);
        }
        drawObserver = null;
        drawRegistered = false;
        scheduled = false;
        // removeCallbacks cancels delayedTask if it was posted through this view, and does nothing
        // when none is pending.
        removeCallbacks(delayedTask);
    }

    /**
     * Held as one instance so that removeCallbacks in clearDrawListener can match it.
     */
    public final RunnableTask3 delayedTask =
            new RunnableTask3(24, this);

    /**
     * Likewise one instance, since removeOnDrawListener has to be given the same listener that was
     * added.
     */
    public final OnDrawDispatcher drawListener =
            new OnDrawDispatcher(this, 0);
}
