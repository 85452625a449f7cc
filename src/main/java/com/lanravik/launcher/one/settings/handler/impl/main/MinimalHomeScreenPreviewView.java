/*
 * Shows a minimal-mode home screen preview. While a wallpaper thumbnail loads, it shows a rounded
 * placeholder with a spinner; afterwards it shows a CalendarWidget scene built from launcher
 * settings. loadWallpaper clears the current image, shows the placeholder and starts a
 * TaskRunnable7 in the background with the current generation. updateScene then builds or updates
 * the scene from source, bitmap and the optional overrides. savedPosition carries the scene's
 * frameTime across placeholder swaps and release, so a rebuilt scene resumes where the old one
 * stopped.
 */
package com.lanravik.launcher.one.settings.handler.impl.main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanravik.launcher.R;

import unnamed.MinimalSettingsState;
import unnamed.ColorUtils;
import unnamed.TileLayout;
import unnamed.AppUtils2;
import unnamed.TaskRunnable7;
import unnamed.LauncherSettings3;
import unnamed.MathUtils;
import unnamed.CalendarWidget;
import unnamed.ThreadUtils;
import unnamed.AppUtils5;
import unnamed.LauncherUtils5;
import unnamed.ColorUtils3;

public class MinimalHomeScreenPreviewView extends FrameLayout {

    public Bitmap bitmap;
    public TileLayout source;
    public CalendarWidget scene;
    public FrameLayout placeholder;
    public MinimalSettingsState overrides;
    public int generation;
    /**
     * Copied from the scene's frameTime whenever the scene is dropped, and restored into the next
     * scene by updateScene.
     */
    public long savedPosition;
    public boolean released;
    /**
     * When true, updateScene stores the unavailable-wallpaper message in config.fontFamily.
     */
    public boolean thirdPartyWallpaper;
    public boolean scenePlaying;

    public MinimalHomeScreenPreviewView(Context context) {
        this(context, null);
    }

    public MinimalHomeScreenPreviewView(Context context,
                                        AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinimalHomeScreenPreviewView(Context context,
                                        AttributeSet attrs,
                                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clipping is turned off for both children and padding.
        setClipChildren(false);
        setClipToPadding(false);
        // The view starts on the placeholder, and with false nothing is cleared, since nothing has
        // loaded yet.
        showPlaceholder(false);
    }

    public void setScenePlaying(boolean playing) {
        scenePlaying = playing;
        CalendarWidget current = scene;
        if (current != null) {
            current.setScenePlaying(playing);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        released = false;
        // release clears source on every detach, so each reattach starts a new load.
        if (source == null) loadWallpaper();
    }

    @Override
    public void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    public void release() {
        CalendarWidget current = scene;
        // frameTime is saved before the scene reference is dropped.
        if (current != null) savedPosition = current.frameTime;
        released = true;
        // Bumping generation gives any load started before release a value that no longer matches.
        generation++;
        source = null;
        scene = null;
        placeholder = null;
        overrides = null;
        thirdPartyWallpaper = false;
        Bitmap bmp = bitmap;
        if (bmp != null && !bmp.isRecycled()) bmp.recycle();
        bitmap = null;
        removeAllViews();
    }

    public void loadWallpaper() {
        released = false;
        final int gen = ++generation;
        // The generation is bumped before the placeholder is shown with clearImage true, which
        // drops source, scene and the bitmap.
        showPlaceholder(true);
        final Context ctx = getContext().getApplicationContext();
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        // As in the other previews, the target sides come from the shorter and longer display
        // edges scaled with 0.382 and 1.
        final int targetShort = AppUtils2.scaleAtLeast(Math.min(dm.widthPixels, dm.heightPixels), 0.382f, 1);
        final int targetLong = AppUtils2.scaleAtLeast(Math.max(dm.widthPixels, dm.heightPixels), 0.382f, 1);
        ThreadUtils.execute(new TaskRunnable7(this, ctx, new int[]{targetShort, targetLong}, gen, 10));
    }

    public void showPlaceholder(boolean clearImage) {
        CalendarWidget current = scene;
        // The scene's frameTime is saved even when only the placeholder is shown again.
        if (current != null) savedPosition = current.frameTime;
        if (clearImage) {
            source = null;
            scene = null;
            thirdPartyWallpaper = false;
            Bitmap bmp = bitmap;
            if (bmp != null && !bmp.isRecycled()) bmp.recycle();
            bitmap = null;
        }
        // A placeholder that is already the only child is kept as is. Otherwise every child,
        // including any scene, is replaced by a newly built placeholder.
        if (placeholder != null && placeholder.getParent() == this && getChildCount() == 1) return;
        scene = null;
        removeAllViews();
        Context ctx = getContext();
        FrameLayout wrap = new FrameLayout(ctx);
        wrap.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        wrap.setClickable(false);
        wrap.setFocusable(false);
        int foreground = ColorUtils3.resolveThemeColor(ctx);
        int contentColor = ctx.getColor(R.color.panel_title_color);
        GradientDrawable bg = MathUtils.filledDrawable(
                ColorUtils.blend(LauncherUtils5.getBackgroundColor(ctx), 0.08f, foreground));
        bg.setCornerRadius(AppUtils5.dp(19.0f));
        wrap.setBackground(bg);
        ProgressBar indicator = new ProgressBar(ctx, null, android.R.attr.progressBarStyleSmall);
        indicator.setIndeterminate(true);
        indicator.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable drawable = indicator.getIndeterminateDrawable();
        if (drawable != null) {
            // mutate() gives this ProgressBar its own drawable state, so the tint does not spread
            // to other views sharing that drawable.
            drawable.mutate().setTint(ColorUtils.blend(foreground, 0.18f, contentColor));
        }
        int size = AppUtils5.dp(28.0f);
        wrap.addView(indicator, new FrameLayout.LayoutParams(
                size, size, Gravity.CENTER));
        placeholder = wrap;
        addView(wrap, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void updateScene() {
        if (source == null) {
            // Without a source there is nothing to draw, so the placeholder is made sure to be
            // shown.
            showPlaceholder(false);
            return;
        }
        Context ctx = getContext();
        LauncherSettings3 config = new LauncherSettings3(ctx, 2);
        LauncherSettings3.applySettings(config);
        MinimalSettingsState preference = overrides;
        if (preference != null) {
            // Math.max clamps gridSize at 0, so a gridSize of -3 sets drawerAlpha to 0. fontName
            // and columns override only when non-null, while compact, labelStyle and layoutStyle
            // are always copied.
            config.drawerAlpha = Math.max(0, preference.gridSize.intValue());
            config.allowDrag = preference.compact;
            if (preference.fontName != null) config.searchHint = preference.fontName;
            config.mediaBar = preference.labelStyle;
            config.debugMode = preference.layoutStyle;
            if (preference.columns != null) config.animationSpeed = preference.columns;
        }
        config.wallpaper = bitmap;
        config.hasCustomBackground = thirdPartyWallpaper;
        // The message string is set only for a third-party wallpaper, and fontFamily is null
        // otherwise.
        config.fontFamily = thirdPartyWallpaper
                ? getContext()
                .getString(R.string.launcher_studio_third_party_wallpaper_unavailable)
                : null;
        CalendarWidget current = scene;
        if (current == null) {
            // A new scene gets source and bitmap, then the saved frameTime, before it replaces the
            // placeholder as the only child.
            CalendarWidget next = new CalendarWidget(getContext(), config);
            next.markDirty();
            next.setCalendarData(source, bitmap);
            next.frameTime = savedPosition;
            next.invalidate();
            next.setScenePlaying(scenePlaying);
            scene = next;
            placeholder = null;
            removeAllViews();
            addView(next, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            // An existing scene only receives the new settings; setCalendarData is not called
            // again, so the bitmap reaches it only through config.wallpaper.
            current.setSettings(config);
        }
    }
}
