/*
 * Drives the settings page for the current launcher theme: a preview rendered by a background
 * ThumbnailTask, a theme-name bar that opens a bottom sheet through PopupController, and rail rows
 * that each open another settings page. setupViews builds the preview frame and wiring and then
 * refreshes colors, name and preview. onStart and onResumeContent refresh the same three. onPause
 * and onStop stop the preview content, and detachFrom tears everything down. Background tasks
 * receive the current previewRequestId, themeRequestId or generation when launched, and stopping
 * or detaching bumps these counters, so values captured by tasks already in flight no longer
 * match.
 */
package unnamed;

import binding.ViewBinding;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.WeakHashMap;

public final class CurrentThemePage extends BaseSettingsPage {

    /**
     * Length in milliseconds of the fade-and-rise played by animateIn.
     */
    private static final long ICON_TRANSITION_DURATION = 200;
    /**
     * Distance in dp that animateIn starts a view below its resting place; at density 3 this is 18
     * px.
     */
    private static final float ICON_TRANSLATE_OFFSET_DP = 6F;
    /**
     * Share of the screen width given to the preview; a 1080 px wide screen gives a 594 px
     * preview.
     */
    private static final float WIDTH_RATIO = 0.55F;

    public ThemePreviewFrame previewView;
    public Bitmap previewBitmap;
    public String themeName;
    public int previewWidth;
    /**
     * Bumped by onStop and detachFrom; applyTheme hands the value current at launch to its task.
     */
    public int generation;
    public int lastTheme = -1;
    public final ProviderAdapter cache = new ProviderAdapter(6);
    /**
     * Set by onPause and onStop and cleared by onStart and onResumeContent; updateDragState keeps
     * the preview content stopped while it is set.
     */
    public boolean paused;
    /**
     * True from detachFrom until the next setupViews; while set, updateDragState and
     * showPendingSheet do nothing.
     */
    public boolean released;
    /**
     * Incremented by each loadPreview and again by detachFrom; themeRequestId follows the same
     * pattern for updateThemeName.
     */
    public int previewRequestId;
    public int themeRequestId;
    public PopupController themeSheet;
    public View.OnClickListener clickListener;
    /**
     * Request to open the theme sheet, kept until showPendingSheet finds the page free to show it.
     */
    public boolean pendingShow;
    /**
     * Blocks a second applyTheme while one is running and holds back showPendingSheet meanwhile.
     */
    public boolean applying;
    public boolean transitioning;
    /**
     * Outstanding load that onStop and detachFrom mark cancelled and whose job they cancel before
     * dropping it.
     */
    public StudioSwitchPanel pendingLoad;
    public int cachedWidth;
    public int cachedHeight;
    public boolean dirty;
    public AnimatorSet showAnimator;
    public AnimatorSet hideAnimator;
    /**
     * Registered on the scroll view in setupViews.
     */
    public final LayoutChangeDispatcher layoutChangeListener = new LayoutChangeDispatcher(1, this);

    @Override
    public final int getLayoutId() {
        return R.string.settings_current_theme_title;
    }

    /**
     * Inflates the layout and looks up each required view in order; missingId always holds the id
     * of the lookup in progress, so when one fails it names the view to report.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.current_theme_layout, null, false);
        // id of the view being looked up, reported when it is missing
        int missingId;
        // Any missing view breaks out of this block; reaching the return means every lookup
        // succeeded.
        lookup: {
            missingId = R.id.current_theme_bar;
            LinearLayout bar = (LinearLayout) ViewLookup.findChild(view, missingId);
            if (bar == null) break lookup;
            missingId = R.id.current_theme_bar_chevron;
            DnaIcon barChevron = (DnaIcon) ViewLookup.findChild(view, missingId);
            if (barChevron == null) break lookup;
            missingId = R.id.current_theme_bar_item;
            DnaSettingItemView barItem = (DnaSettingItemView) ViewLookup.findChild(view, missingId);
            if (barItem == null) break lookup;
            missingId = R.id.current_theme_body;
            LinearLayout body = (LinearLayout) ViewLookup.findChild(view, missingId);
            if (body == null) break lookup;
            missingId = R.id.current_theme_preview_container;
            FrameLayout previewContainer = (FrameLayout) ViewLookup.findChild(view, missingId);
            if (previewContainer == null) break lookup;
            missingId = R.id.current_theme_preview_loading;
            ProgressBar previewLoading = (ProgressBar) ViewLookup.findChild(view, missingId);
            if (previewLoading == null) break lookup;
            // the rail itself is only checked for presence
            missingId = R.id.current_theme_rail;
            if ((LinearLayout) ViewLookup.findChild(view, missingId) == null) break lookup;
            missingId = R.id.current_theme_rail_fonts;
            FrameLayout railFonts = (FrameLayout) ViewLookup.findChild(view, missingId);
            if (railFonts == null) break lookup;
            missingId = R.id.current_theme_rail_fonts_icon;
            DnaIcon railFontsIcon = (DnaIcon) ViewLookup.findChild(view, missingId);
            if (railFontsIcon == null) break lookup;
            missingId = R.id.current_theme_rail_home_screen;
            FrameLayout railHomeScreen = (FrameLayout) ViewLookup.findChild(view, missingId);
            if (railHomeScreen == null) break lookup;
            missingId = R.id.current_theme_rail_home_screen_icon;
            DnaIcon railHomeScreenIcon = (DnaIcon) ViewLookup.findChild(view, missingId);
            if (railHomeScreenIcon == null) break lookup;
            missingId = R.id.current_theme_rail_icon;
            FrameLayout railIcon = (FrameLayout) ViewLookup.findChild(view, missingId);
            if (railIcon == null) break lookup;
            missingId = R.id.current_theme_rail_icon_icon;
            DnaIcon railIconIcon = (DnaIcon) ViewLookup.findChild(view, missingId);
            if (railIconIcon == null) break lookup;
            missingId = R.id.current_theme_rail_theme_color;
            FrameLayout railThemeColor = (FrameLayout) ViewLookup.findChild(view, missingId);
            if (railThemeColor == null) break lookup;
            missingId = R.id.current_theme_rail_theme_color_icon;
            DnaIcon railThemeColorIcon = (DnaIcon) ViewLookup.findChild(view, missingId);
            if (railThemeColorIcon == null) break lookup;
            missingId = R.id.current_theme_rail_wallpaper;
            FrameLayout railWallpaper = (FrameLayout) ViewLookup.findChild(view, missingId);
            if (railWallpaper == null) break lookup;
            missingId = R.id.current_theme_rail_wallpaper_icon;
            DnaIcon railWallpaperIcon = (DnaIcon) ViewLookup.findChild(view, missingId);
            if (railWallpaperIcon == null) break lookup;
            missingId = R.id.scroll_view;
            DnaDampedNestContainer scrollView = (DnaDampedNestContainer) ViewLookup.findChild(view, missingId);
            if (scrollView == null) break lookup;
            return new CurrentThemeBinding((LinearLayout) view, bar, barChevron, barItem, body,
                previewContainer, previewLoading, railFonts, railFontsIcon, railHomeScreen,
                railHomeScreenIcon, railIcon, railIconIcon, railThemeColor, railThemeColorIcon,
                railWallpaper, railWallpaperIcon, scrollView);
        }
        // Reached only after a break; if fail returns instead of throwing, the caller receives a
        // null binding.
        ErrorReporter5.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final ViewBinding createView(Context context, View.OnClickListener onClickListener) {
        clickListener = onClickListener;
        return (ViewBinding) super.createView(context, onClickListener);
    }

    @Override
    public final void setupViews() {
        // Cleared so that updateDragState and showPendingSheet work again after an earlier
        // detachFrom.
        released = false;
        previewView = new ThemePreviewFrame(getContext());
        // Rounded share of the real screen width; the frame is only re-measured when the clamped
        // width actually changes.
        previewWidth = Math.round(getScreenMetrics().widthPixels * WIDTH_RATIO);
        int targetWidth = Math.max(0, previewWidth);
        if (previewView.targetWidth != targetWidth) {
            previewView.targetWidth = targetWidth;
            previewView.requestLayout();
        }

        CurrentThemeBinding views = (CurrentThemeBinding) binding;
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER;
        // Index 0 places the preview beneath any other children of the container, such as the
        // loading spinner.
        views.currentThemePreviewContainer.addView(previewView, 0, flp);
        views.scrollView.addOnLayoutChangeListener(layoutChangeListener);
        // The root's side paddings and the bar's bottom margin are read here, before any insets
        // listener is installed, and handed to the listener.
        var rootPadLeft = views.rootView.getPaddingLeft();
        var rootPadRight = views.rootView.getPaddingRight();
        var btnMarginBottom = ((ViewGroup.MarginLayoutParams) views.currentThemeBar.getLayoutParams()).bottomMargin;
        var insetsListener = new PaddingInsetsListener(rootPadLeft, rootPadRight, btnMarginBottom,
            views.currentThemeBar);
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(views.rootView, insetsListener);
        // Insets can only be dispatched to an attached view, so a detached root gets an attach
        // listener instead of an immediate request.
        if (views.rootView.isAttachedToWindow()) {
            androidx.core.view.ViewCompat.requestApplyInsets(views.rootView);
        } else {
            views.rootView.addOnAttachStateChangeListener(new InsetsAttachListener(1));
        }

        // Each rail row gets its own DeferredTask4 carrying a string resource id for its target.
        setClickAction(views.currentThemeRailHomeScreen, new DeferredTask4(this, R.string.setting_home_options, 3));
        setClickAction(views.currentThemeRailWallpaper, new DeferredTask4(this, R.string.wall_paper, 3));
        setClickAction(views.currentThemeRailIcon, new DeferredTask4(this, R.string.icon, 3));
        setClickAction(views.currentThemeRailFonts, new DeferredTask4(this, R.string.fonts, 3));
        setClickAction(views.currentThemeRailThemeColor, new DeferredTask4(this, R.string.theme_color, 3));

        // The sheet is anchored to the bar and its chevron; its dismiss listener is set right
        // after creation.
        themeSheet = new PopupController(views.currentThemeBar, views.currentThemeBarChevron,
            new TransportHost(15, this));
        themeSheet.dismissListener = new RunnableTask3(1,
            this);

        setClickAction(views.currentThemeBar, new TaskRunner(8, this, themeSheet));
        views.currentThemeBarItem.setSelectableItemBackgroundEnabled(false);

        // These run last because they need the binding, and loadPreview reads previewView, which
        // was created above.
        applyColors();
        updateThemeName();
        loadPreview();
    }

    @Override
    public final void onConfigChanged(Configuration newConfig) {
        applyColors();
    }

    @Override
    public final void onStart() {
        paused = false;
        applyColors();
        loadPreview();
        updateThemeName();
        // If the sheet was left open, its content is told again that it is showing.
        if (themeSheet != null && themeSheet.isOpen()) {
            var sheetContent = themeSheet.content;
            if (sheetContent != null) {
                sheetContent.onShow();
            }
        }
    }

    @Override
    public final void onResumeContent() {
        super.onResumeContent();
        paused = false;
        applyColors();
        loadPreview();
        updateThemeName();
    }

    @Override
    public final void onPause() {
        super.onPause();
        paused = true;
        // Stops the SearchShellView child of the preview frame, if there is one.
        var sheet = getSheetContent();
        if (sheet != null) sheet.setRunning(false);
    }

    @Override
    public final void onStop() {
        super.onStop();
        paused = true;
        var sheet = getSheetContent();
        if (sheet != null) sheet.setRunning(false);
        // Besides pausing, stop releases the sheet and bumps generation, so an applyTheme task
        // started earlier holds an outdated value. It also clears the transition and pending-show
        // flags and cancels any outstanding load.
        if (themeSheet != null) themeSheet.release();
        generation++;
        transitioning = false;
        pendingShow = false;
        if (pendingLoad != null) {
            pendingLoad.cancelled = true;
            var job = (PreviewJob) pendingLoad.job;
            if (job != null) {
                job.cancel();
            }
            pendingLoad = null;
        }
    }

    /**
     * Consumes one back step and reports whether it did. First an open popup menu that is not
     * already dismissing is closed. Otherwise an open sheet that is more than half expanded drops
     * to state 4 (collapsed), and one at or below half is hidden.
     */
    @Override
    public final boolean hasScrollPosition() {
        if (themeSheet != null) {
            var content = themeSheet.content;
            if (content != null) {
                var menu = content.mPopupMenu;
                if (menu != null && !menu.dismissing && menu.getParent() != null) {
                    menu.dismiss();
                    return true;
                }
            }
        }
        if (themeSheet != null && themeSheet.isOpen()) {
            // For example, a slideOffset of 0.8 collapses the sheet, while 0.3 hides it.
            if (themeSheet.slideOffset > 0.5F) {
                if (themeSheet.behavior != null && themeSheet.isOpen()) {
                    themeSheet.behavior.setState(4);
                }
                return true;
            }
            themeSheet.hide();
            return true;
        }
        return false;
    }

    @Override
    public final boolean isInteractive() {
        // The request stays recorded if the sheet cannot open yet, so a later showPendingSheet
        // call can still show it.
        pendingShow = true;
        showPendingSheet();
        return true;
    }

    @Override
    public final void detachFrom() {
        if (themeSheet != null) themeSheet.release();
        pendingShow = false;
        generation++;
        if (pendingLoad != null) {
            pendingLoad.cancelled = true;
            var job = (PreviewJob) pendingLoad.job;
            if (job != null) {
                job.cancel();
            }
            pendingLoad = null;
        }
        // Both animators are cancelled before their references are dropped, so no running
        // animation keeps touching the views.
        for (var anim : new AnimatorSet[]{showAnimator, hideAnimator}) {
            if (anim != null) anim.cancel();
        }
        showAnimator = null;
        hideAnimator = null;
        released = true;
        // Bumped so that ids captured by preview and name tasks still in flight differ from the
        // current ones.
        previewRequestId++;
        themeRequestId++;
        if (previewView != null) {
            previewView.removeAllViews();
        }
        // The isRecycled check keeps a bitmap from being recycled twice.
        if (previewBitmap != null && !previewBitmap.isRecycled()) {
            previewBitmap.recycle();
        }
        previewBitmap = null;
        // The superclass detaches only after this page has finished its own cleanup.
        super.detachFrom();
    }

    /**
     * Walks the chain of base contexts until it reaches an Activity; it returns null when the
     * chain ends at a context that is not a wrapper. Activity is itself a ContextWrapper, so the
     * check sits inside the loop.
     */
    public static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * With an Activity the full real display size is used, system bars included; without one it
     * falls back to the resource display metrics.
     */
    public final DisplayMetrics getScreenMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
        var activity = findActivity(getContext());
        if (activity != null) {
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        } else {
            metrics.setTo(getContext().getResources().getDisplayMetrics());
        }
        return metrics;
    }

    /**
     * Returns child 0 of the preview frame when that child is a SearchShellView, otherwise null.
     */
    public final SearchShellView getSheetContent() {
        if (previewView == null || previewView.getChildCount() == 0) {
            return null;
        }
        var content = previewView.getChildAt(0);
        return content instanceof SearchShellView ? (SearchShellView) content : null;
    }

    /**
     * Runs the preview content unless the page is paused or the theme sheet is attached and fully
     * expanded. Full expansion means state 3 in both the controller and the BottomSheetBehavior,
     * and the preview is then covered.
     */
    public final void updateDragState() {
        var sheet = getSheetContent();
        if (released || sheet == null) return;
        boolean running = !paused;
        if (running && themeSheet != null) {
            var root = themeSheet.sheetRoot;
            if (root != null && ((CoordinatorLayout) root.layout).getParent() != null
                && themeSheet.state == 3) {
                BottomSheetBehavior behavior = themeSheet.behavior;
                if (behavior != null && behavior.getState() == 3) {
                    running = false;
                }
            }
        }
        sheet.setRunning(running);
    }

    /**
     * Uses the frame's laid-out size when it has one; before layout, the height comes from
     * previewWidth and the screen's short-to-long side ratio. For example, a 1080x2400 screen
     * gives a ratio of 0.45, so a 594 px width yields round(594 / 0.45) = 1320 px.
     */
    public final void loadPreview() {
        var req = ++previewRequestId;
        var theme = ((ServiceRegistry) AppContainer.instance).getService(LauncherPrefs.class).getLauncherStyle();
        int viewWidth = previewView.getWidth();
        int viewHeight = previewView.getHeight();
        int rawWidth, rawHeight;
        if (viewWidth > 0 && viewHeight > 0) {
            rawWidth = viewWidth;
            rawHeight = viewHeight;
        } else {
            var metrics = getScreenMetrics();
            // Clamping to 1 keeps the ratio from dividing by zero on an empty metric.
            int screenW = Math.max(1, metrics.widthPixels);
            int screenH = Math.max(1, metrics.heightPixels);
            float aspect = (float) Math.min(screenW, screenH) / Math.max(screenW, screenH);
            int w = Math.max(1, previewWidth);
            rawWidth = w;
            rawHeight = Math.max(1, Math.round(w / aspect));
        }

        var finalRawWidth = rawWidth;
        var finalRawHeight = rawHeight;
        Context appContext = getContext().getApplicationContext();
        ((CurrentThemeBinding) binding).currentThemePreviewLoading.setVisibility(View.VISIBLE);
        // The new request id travels with the task together with the size and the launcher style
        // read above.
        ThreadUtils.executeParallel(new ThumbnailTask(this, appContext,
            new int[]{finalRawWidth, finalRawHeight}, theme, req, 2));
    }

    public final void updateThemeName() {
        // The subtitle gets the label of the style's item info, or 0 when no info is found.
        var info = DesktopItemLookup.getItemInfo(((ServiceRegistry) AppContainer.instance).getService(LauncherPrefs.class).getLauncherStyle());
        CurrentThemeBinding views = (CurrentThemeBinding) binding;
        views.currentThemeBarItem.setSubTextResOrHide(info == null ? 0 : info.labelRes);
        var name = themeName;
        // TextUtils.isEmpty also covers null, so a missing name falls back to the default title.
        views.currentThemeBarItem.setTitleText(TextUtils.isEmpty(name) ?
            getStringRes(R.string.launcher_studio_shared_theme_default_name) : name);
        Context appContext = getContext().getApplicationContext();
        var req = ++themeRequestId;
        // Starts a background task tagged with a fresh themeRequestId.
        ThreadUtils.executeParallel(new IndexedTaskRunnable(this, appContext, req, 4));
    }

    /**
     * Only one apply runs at a time. The task receives the generation current now, so a stop or
     * detach during the apply leaves it holding an outdated value.
     */
    public final void applyTheme(SettingsData source) {
        if (applying) return;
        applying = true;
        Context appContext = getContext().getApplicationContext();
        var req = generation;
        ViewHelper.logThemeEvent("apply_start", "theme_library", AnalyticsLogger.themeParam(source));
        ThreadUtils.executeParallel(new TaskRunnable17(this, cache, appContext, source, req));
    }

    /**
     * Opens the settings page of a rail row. Only inside LauncherSettings, where its controller
     * switches the page; nothing opens while the controller is gone.
     */
    public final void selectChild(int pageId) {
        Context context = getContext();
        if (context instanceof LauncherSettings) {
            SettingsController2 controller = ((LauncherSettings) context).controller;
            if (controller != null) {
                controller.openPage(pageId);
            }
        }
    }

    /**
     * Shows the sheet only when requested and when the page is live, not applying and not
     * transitioning; otherwise the request stays pending.
     */
    public final void showPendingSheet() {
        if (pendingShow && !released && themeSheet != null && !applying && !transitioning) {
            pendingShow = false;
            themeSheet.show();
        }
    }

    /**
     * Cancels the previous set, then fades the view in while it rises from the dp offset to rest.
     * With animations disabled it jumps straight to the end state and returns null. The returned
     * set is what the caller passes back as previous next time.
     */
    public final AnimatorSet animateIn(ViewGroup view, AnimatorSet previous) {
        if (previous != null) previous.cancel();
        if (ThemeRailTransition.isAnimationDisabled(getContext())) {
            view.setAlpha(1F);
            view.setTranslationY(0F);
            return null;
        }
        float offset = getContext().getResources().getDisplayMetrics().density * ICON_TRANSLATE_OFFSET_DP;
        var set = new AnimatorSet();
        set.playTogether(
            ObjectAnimator.ofFloat(view, View.ALPHA, 0F, 1F),
            ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, offset, 0F));
        set.setDuration(ICON_TRANSITION_DURATION);
        // A cubic Bézier with control points (0,0) and (0.58,1), the standard ease-out curve.
        set.setInterpolator(new PathInterpolator(0F, 0F, 0.58F, 1F));
        set.start();
        return set;
    }

    public final void applyColors() {
        Context context = getContext();
        int accent = ColorUtils3.resolveAccentColor(context);
        int surface = LauncherUtils5.getTintedBackground(context);
        // The stroke is the accent color with alpha set to 22, shared by the rail row borders and
        // the bar outline.
        int stroke = ColorTools.withAlpha(accent, 22);

        CurrentThemeBinding views = (CurrentThemeBinding) binding;
        styleRow(views.currentThemeRailHomeScreen, views.currentThemeRailHomeScreenIcon, accent, surface, stroke);
        styleRow(views.currentThemeRailWallpaper, views.currentThemeRailWallpaperIcon, accent, surface, stroke);
        styleRow(views.currentThemeRailIcon, views.currentThemeRailIconIcon, accent, surface, stroke);
        styleRow(views.currentThemeRailFonts, views.currentThemeRailFontsIcon, accent, surface, stroke);
        styleRow(views.currentThemeRailThemeColor, views.currentThemeRailThemeColorIcon, accent, surface, stroke);

        // The bar gets a rounded card background filled with the surface color and outlined with
        // the stroke, and its chevron takes the accent color.
        var bgDrawable = new GradientDrawable();
        bgDrawable.setColor(surface);
        bgDrawable.setCornerRadius(AppUtils5.getDimenPixels(R.dimen.settings_main_group_card_radius));
        bgDrawable.setStroke(AppUtils5.getDimenPixels(R.dimen.settings_main_group_card_stroke), stroke);
        views.currentThemeBar.setBackground(bgDrawable);
        views.currentThemeBarChevron.setColorFilter(accent);
    }

    /**
     * Gives each row a new filled drawable with a 1 dp border, so rows do not share drawable
     * state, and tints the row's icon with the accent.
     */
    public static void styleRow(FrameLayout row, DnaIcon icon,
                                int accentColor, int bgColor, int borderColor) {
        var drawable = DrawableUtils.createGradientDrawable(1, bgColor);
        drawable.setStroke(AppUtils5.dipToPx(1.0F), borderColor);
        row.setBackground(drawable);
        icon.setColorFilter(accentColor);
    }
}
