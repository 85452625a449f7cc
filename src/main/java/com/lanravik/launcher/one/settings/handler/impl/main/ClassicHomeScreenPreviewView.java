/*
 * Hosts a live home-screen preview in a FrameLayout. It shows a themed loading card with a spinner
 * and starts a background wallpaper load on attach when no scene is held. Once a scene exists,
 * bindScene builds a CalendarWidget from launcher settings plus any per-field overrides. Each load
 * takes a new generation value as its token, and release bumps the counter again. On detach,
 * release drops the scene, overrides and children and recycles the wallpaper bitmap.
 * savedTimestamp carries the widget's frame time across rebuilds so playback resumes where it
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
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanravik.launcher.R;

import unnamed.AppContainer;
import unnamed.AppUtils2;
import unnamed.AppUtils5;
import unnamed.CachedResourceValue;
import unnamed.CalendarWidget;
import unnamed.ClassicSettings;
import unnamed.ColorTools;
import unnamed.ColorUtils3;
import unnamed.GradientFactory;
import unnamed.GridUtils;
import unnamed.MathUtils;
import unnamed.LauncherSettings3;
import unnamed.LauncherUtils2;
import unnamed.LauncherUtils4;
import unnamed.LauncherUtils5;
import unnamed.SceneConfig;
import unnamed.ServiceRegistry2;
import unnamed.TaggedHolder3;
import unnamed.TaskRunnable7;
import unnamed.ThreadUtils;
import unnamed.TileLayout;

public class ClassicHomeScreenPreviewView extends FrameLayout {

    public TileLayout scene;
    public Bitmap wallpaper;
    public CalendarWidget sceneView;
    /**
     * Desired run state, applied when a widget is created and through setScenePlaying.
     */
    public boolean playing;
    /**
     * When set, bindScene raises the custom-background flag and supplies the unavailable-wallpaper
     * message string.
     */
    public boolean thirdPartyWallpaper;
    public boolean released;
    public int generation;
    public long savedTimestamp;

    /**
     * Optional overrides; null keeps the stored setting or the LauncherSettings3 default.
     * bindScene clamps the numeric ones.
     */
    public Integer iconSizePercent;
    public Integer spacingPercent;
    public Boolean showLabels;
    public Integer columnsOverride;
    public Integer rowsOverride;
    public Float cornerRatio;
    public Float shadowRatio;
    public Integer labelStyle;
    public Integer layoutType;
    public SceneConfig customLayout;
    /**
     * The loading card currently attached, or null once the scene widget replaces it.
     */
    public FrameLayout placeholder;

    public ClassicHomeScreenPreviewView(Context context) {
        this(context, null);
    }

    public ClassicHomeScreenPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClassicHomeScreenPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClipChildren(false);
        setClipToPadding(false);
        // Builds the initial loading card without releasing anything, since nothing is loaded yet.
        showPlaceholder(false);
    }

    /**
     * Saves the widget's frame time before dropping the widget, so a later bind restores it.
     * Bumping generation makes the token held by a running load differ from the current value. The
     * wallpaper is recycled only if it is not already recycled. removeAllViews also detaches the
     * placeholder, which is nulled to match.
     */
    public final void release() {
        if (sceneView != null) {
            savedTimestamp = sceneView.frameTime;
        }
        released = true;
        generation++;
        scene = null;
        sceneView = null;
        placeholder = null;
        iconSizePercent = null;
        spacingPercent = null;
        showLabels = null;
        columnsOverride = null;
        rowsOverride = null;
        cornerRatio = null;
        shadowRatio = null;
        labelStyle = null;
        layoutType = null;
        customLayout = null;
        thirdPartyWallpaper = false;
        if (wallpaper != null && !wallpaper.isRecycled()) {
            wallpaper.recycle();
        }
        wallpaper = null;
        removeAllViews();
    }

    /**
     * Clears released, takes the incremented generation as this load's token, and shows the
     * placeholder while releasing any current scene and wallpaper. The target is 0.382 of the
     * short and long screen sides, so both orientations request the same shape: 1080x2400 asks for
     * about 412x916.
     */
    public final void loadWallpaper() {
        released = false;
        final int token = ++generation;
        showPlaceholder(true);
        final Context appContext = getContext().getApplicationContext();
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        final int targetWidth = AppUtils2.scaleAtLeast(Math.min(metrics.widthPixels, metrics.heightPixels), 0.382f, 1);
        final int targetHeight = AppUtils2.scaleAtLeast(Math.max(metrics.widthPixels, metrics.heightPixels), 0.382f, 1);
        ThreadUtils.executeParallel(new TaskRunnable7(this, appContext, new int[]{targetWidth, targetHeight}, token, 0));
    }

    /**
     * Without a scene it shows the placeholder and stops. Otherwise it fills a fresh
     * LauncherSettings3 in layers: stored classic settings, then individual overrides, then
     * customLayout, so customLayout wins where both set dockPosition or iconSize. The first bind
     * creates the widget and swaps it in for the placeholder. Later binds only push the new
     * settings to the existing widget.
     */
    public final void bindScene() {
        TileLayout currentScene = scene;
        if (currentScene == null) {
            showPlaceholder(false);
            return;
        }
        LauncherSettings3 settings = new LauncherSettings3(getContext(), 0);
        LauncherSettings3.applySettings(settings);
        ClassicSettings classicSettings = ((ServiceRegistry2) AppContainer.instance).getService(ClassicSettings.class);
        int columnCount = columnsOverride != null
                ? columnsOverride
                : (Integer) ((CachedResourceValue) ((TaggedHolder3) classicSettings.dockColumnsSource.get()).secondary).getValue();
        // A stored 3 columns becomes 4 and 15 becomes 13. Rows clamp to 3..12.
        settings.columnCount = Math.max(4, Math.min(13, columnCount));
        int rowCount = rowsOverride != null
                ? rowsOverride
                : (Integer) ((CachedResourceValue) ((TaggedHolder3) classicSettings.dockColumnsSource.get()).primary).getValue();
        settings.rowCount = Math.max(3, Math.min(12, rowCount));
        if (iconSizePercent != null) {
            // Percent overrides become factors: 80 gives 0.8, while 30 is clamped up to 0.45.
            settings.iconScale = Math.max(0.45f, Math.min(1.2f, iconSizePercent / 100f));
        }
        if (spacingPercent != null) {
            settings.labelScale = Math.max(0.08f, Math.min(0.3f, spacingPercent / 100f));
        }
        if (showLabels != null) {
            settings.showPageIndicator = showLabels;
        }
        if (cornerRatio != null) {
            settings.cardElevation = Math.max(0f, Math.min(0.18f, cornerRatio));
        }
        if (shadowRatio != null) {
            settings.borderWidth = Math.max(0f, Math.min(0.12f, shadowRatio));
        }
        if (labelStyle != null) {
            settings.layoutMode = labelStyle;
        }
        if (layoutType != null) {
            settings.dockPosition = LauncherUtils2.clampIndex(layoutType);
        }
        // When dock columns follow home, iconSize tracks the clamped row count.
        if ((Boolean) classicSettings.dockColsFollowHome.getValue()) {
            settings.iconSize = Math.max(3, Math.min(12, settings.rowCount));
        }
        if (customLayout != null) {
            settings.animateIcons = customLayout.animateIcons;
            settings.cornerRadius = LauncherUtils2.clampScale(customLayout.cornerRadius);
            settings.tintMode = Math.max(0, Math.min(48, customLayout.borderWidth));
            settings.showShadow = customLayout.shadowMode == 1 ? 1 : 0;
            settings.backgroundAlpha = LauncherUtils4.clampPercent(customLayout.alphaPercent);
            settings.iconsPerPage = GridUtils.clampMode(customLayout.iconsPerPage);
            settings.dockRows = MathUtils.clamp(customLayout.dockRows, 1, 3);
            settings.dockColumns = MathUtils.clamp(customLayout.dockColumns, 2, 3);
            settings.maxDockIcons = MathUtils.clamp(customLayout.maxDockIcons, 2, 5);
            settings.dockPadding = customLayout.dockPadding;
            settings.maxFolders = customLayout.maxFolders;
            settings.showTitles = customLayout.showTitles;
            settings.labelStyle = customLayout.labelStyle;
            settings.searchMode = customLayout.searchMode;
            // With a dock position, edge modes keep their clamped index and other modes become 3.
            // Without a dock position the value is 2.
            settings.dockPosition = customLayout.hasDockPosition
                    ? LauncherUtils2.isEdgeMode(LauncherUtils2.clampIndex(customLayout.dockPosition))
                    ? LauncherUtils2.clampIndex(customLayout.dockPosition) : 3
                    : 2;
            settings.iconSize = Math.max(3, Math.min(12, customLayout.followRows ? settings.rowCount : customLayout.iconSize));
        }
        settings.wallpaper = wallpaper;
        settings.hasCustomBackground = thirdPartyWallpaper;
        // The message string is set only for a third-party wallpaper and is cleared to null
        // otherwise.
        settings.fontFamily = settings.hasCustomBackground
                ? getContext().getString(R.string.launcher_studio_third_party_wallpaper_unavailable)
                : null;
        if (sceneView == null) {
            sceneView = new CalendarWidget(getContext(), settings);
            sceneView.markDirty();
            sceneView.setCalendarData(currentScene, wallpaper);
            // Restores the frame time saved by release or showPlaceholder before playback is
            // started or stopped.
            sceneView.frameTime = savedTimestamp;
            sceneView.invalidate();
            sceneView.setRunning(playing);
            // placeholder is nulled because removeAllViews detaches it.
            placeholder = null;
            removeAllViews();
            addView(sceneView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            sceneView.setSettings(settings);
        }
    }

    /**
     * Saves the frame time first. With releaseScene true it also drops the scene, the widget and
     * the wallpaper. If the current placeholder is already the only child, it returns early so
     * repeated calls do not rebuild the card. Otherwise it discards the widget and every child and
     * builds a non-interactive card tinted from the theme color, with a 28dp indeterminate
     * spinner.
     */
    public final void showPlaceholder(boolean releaseScene) {
        if (sceneView != null) {
            savedTimestamp = sceneView.frameTime;
        }
        if (releaseScene) {
            scene = null;
            sceneView = null;
            thirdPartyWallpaper = false;
            if (wallpaper != null && !wallpaper.isRecycled()) {
                wallpaper.recycle();
            }
            wallpaper = null;
        }
        if (placeholder != null && placeholder.getParent() == this && getChildCount() == 1) {
            return;
        }
        sceneView = null;
        removeAllViews();
        Context context = getContext();
        FrameLayout loadingView = new FrameLayout(context);
        loadingView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        loadingView.setClickable(false);
        loadingView.setFocusable(false);
        int cardColor = ColorUtils3.resolveThemeColor(context);
        int textColor = context.getColor(R.color.panel_title_color);
        GradientDrawable bgDrawable = GradientFactory.createGradientDrawable(
                ColorTools.blend(LauncherUtils5.getBackgroundColor(context), 0.08f, cardColor));
        bgDrawable.setCornerRadius(AppUtils5.dipToPx(19.0f));
        loadingView.setBackground(bgDrawable);
        ProgressBar loadingIndicator = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        loadingIndicator.setIndeterminate(true);
        loadingIndicator.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        Drawable indicatorDrawable = loadingIndicator.getIndeterminateDrawable();
        if (indicatorDrawable != null) {
            // mutate() keeps the tint from reaching other drawables that share this drawable's
            // state.
            indicatorDrawable.mutate().setTint(ColorTools.blend(cardColor, 0.18f, textColor));
        }
        int indicatorSize = AppUtils5.dipToPx(28.0f);
        LayoutParams indicatorParams = new LayoutParams(indicatorSize, indicatorSize, Gravity.CENTER);
        loadingView.addView(loadingIndicator, indicatorParams);
        placeholder = loadingView;
        addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        released = false;
        if (scene == null) {
            loadWallpaper();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        release();
        super.onDetachedFromWindow();
    }

    /**
     * Stores the state so a widget created later starts in it, and applies it now if a widget
     * exists.
     */
    public void setScenePlaying(boolean shouldPlay) {
        playing = shouldPlay;
        if (sceneView != null) {
            sceneView.setRunning(shouldPlay);
        }
    }
}
