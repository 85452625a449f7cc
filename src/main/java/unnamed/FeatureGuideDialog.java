/*
 * Shows a bottom-sheet dialog that steps through the guide pages for one launcher style and
 * records how the user leaves it. The constructor picks the page array by style, adds one progress
 * dot per page, wires the buttons and swipe listener, and then calls showPage, which renders the
 * page at pager.length; goBack and onBackPressed lower that index and render again.
 * finishWithAction stores an exit reason and a finish flag. dismiss uses both once to log the
 * outcome, mark the guide as seen on first run, and post a closing hint on the host activity.
 * onStart sizes and dims the window, and onWindowFocusChanged refreshes the accent colours.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.lanravik.core.utils.DefaultLauncherChecker;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.guide.FeatureGuideCardLayout;
import com.lanravik.launcher.one.guide.FeatureGuideDemoView;
import com.lanravik.launcher.one.settings.handler.impl.main.FirstRunPreviewHost;
import com.lanravik.launcher.one.settings.view.UndoSnackbarView;

public final class FeatureGuideDialog extends Dialog {

    /**
     * Stays EXIT_REASON_NONE until a finishing action sets another value. dismiss only logs and
     * marks the guide seen after exitReason has moved off this value.
     */
    private static final int EXIT_REASON_NONE = 1;
    /**
     * EXIT_REASON_COMPLETE logs feature_guide_done. Every other non-NONE reason,
     * EXIT_REASON_DISMISS included, logs feature_guide_skipped.
     */
    private static final int EXIT_REASON_COMPLETE = 2;
    private static final int EXIT_REASON_DISMISS = 3;
    /**
     * Only this launch source marks the guide as seen, logs per-page actions and can post the
     * closing hint. Any other value is logged with source "settings".
     */
    private static final int LAUNCH_SOURCE_FIRST_RUN = 1;
    /** No guide page (the launcher's value before a guide is picked). */
    public static final int NO_PAGE = -1;

    public GuideActionListener actionListener;
    /**
     * Expected to be 0 to 6. It picks both the page array and the mode label, and it is also
     * passed to the preview host and the analytics calls.
     */
    public final int style;
    public final int launchSource;
    public final Activity host;
    public final ScrollView scrollView;
    public final FeatureGuideDemoView demoView;
    public final TextView titleView;
    public final TextView proView;
    public final TextView descView;
    public final LinearLayout progressDots;
    public final TextView backButton;
    public final TextView nextButton;
    public final TextView openSettingsButton;
    public final FeatureGuideEntry[] pages;
    public final GuidePosition pager;
    /**
     * Read at construction and read again each time the window gains focus. A changed value
     * repaints the next button, the settings button text and the dots.
     */
    public int accentColor;
    public int exitReason = EXIT_REASON_NONE;
    /**
     * Set by the first dismiss that has an exit reason, so logging, the seen flag and the closing
     * hint happen at most once even if dismiss runs again.
     */
    public boolean dismissHandled;
    /**
     * False only when the guide was left through "open_settings", so that path never posts the
     * closing hint.
     */
    public boolean finishRequested;
    /**
     * Makes sure the shown events are logged only once per dialog, even though onStart can run
     * again after the dialog is hidden and shown.
     */
    public boolean shownLogged;

    public FeatureGuideDialog(Context context, int style, int launchSource)
            throws PackageManager.NameNotFoundException {
        // Builds the dialog on a context whose night mode matches the appearance provider, so
        // inflated views and getContext() resources follow it. host is still looked up from the
        // caller's context.
        super(prepareContext(context));
        this.host = findActivity(context);
        this.style = style;
        this.launchSource = launchSource;
        // Each style from 0 to 6 has its own page array. Any other value raises through Failures
        // before any view is built, so the constructor never returns for it.
        if (style == 0) {
            pages = FeatureGuide.classicEntries;
        } else if (style == 1) {
            pages = FeatureGuide.minimalEntries;
        } else if (style == 2) {
            pages = FeatureGuide.holoEntries;
        } else if (style == 3) {
            pages = FeatureGuide.cliEntries;
        } else if (style == 4) {
            pages = FeatureGuide.metroEntries;
        } else if (style == 5) {
            pages = FeatureGuide.retroEntries;
        } else {
            if (style != 6) {
                Failures.raise(ConcatHelpers.concatIntString(style, "Unsupported launcher style: "));
                throw null;
            }
            pages = FeatureGuide.deskEntries;
        }
        // Elsewhere pager.length serves as the current page index and pager.position as the page
        // total. The index must stay within 0 to pages.length - 1.
        pager = new GuidePosition(pages.length, 7);
        accentColor = ColorUtils3.getAccentColor(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the next line, this means a touch outside the dialog never closes it, and
        // the back key goes through the overridden onBackPressed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setTitle(R.string.feature_guide);

        Context dialogContext = getContext();
        View contentView = LayoutInflater.from(dialogContext).inflate(R.layout.feature_guide_card, null, false);
        FeatureGuideCardLayout card = contentView.findViewById(R.id.feature_guide_card);
        progressDots = contentView.findViewById(R.id.feature_guide_progress);
        scrollView = contentView.findViewById(R.id.feature_guide_scroll);
        demoView = contentView.findViewById(R.id.feature_guide_demo);
        titleView = contentView.findViewById(R.id.feature_guide_title);
        proView = contentView.findViewById(R.id.feature_guide_pro);
        descView = contentView.findViewById(R.id.feature_guide_desc);
        TextView skipButton = contentView.findViewById(R.id.feature_guide_skip);
        backButton = contentView.findViewById(R.id.feature_guide_back);
        nextButton = contentView.findViewById(R.id.feature_guide_next);
        openSettingsButton = contentView.findViewById(R.id.feature_guide_open_settings);
        TextView modeView = contentView.findViewById(R.id.feature_guide_mode);

        modeView.setText(style == 0
                ? R.string.style_classic_v2
                : style == 1
                ? R.string.style_minimal_v2
                : style == 2
                ? R.string.style_holo_v2
                : style == 3
                ? R.string.style_cli_v2
                : style == 4
                ? R.string.style_metro_v2
                : style == 5
                ? R.string.style_retro_v2
                : style == 6
                ? R.string.style_desk
                : 0);

        // Decides once, at construction, whether the demo may animate. showPage checks this flag
        // again before each scene transition.
        demoView.setMotionAllowed(BloomTransitionController.canAnimate(dialogContext, true));
        CollapsingHeaderBridge previewSlot = demoView.previewHost;
        // Only a preview slot of kind 1 holds a FirstRunPreviewHost. That host is told the style
        // so its preview matches the guide.
        if (previewSlot.kind == 1) {
            ((FirstRunPreviewHost) previewSlot.target).setMode(style);
        }
        // Adds one dot per page. Each dot has zero width and weight 1, so the dots split the row
        // evenly, and each dot after the first gets a 5dp start margin. For example, 4 pages give
        // 4 equal dots with 3 gaps.
        int n = pages.length;
        for (int i = 0; i < n; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) {
                params.setMarginStart(dpToPx(5));
            }
            View dot = new View(dialogContext);
            progressDots.addView(dot, params);
        }

        // All four buttons share the same listener class, told apart by the integer passed with
        // the dialog.
        skipButton.setOnClickListener(new PageClickListener(this, 0));
        backButton.setOnClickListener(new PageClickListener(this, 1));
        nextButton.setOnClickListener(new PageClickListener(this, 2));
        openSettingsButton.setOnClickListener(new PageClickListener(this, 3));
        card.setOnSwipeListener(new TransportHost(24, this));
        // Passes the layout's own bottom padding to the insets listener as its base value.
        int basePaddingBottom = contentView.getPaddingBottom();
        ViewCompat.setOnApplyWindowInsetsListener(contentView, new BottomInsetPaddingListener(basePaddingBottom));
        // Runs before the first showPage, so the dots already have colours when the content is
        // attached.
        applyButtonColors();
        setContentView(contentView);
        showPage(false);
    }

    public final void applyButtonColors() {
        StateListDrawable background = new StateListDrawable();
        int[] pressedAttrs = new int[]{android.R.attr.state_pressed};
        GradientDrawable pressed = MathUtils.filledDrawable(
                com.lanravik.launcher.billing.ProAuroraBackgroundView.mixColor(accentColor, 0.15f, Color.BLACK));
        pressed.setCornerRadius(dpToPx(18));
        // The pressed state must be added before the empty state set. A StateListDrawable uses the
        // first state that matches, and an empty set matches every state. The pressed colour is
        // the accent mixed 15% toward black.
        background.addState(pressedAttrs, pressed);
        int[] defaultAttrs = new int[0];
        GradientDrawable normal = MathUtils.filledDrawable(accentColor);
        normal.setCornerRadius(dpToPx(18));
        background.addState(defaultAttrs, normal);
        nextButton.setBackground(background);
        // Next-button text uses a colour that contrasts with the accent fill. The settings button,
        // which has no fill, takes the accent itself.
        int textColor = ColorUtils3.contrastColor(accentColor);
        nextButton.setTextColor(textColor);
        openSettingsButton.setTextColor(accentColor);
        updateProgressDots();
    }

    public final void showPage(boolean animateScene) {
        int page = pager.length;
        FeatureGuideEntry entry = pages[page];
        int count = pager.position;
        // For example, with 5 pages index 4 is the last page: the settings button shows and the
        // next button reads "done".
        boolean isLast = page == count - 1;
        titleView.setText(entry.titleRes);
        proView.setVisibility(entry.proVisible ? View.VISIBLE : View.GONE);
        descView.setText(entry.descRes);
        openSettingsButton.setVisibility(isLast ? View.VISIBLE : View.GONE);
        // The back button is hidden on the first page, where goBack would do nothing.
        backButton.setVisibility(pager.length != 0 ? View.VISIBLE : View.GONE);
        nextButton.setText(isLast ? R.string.done : R.string.feature_guide_next);
        // Formats page + 1 and the total, so index 1 of 5 passes 2 and 5.
        progressDots.setContentDescription(getContext().getString(
                R.string.feature_guide_page_counter, page + 1, count));
        updateProgressDots();

        FeatureGuideDemoView demo = demoView;
        // Hands the entry to the demo and to its renderer before computing the new translation,
        // because the target position depends on the new scene state.
        demo.sceneState = entry;
        OverlayView renderer = demo.demoView;
        renderer.state = entry.gesture;
        renderer.motionAllowed = demo.motionAllowed;
        renderer.invalidate();
        demo.applySceneState();
        boolean animate = animateScene && demo.motionAllowed;
        View sceneView = demo.demoContainer;
        ValueAnimator running = demo.sceneAnimator;
        // Cancels any running scene animation first, so two animators never drive the translation
        // at the same time.
        if (running != null) {
            running.cancel();
            demo.sceneAnimator = null;
        }
        float targetTranslation = demo.computeTranslationY();
        // Animates only when asked to and when the demo has been laid out. Otherwise the scene
        // jumps straight to the target, as on the first render from the constructor.
        if (animate && demo.isLaidOut()) {
            ValueAnimator animator = ValueAnimator.ofFloat(sceneView.getTranslationY(), targetTranslation);
            animator.setDuration(450L);
            animator.setInterpolator(AnimationUtils.loadInterpolator(demo.getContext(),
                    R.interpolator.feature_guide_emphasized));
            animator.addUpdateListener(new UpdateListenerAdapter(12, demo));
            demo.sceneAnimator = animator;
            animator.start();
        } else {
            sceneView.setTranslationY(targetTranslation);
        }
        // Each page starts scrolled to the top, even when the previous page was scrolled down.
        scrollView.scrollTo(0, 0);
    }

    /**
     * Dots up to and including the current index get the accent colour; later dots get the
     * inactive line colour. For example, index 1 of 4 colours dots 0 and 1.
     */
    public final void updateProgressDots() {
        int inactiveColor = androidx.core.content.ContextCompat.getColor(getContext(), R.color.first_run_line);
        int n = progressDots.getChildCount();
        for (int i = 0; i < n; i++) {
            View dot = progressDots.getChildAt(i);
            int color = i <= pager.length ? accentColor : inactiveColor;
            GradientDrawable drawable = MathUtils.filledDrawable(color);
            drawable.setCornerRadius(dpToPx(2));
            dot.setBackground(drawable);
        }
    }

    /**
     * Rounds to the nearest pixel. For example, 18dp at a density of 2.75 gives 49.5, which rounds
     * to 50.
     */
    public final int dpToPx(int dp) {
        return Math.round(dp * getContext().getResources().getDisplayMetrics().density);
    }

    public final void finishWithAction(int reason, String action) {
        // Logs the action against the current page before dismissing, because dismiss checks
        // exitReason, which is set on the next line.
        logPageAction(pager.length, action);
        exitReason = reason;
        finishRequested = !"open_settings".equals(action);
        dismiss();
    }

    @Override
    public final void dismiss() {
        boolean shouldFinish = false;
        // A dismiss with no exit reason only closes the window. Nothing is logged, the guide is
        // not marked seen, and no hint is posted.
        boolean shouldLog = !dismissHandled && exitReason != EXIT_REASON_NONE;
        if (shouldLog) {
            dismissHandled = true;
            // On first launch, remember that the guide for this style has been seen.
            if (launchSource == LAUNCH_SOURCE_FIRST_RUN) {
                // Uses the style's shown-title string as the cache key, so each style's guide is
                // marked separately.
                CacheStore.getInstance().putAsync(true, getContext().getString(FeatureGuide.getShownTitleRes(style)));
            }
            logModeEvent(exitReason == EXIT_REASON_COMPLETE ? "feature_guide_done" : "feature_guide_skipped");
            shouldFinish = launchSource == LAUNCH_SOURCE_FIRST_RUN && finishRequested;
        }
        // The window is dismissed before the host activity is checked and the hint is posted, so
        // the hint appears on the activity rather than behind the dialog.
        super.dismiss();
        if (shouldFinish && host != null && !host.isFinishing() && !host.isDestroyed()) {
            boolean resultIsDefault = DefaultLauncherChecker.isDefaultLauncher();
            int closingMessage = resultIsDefault
                    ? R.string.feature_guide_all_set_default
                    : R.string.feature_guide_all_set;
            // Runs at most once. It only enters when the activity's content root is a FrameLayout,
            // and it breaks after showing the hint.
            for (View rootView = host.findViewById(android.R.id.content);
                 rootView instanceof FrameLayout;
            ) {
                FrameLayout root = (FrameLayout) rootView;
                // Reuses a hint already added under this id, so repeated guide closings never
                // stack extra views.
                UndoSnackbarView snackbar = root.findViewById(R.id.feature_guide_closing_hint);
                if (snackbar == null) {
                    snackbar = (UndoSnackbarView) LayoutInflater.from(host)
                            .inflate(R.layout.settings_undo_snackbar, root, false);
                    snackbar.setId(R.id.feature_guide_closing_hint);
                    ViewGroup.MarginLayoutParams params = new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM
                    );
                    // Both margins are 16dp. The bottom margin also adds the bottom of the root
                    // insets, or 0 when the root has no insets yet. For example, at a density of
                    // 2.0 with a 48px inset, the margins are 32 on each side and 80 at the bottom.
                    int horizontal = Math.round(16f * root.getResources().getDisplayMetrics().density);
                    int baseBottom = Math.round(16f * root.getResources().getDisplayMetrics().density);
                    WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(root);
                    int systemBottom = rootInsets == null ? 0 : rootInsets.getInsets(7).bottom;
                    params.setMargins(horizontal, 0, horizontal, baseBottom + systemBottom);
                    root.addView(snackbar, params);
                }
                // The hint has no action, so its action view is hidden.
                snackbar.actionView.setVisibility(View.GONE);
                snackbar.show(host.getText(closingMessage), new LaunchTask(1));
                break;
            }
        }
    }

    /**
     * Returns the context unchanged when no appearance provider is registered, or when the
     * provider's dark flag already matches the context's night bits. Otherwise it wraps the
     * context in a themed context that overrides only those bits.
     */
    private static Context prepareContext(Context context) {
        AppearanceService provider = AppContainer.instance.get(AppearanceService.class);
        if (provider == null) {
            return context;
        }
        boolean dark = provider.isDarkMode(context);
        int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (dark == (nightMode == Configuration.UI_MODE_NIGHT_YES)) {
            return context;
        }
        // The provider's night mode differs from the context's, so override it for the dialog.
        Configuration configuration = new Configuration();
        // A font scale of 0 is the undefined value, so the override leaves the context's font
        // scale as it is.
        configuration.fontScale = 0f;
        // Keeps every uiMode bit outside the night mask and replaces only the night field. For
        // example, a day context with a dark provider gets UI_MODE_NIGHT_YES.
        configuration.uiMode = context.getResources().getConfiguration().uiMode & ~Configuration.UI_MODE_NIGHT_MASK
                | (dark ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO);
        Activity activity = findActivity(context);
        int themeResId;
        if (activity != null) {
            try {
                // Uses the activity's manifest theme. It falls back to AppTheme when that theme is
                // 0, when the lookup fails, or when there is no activity.
                themeResId = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0)
                        .getThemeResource();
                if (themeResId == 0) {
                    themeResId = R.style.AppTheme;
                }
            } catch (PackageManager.NameNotFoundException e) {
                themeResId = R.style.AppTheme;
            }
        } else {
            themeResId = R.style.AppTheme;
        }
        ThemeContext resolved = new ThemeContext(context, themeResId);
        resolved.applyOverrideConfiguration(configuration);
        return resolved;
    }

    /**
     * Unwraps ContextWrapper layers until it reaches an Activity. It returns null when the chain
     * ends first, for example with an application context.
     */
    private static Activity findActivity(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Activity) {
                return (Activity) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    /**
     * Does nothing on the first page. Otherwise it logs the page being left, using the old index,
     * so going back from index 2 logs page 3.
     */
    public final void goBack() {
        int currentPage = pager.length;
        if (currentPage == 0) {
            return;
        }
        pager.length = currentPage - 1;
        logPageAction(currentPage, "back");
        showPage(true);
    }

    @Override
    public final void onBackPressed() {
        // Matches goBack, except on the first page: there it closes the guide with the dismiss
        // reason and the action "close".
        int currentPage = pager.length;
        if (currentPage == 0) {
            finishWithAction(EXIT_REASON_DISMISS, "close");
        } else {
            int previousPage = currentPage - 1;
            pager.length = previousPage;
            logPageAction(currentPage, "back");
            showPage(true);
        }
    }

    @Override
    public final void show() {
        // Skips showing when there is no live host activity, so a finishing or destroyed activity
        // never gets a window attached.
        if (host == null || host.isFinishing() || host.isDestroyed()) {
            return;
        }
        super.show();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(window.getAttributes());
            // Caps the width at 440dp on wide screens. For example, at a density of 2.75 the cap
            // is 1210px, so a 1080px-wide screen uses MATCH_PARENT.
            int maxWidth = dpToPx(440);
            int screenWidth = getContext().getResources().getDisplayMetrics().widthPixels;
            params.width = screenWidth <= maxWidth ? ViewGroup.LayoutParams.MATCH_PARENT : maxWidth;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            int uiMode = getContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // The dim amount follows the dialog context's night bits, which prepareContext may
            // have overridden: 0.46 in night mode and 0.30 otherwise.
            params.dimAmount = uiMode == Configuration.UI_MODE_NIGHT_YES ? 0.46f : 0.30f;
            params.windowAnimations = R.style.FeatureGuideSheetAnimation;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }

        if (style == 2) {
            // Only the holo style also writes this extra shown key, and it does so every time the
            // dialog starts.
            CacheStore.getInstance().putAsync(true, "holo_app_manage_intro_dialog_shown_v1");
        }
        if (!shownLogged) {
            shownLogged = true;
            logModeEvent("feature_guide_shown");
            // The first show is logged against the current page, normally index 0, which is
            // reported as page 1.
            logPageAction(pager.length, "show");
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Catches accent changes made while the dialog was in the background, and repaints
            // only when the colour actually differs.
            int currentAccent = ColorUtils3.getAccentColor(getContext());
            if (currentAccent != accentColor) {
                accentColor = currentAccent;
                applyButtonColors();
            }
        }
    }

    public final void logModeEvent(String action) {
        // Each makeParam call takes the value first and the parameter name second.
        LauncherUtils5.logEvent(
                action,
                LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(style), "mode"),
                LauncherUtils5.makeParam(launchSource == LAUNCH_SOURCE_FIRST_RUN ? "first_launch" : "settings", "source")
        );
    }

    public final void logPageAction(int pageIndex, String action) {
        // Page actions are only tracked for the first-launch guide.
        if (launchSource != LAUNCH_SOURCE_FIRST_RUN) {
            return;
        }
        LauncherUtils5.logEventDirect(
                "first_run_guide",
                LauncherUtils5.makeParam(LauncherUtils5.getLauncherStyleName(style), "mode"),
                LauncherUtils5.makeParam(pageIndex + 1, "page"),
                LauncherUtils5.makeParam(action, "action")
        );
    }

}
