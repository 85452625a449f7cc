/*
 * Keeps a stack of settings pages in one FrameLayout. Each push appends the page's view to
 * pageContainer and records the page in pageRegistry's view-to-page map. Parallel stacks hold each
 * page's title, subtitle res, id, background color, color override and route, so popPage can
 * restore the page below. initialize must run first, because it inflates the layout, wires header,
 * banner, receivers and event bus, pushes the root page, then restores from the launch intent or
 * saved state. Clicks, bus events and intents all end in openSettingsPage, navigateToPage or
 * pushPageInternal, and onDestroy tears down what initialize built.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.pm.LauncherApps;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Choreographer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.view.FontAwareTextView;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.one.settings.activity.SurfaceEffectsActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

// Hosts the stack of settings pages shown by the launcher settings activity
public final class SettingsPageManager implements LifecycleListener, View.OnClickListener, Listener2, SettingsListener {

    /**
     * Intent extras read by pageIdFromIntent and handleIntentExtras; both initialize and
     * handleIntentExtras remove them after reading, so a page request in the intent is acted on
     * once.
     */
    static final String EXTRA_INITIAL_PAGE_ID = "com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID";
    static final String EXTRA_INITIAL_PAGE_ROUTE = "com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ROUTE";
    static final String EXTRA_FEATURE_GUIDE_RETURN = "com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN";

    /**
     * Saved-state keys read by initialize on restore: the layer of the home-options page and the
     * page ids from bottom to top.
     */
    static final String STATE_KEY_HOME_SCREEN_LAYER = "launcher_settings_home_screen_layer";
    static final String STATE_KEY_PAGE_ID_STACK = "launcher_settings_page_id_stack";

    /**
     * Local broadcast action that proUpdateReceiver is registered for in initialize.
     */
    static final String ACTION_PRO_UPDATE = "action_pro_update";

    /**
     * When false, requestGatedPage asks the security checker before opening a gated page; when
     * true it opens it straight through the database. popPage sets it back to false once the new
     * top page id is not a reserved id.
     */
    public boolean databaseReady;

    public final LauncherSettings activity;

    public SettingsLayoutBinding binding;

    /**
     * Created in initialize and set to null in onDestroy, which is why every use checks it for
     * null first.
     */
    public BannerAdManager promoBanner;
    public CollapsingHeaderController header;
    public ThemeRailTransition transition;

    /**
     * Set to 0 before the root push; computePaddingForPage never returns less than 15dp from it.
     */
    public Integer topPadding;
    /**
     * Background resolved for the current page; pushed onto backgroundStack with each page and
     * restored from it on pop.
     */
    public Integer backgroundColor;
    /**
     * Color set through setPageState; while it is non-null the background is recomputed from it
     * instead of being taken from backgroundStack as is.
     */
    public Integer pageColorOverride;
    /**
     * One of null, "manual" or "wallpaper", as normalized by setPageState.
     */
    public String stackRoute;
    /**
     * Holds the incoming page id only while pushPageInternal is inside addPageView. syncStackTop
     * skips its work while this is set, and setPageState treats it as the current page.
     */
    public Integer pendingPageId;
    /**
     * Last seen night-mode value, either UI_MODE_NIGHT_YES or UI_MODE_NIGHT_NO.
     * onConfigurationChanged and applyUiMode compare against it so that pages are restyled only on
     * a real change.
     */
    public int configUiMode;
    /**
     * Same view as binding.hostContainer. Its children are page views in push order, and the last
     * child is the visible page.
     */
    public FrameLayout pageContainer;
    /**
     * Points at the top view after a push and at the uncovered view after a pop; cleared in
     * onDestroy.
     */
    public View previousPageView;

    public MultiTypeHolder2 pageRegistry;

    /** The registry's pages by their views (a kind 12 MultiTypeHolder2 keeps them in second). */
    @SuppressWarnings("unchecked")
    private HashMap<View, BaseSettingsPage> pagesByView() {
        return (HashMap<View, BaseSettingsPage>) pageRegistry.second;
    }
    /**
     * Its clickActions map is the fallback lookup in onClick when no page claims the clicked view.
     */
    public ClickListenerBinder router;
    public EventBus eventBus;

    /**
     * titleStack and depthStack are seeded with one base entry in initialize, while pageIdStack,
     * backgroundStack, colorStack and routeStack start empty. The first two therefore run one
     * entry deeper than the page-id stack. depthStack holds the res id each push passes to
     * setTitle as its subtitle.
     */
    public Stack titleStack;
    public Stack depthStack;
    public Stack pageIdStack;
    public Stack backgroundStack;
    public Stack colorStack;
    public Stack routeStack;
    /**
     * Set after a push that came from a feature-guide return; pushPageInternal resets it to 0 on
     * every non-zero push.
     */
    public int featureGuideReturnId;
    /**
     * Consumed by onResume, which pops pages while a reserved page id is anywhere in pageIdStack.
     */
    public boolean popOnResume;
    /**
     * Stops a second private-space launch while one is pending; handleEvent clears it only when
     * the launch throws.
     */
    public boolean privateSpaceLaunching;
    /**
     * handleBack hands back actions to this queue; onDestroy bumps its generation and clears its
     * counters.
     */
    public final ActionQueue actionQueue = new ActionQueue();
    public DeviceSecurityChecker hiddenAppsGate;
    public DeviceSecurityChecker lockedAppsGate;
    public BackupRestoreController settingsListener;
    public ActivityResultLauncher activityResultLauncher;
    public WallpaperPickerController wallpaperPicker;
    public DispatchingReceiver proUpdateReceiver;
    public DispatchingReceiver configReceiver;

    /**
     * While non-null, requestGatedPage ignores further requests, so only one gated page is
     * requested at a time.
     */
    public Integer pendingPermissionPage;

    /**
     * Non-null only when AppConfig had a policy at initialize; onDestroy closes it quietly.
     */
    public NoOpCloseable shareSession;

    /**
     * Overlay created lazily on the first overflow-menu click; clicks on it route back to onClick,
     * which hides it.
     */
    public FrameLayout coverView;

    /**
     * Only stores the activity; every other field stays null until initialize runs, normally
     * through onCreate.
     */
    public SettingsPageManager(LauncherSettings activity) {
        this.activity = activity;
    }

    /**
     * Returns false for null; otherwise true only for the four launcher-studio page ids listed.
     */
    public static boolean isStudioPage(Integer pageId) {
        return pageId != null && (
                pageId == R.string.launcher_studio_create_setup_title
                        || pageId == R.string.launcher_studio_choose_wallpaper_title
                        || pageId == R.string.launcher_studio_wallpaper_editor_title
                        || pageId == R.string.launcher_studio_setup_preview_title
        );
    }

    @Override
    public void onCreate() {
        // Passing null means initialize takes its fresh-start path, reading the page from the
        // intent and never reading saved state.
        initialize(null);
    }

    @Override
    public void onResumeHook() {
    }

    @Override
    public void onUiModeChanged() {
        // applyUiMode returns early when the night mode is unchanged, so repeated calls are cheap.
        applyUiMode();

    }

    @Override
    public void onIdle() {
    }

    @Override
    public void onFinishAnimation() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any running header transition is cancelled first, because its animated views are about
        // to be laid out for the new configuration.
        transition.cancel();
        if (promoBanner != null) promoBanner.refreshIfWidthChanged();
        boolean uiModeChanged = false;
        // For example, when resolveDarkMode reports dark for the new configuration, newUiMode is
        // UI_MODE_NIGHT_YES, and it differs from a stored UI_MODE_NIGHT_NO, which marks a change.
        int newUiMode = BackupUtils2.resolveDarkMode(activity, newConfig) ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if (newUiMode != configUiMode) {
            uiModeChanged = true;
        }
        configUiMode = newUiMode;
        // The night-mode service is told the new state; a RuntimeException from the lookup or the
        // call is dropped, so configuration handling goes on regardless.
        try {
            NightModeController dnaNightMode = AppContainer.instance.getService(NightModeController.class);
            if (dnaNightMode != null) {
                dnaNightMode.setNightModeState(newUiMode == Configuration.UI_MODE_NIGHT_YES);
            }
        }
        catch (RuntimeException e) {
        }
        // Page groups are restyled only when the mode actually flipped, but every registered page
        // gets the new configuration either way.
        if (uiModeChanged && pageContainer != null) {
            for (int i = 0; i < pageContainer.getChildCount(); i++) {
                ThemeUtils2.applySettingsGroupStyle(pageContainer.getChildAt(i), activity, false);
            }
        }
        if (pageRegistry != null) {
            pagesByView().values().forEach(
                    new ArgumentConsumer(3, newConfig)
            );
        }
        // refreshPageState re-resolves colors and header buttons, which only depend on the mode,
        // so it runs only after a flip.
        if (uiModeChanged) {
            refreshPageState();
        }
    }

    @Override
    public void onDestroy() {
        // A state other than 1 means a rail transition may still be live. Its Choreographer
        // callback is removed and its animator cancelled before finishTransition(false), so no
        // frame or animator callback can run on torn-down views.
        ThemeRailTransition railTransition = transition;
        if (railTransition.state != 1) {
            FrameDriver frameDriver = railTransition.frameDriver;
            if (frameDriver.frameCallback != null) {
                Choreographer.getInstance().removeFrameCallback((TransitionFrameCallback) frameDriver.frameCallback);
                frameDriver.frameCallback = null;
            }
            ValueAnimator animator = (ValueAnimator) frameDriver.animator;
            frameDriver.animator = null;
            if (animator != null) {
                animator.cancel();
            }
            railTransition.finishTransition(false);
        }
        // Invalidate queued actions
        actionQueue.generation++;
        // Clearing running and pendingBackCount alongside the generation bump leaves no back
        // presses counted for a queue that will not run again.
        actionQueue.running = false;
        actionQueue.pendingBackCount = 0;
        if (header != null) {
            header.destroy();
            header = null;
        }
        previousPageView = null;
        if (pageRegistry != null) {
            // The loop runs over a copy of the values, so nothing detachFrom does to the map can
            // disturb the iteration, and the map is cleared afterwards.
            Collection<BaseSettingsPage> list = new ArrayList<>(pagesByView().values());
            for (BaseSettingsPage page : list) {
                if (page != null) {
                    page.detachFrom();
                }
            }
            pagesByView().clear();
            pageRegistry = null;
        }
        // The backup/restore listener is removed through its own host reference for the two event
        // types 2147483637 and 2147483636 before the field is dropped.
        if (settingsListener != null) {
            SettingsPageManager host = settingsListener.host;
            host.unregisterListener(2147483637, settingsListener);
            host.unregisterListener(2147483636, settingsListener);
            settingsListener = null;
        }
        if (eventBus != null) {
            // These are the same two event types initialize registers this manager for, so it
            // stops receiving bus events before the bus is cleared.
            eventBus.unregister(Integer.MAX_VALUE, this);
            eventBus.unregister(2147483641, this);
            if (eventBus != null) {
                eventBus.clear();
            }
            eventBus = null;
        }
        // Both receivers are unregistered from the local broadcast manager and nulled.
        if (proUpdateReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(proUpdateReceiver);
            proUpdateReceiver = null;
        }
        if (configReceiver != null) {
            LocalBroadcastManager.getInstance(activity).unregisterReceiver(configReceiver);
            configReceiver = null;
        }
        if (promoBanner != null) {
            promoBanner.resetAd(false);
            promoBanner = null;
        }
        wallpaperPicker = null;
        // Errors while closing the share session are swallowed, so the rest of teardown is not
        // interrupted.
        if (shareSession != null) {
            try {
                AppUtils2.closeQuietly(shareSession);
            }
            catch (Exception ex) {
            }
            shareSession = null;
        }

    }

    @Override
    public void onPause() {
        // Pausing cancels the header transition and stops header scrolling. The shared
        // AppUtils5.activeAnimationToken is cleared only when it holds this header's token, so a
        // token owned by another controller is left alone.
        transition.cancel();
        CollapsingHeaderController headerController = header;
        if (headerController != null) {
            headerController.paused = true;
            HeaderScrollAnimation scrollAnimation = headerController.scrollAnimation;
            if (scrollAnimation != null) {
                scrollAnimation.cancel();
            }
            ScrollablePage activePage = (ScrollablePage) headerController.pageState.activePage;
            if (activePage != null) {
                activePage.stopScroll();
            }
            int token = headerController.animationToken;
            if (AppUtils5.activeAnimationToken == token) {
                AppUtils5.activeAnimationToken = 0;
            }
        }
        // Every registered page then gets the IndexedConsumer(4) callback.
        pagesByView().values().forEach(
                new IndexedConsumer(4)
        );
    }

    @Override
    public void onResume() {
        // Picks up a night-mode change that happened while the activity was in the background.
        applyUiMode();
        if (popOnResume) {
            popOnResume = false;
            // Pops while any reserved page id remains in the stack. The child-count check stops at
            // the root, where popPage would refuse to pop and the loop could never end.
            while (hasPremiumPage() && pageContainer.getChildCount() > 1) {
                popPage(null);
            }
        }
        CollapsingHeaderController headerController = header;
        if (headerController != null) {
            headerController.paused = false;
            HeaderPageState pageState = headerController.pageState;
            ScrollablePage activePage = (ScrollablePage) pageState.activePage;
            // Only in header mode 1 is the active page re-attached, with restoring set so the
            // controller can tell this apart from a fresh attach.
            if (activePage != null && headerController.mode == 1) {
                activePage.stopScroll();
                headerController.restoring = true;
                headerController.attachPage(pageState.pageView, activePage);
            }
        }
        // With no children, getChildAt(-1) returns null, the map lookup finds nothing, and onShow
        // is skipped.
        View currentView = pageContainer.getChildAt(pageContainer.getChildCount() - 1);
        BaseSettingsPage currentPage = pagesByView().get(currentView);
        if (currentPage != null) {
            currentPage.onShow();
        }
        if (promoBanner != null) {
            // An ad is requested only if the banner was started for the previous page;
            // updateBannerVisibility then recomputes started for the current top page.
            if (promoBanner.started) {
                promoBanner.requestAd();
            }
            updateBannerVisibility();
        }
        if (header != null) {
            header.refreshProBadge();
        }

    }

    /**
     * Views are checked in a fixed order: back, overflow, cover, the pro view, the upgrade button,
     * and finally the views of pages and the router. Only the last case opens a page.
     */
    @Override
    public void onClick(View v) {
        Integer resolvedPageId = null;
        Context context = activity;
        if (v == binding.titleViews.backButton) {
            handleBack();
            return;
        }
        if (v == binding.titleViews.moreButton) {
            Integer pageId = currentPageId();
            if (pageId != null && pageId == R.string.launcher_studio_featured_setups_title) {
                ToastUtil.show(R.string.coming_soon);
                return;
            }
            // Visibility 0 is View.VISIBLE; a hidden or invisible overflow button does nothing.
            if (binding.titleViews.moreButton.getVisibility() == 0) {
                if (coverView == null) {
                    coverView = new FrameLayout(context);
                    coverView.setOnClickListener(this);
                    coverView.setElevation(AppUtils5.dipToPx(15.0f));
                }
                // A second click while the cover is attached closes the menu instead of stacking
                // another popup.
                if (coverView.getParent() != null) {
                    hideCover();
                    return;
                }
                coverView.removeAllViews();
                binding.contentRoot.addView(coverView,
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                OverflowMenuPopup popupView = new OverflowMenuPopup(context);
                popupView.setOnDismissListener(new ViewRefreshListener(this));
                // Popup width is the larger of 42% of the shorter side and 100dp. For a 1080 by
                // 2000 px root that is 1080 * 0.42 = 453.6, stored as 453 px whenever 100dp is
                // smaller.
                int minDimension = Math.min(binding.contentRoot.getWidth(), binding.contentRoot.getHeight()) ;
                FrameLayout.LayoutParams popupLayoutParams = new FrameLayout.LayoutParams(
                        (int) Math.max((float) minDimension * 0.42f, (float) AppUtils5.dipToPx(100.0f)),
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The title bar's bounds are mapped into contentRoot coordinates, so the popup's
                // top margin sits 5dp below the bar's bottom edge wherever the bar is nested.
                Rect titleLayoutRect = new Rect();
                View titleLayoutView = binding.titleViews.titleBar;
                titleLayoutView.getDrawingRect(titleLayoutRect);
                binding.contentRoot.offsetDescendantRectToMyCoords(titleLayoutView, titleLayoutRect);
                popupLayoutParams.topMargin = titleLayoutRect.bottom + AppUtils5.dipToPx(5.0f);
                popupLayoutParams.setMarginEnd(AppUtils5.dipToPx(5.0f));
                popupLayoutParams.gravity = Gravity.END;
                coverView.addView(popupView, coverView.getChildCount(), popupLayoutParams);
                // The cover fades its color from transparent to the common cover color over 250
                // ms; hideCover reverses this over 300 ms.
                AnimationHelper.animateColor(coverView,
                        activity.getColor(R.color.transparent),
                        activity.getColor(R.color.common_cover),
                        250,
                        null).start();
            }
            return;
        }
        if (v == coverView) {
            hideCover();
            return;
        }
        if (v.getId() == R.id.dna_pro) {
            LauncherUtils5.logEventDirect("dna_pro_page", LauncherUtils5.makeParam("entry_click", "action"), LauncherUtils5.makeParam("settings_top_button", "source"), LauncherUtils5.makeParam("billing", "destination"));
            ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromContext(context));
            return;
        } else {
            if (v == binding.titleViews.upgradeButton) {
                LauncherUtils5.logEventDirect("dna_pro_page", LauncherUtils5.makeParam("entry_click", "action"), LauncherUtils5.makeParam("settings_title_upgrade", "source"), LauncherUtils5.makeParam("billing", "destination"));
                ColorUtils.handleFeatureRequest(ProFeature.BILLING_ENTRY, RewardRequest.fromContext(context));
                return;
            } else {
                // Each page is asked whether it owns the clicked view, and the first non-null id
                // wins. HashMap iteration order is unspecified, so if two pages claimed the same
                // view, which one wins is not fixed.
                for (BaseSettingsPage page : pagesByView().values()) {
                    resolvedPageId = page.getViewId(v);
                    if (resolvedPageId != null) {
                        break;
                    }
                }
                // If no page claims the view, the router's click map is tried. A view unknown to
                // both is ignored, with an issue logged only in debuggable builds.
                if (resolvedPageId == null) {
                    resolvedPageId = router.clickActions.get(v);
                    if (resolvedPageId == null) {
                        if (CoreApplication.instance.isDebuggable()) {
                            Logger5.logIssue("null stringResId");
                        }
                        return;
                    }
                }
                openSettingsPage(resolvedPageId);
            }
        }
    }


    @Override
    public void onSettingsEvent(int settingsEventType) {
        // Settings events go straight through to the bus.
        eventBus.postEvent(settingsEventType);
    }

    @Override
    public void onActivityResultEvent(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void dispatchEvent(int messageId, Object payload) {
        // Plain dispatches and handleEvent below share the same bus; any event type this manager
        // is registered for ends up in handleEvent.
        eventBus.dispatchEvent(messageId, payload);
    }

    @Override
    public void handleEvent(int eventType, Object payload) {
        // 2147483641: request to open the private space settings
        if (eventType == 2147483641) {
            IntentSender privateSpaceSettingsIntent;
            // The private-space settings intent is only asked for on SDK 36 and above. A missing
            // LauncherApps service, a thrown RuntimeException or an older SDK all leave it null,
            // and the user gets the hint toast instead.
            if (Build.VERSION.SDK_INT >= 36) {
                LauncherApps launcherApps = activity.getSystemService(LauncherApps.class);
                if (launcherApps != null) {
                    try {
                        privateSpaceSettingsIntent = launcherApps.getPrivateSpaceSettingsIntent();
                    } catch (RuntimeException e) {
                        privateSpaceSettingsIntent = null;
                    }
                } else {
                    privateSpaceSettingsIntent = null;
                }
            } else {
                privateSpaceSettingsIntent = null;
            }
            if (privateSpaceSettingsIntent == null) {
                ToastUtil.show(R.string.private_space_manage_hint);
                return;
            }
            // While a launch is pending, repeated events do nothing. If launch throws, the flag is
            // cleared and the hint toast shown, so the user can try again.
            if (!privateSpaceLaunching) {
                privateSpaceLaunching = true;
                LauncherUtils5.logEventDirect("dna_permission_event",
                        LauncherUtils5.makeParam("private_space", "permission"),
                        LauncherUtils5.makeParam("open_settings", "action"),
                        LauncherUtils5.makeParam("settings_page", "source"));
                try {
                    activityResultLauncher.launch(new IntentSenderRequest(privateSpaceSettingsIntent, null, 0, 0));
                    return;
                } catch (RuntimeException e) {
                    privateSpaceLaunching = false;
                    ToastUtil.show(R.string.private_space_manage_hint);
                    return;
                }
            }
        } else if (payload instanceof Integer) {
            // Any other event type with an Integer payload is taken as a page id and goes through
            // the same gating and ad logic as a click.
            openSettingsPage((Integer) payload);
        }
    }

    @Override
    public void dispatchTrackedEvent(int eventType, Object payload) {
        eventBus.publishSticky(eventType, payload);
    }

    @Override
    public void registerListener(int eventType, Listener2 listener) {
        eventBus.addListener(eventType, listener);
    }

    @Override
    public void unregisterListener(int eventType, Listener2 listener) {
        eventBus.unregister(eventType, listener);
    }

    public static int pageIdFromIntent(Intent intent) {
        if (intent == null) {
            return 0;
        }
        // An explicit page id wins over the route. A null intent, and an unknown or missing
        // route, return 0.
        int pageId = intent.getIntExtra(EXTRA_INITIAL_PAGE_ID, 0);
        if (pageId != 0) {
            return pageId;
        }
        // Routes are compared with the literal on the left, so a missing route (null) falls
        // through every branch. For example, route "wallpaper" gives R.string.wall_paper, while an
        // unknown route gives 0.
        String route = intent.getStringExtra(EXTRA_INITIAL_PAGE_ROUTE);
        int stringId = 0;
        if ("app_drawer_config".equals(route)) {
            stringId = R.string.app_drawer_config_title;
        } else if ("category_manage".equals(route)) {
            stringId = R.string.app_category;
        } else if ("home_screen_options".equals(route)) {
            stringId = R.string.setting_home_options;
        } else if ("wallpaper".equals(route)) {
            stringId = R.string.wall_paper;
        }
        return stringId;
    }

    public void initialize(Bundle savedInstanceState) {
        AppConfig.getInstance().refreshFeatureGuide(activity);
        // The bus is created before the registry because the registry is built around it.
        eventBus = new EventBus();
        pageRegistry = new MultiTypeHolder2(eventBus);
        router = new ClickListenerBinder(activity);
        View rootView = activity.getLayoutInflater().inflate(R.layout.dna_setting_layout_new, null, false);
        int id = R.id.host_container;
        // Before each required lookup, id is set to the view being looked up. If any lookup
        // returns null, control falls out of the nested ifs to the throw at the end, which names
        // that view's resource.
        FrameLayout hostContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.host_container);
        if (hostContainer != null) {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            id = R.id.settings_banner_container;
            FrameLayout bannerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.settings_banner_container);
            if (bannerContainer != null) {
                id = R.id.settings_main_status_bar_guard;
                View statusBarGuard = ViewBindings.findChildViewById(rootView, R.id.settings_main_status_bar_guard);
                if (statusBarGuard != null) {
                    id = R.id.title_layout;
                    View view = ViewBindings.findChildViewById(rootView, R.id.title_layout);
                    if (view != null) {
                        HeaderViews headerViewsBinding = HeaderViews.bind(view);
                        binding = new SettingsLayoutBinding(rootLayout, hostContainer, rootLayout, bannerContainer, statusBarGuard, headerViewsBinding);
                        pageContainer = hostContainer;
                        transition = new ThemeRailTransition(rootLayout, headerViewsBinding.titleBlock,
                                headerViewsBinding.collapsedTitle, headerViewsBinding.title,
                                headerViewsBinding.upgradeButton, headerViewsBinding.proLabel,
                                headerViewsBinding.titleBar);
                        promoBanner = new BannerAdManager(activity, binding.bannerContainer);
                        promoBanner.listener = new ViewRefreshListener(this);
                        // Seeding configUiMode from the current configuration stops the first
                        // applyUiMode or configuration change from restyling pages for no reason.
                        configUiMode = BackupUtils2.resolveDarkMode(activity, activity.getResources().getConfiguration()) ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
                        // The base title and a 0 subtitle under the first real page mean the
                        // header has something to fall back to. popPage uses launcher_settings
                        // only if titleStack empties completely.
                        titleStack = new Stack();
                        titleStack.push(activity.getString(R.string.launcher_settings));
                        depthStack = new Stack();
                        depthStack.push(0);
                        pageIdStack = new Stack();
                        backgroundStack = new Stack();
                        colorStack = new Stack();
                        routeStack = new Stack();
                        hiddenAppsGate = new DeviceSecurityChecker(activity);
                        lockedAppsGate = new DeviceSecurityChecker(activity, R.string.locked_apps,
                                R.string.locked_apps_requires_verification, R.string.locked_apps_no_protection_message,
                                R.string.locked_apps_verification_required, "locked_apps_access_intro_shown");
                        activity.setContentView(binding.rootView);
                        header = new CollapsingHeaderController(activity, binding.titleViews, pageContainer, binding.statusBarGuard,
                                new HeaderActionCallback(7, this), new ForwardingCallback2(this));
                        header.setHeaderHeight(binding.titleViews.toolbar.getPaddingTop());
                        // A background with luminance above 0.5 counts as light and gets dark
                        // status and navigation bar icons.
                        boolean lightSystemBars = ColorMath.getLuminance(LauncherUtils5.getBackgroundColor(activity)) > 0.5;
                        setSystemBarsLight(lightSystemBars);
                        binding.titleViews.backButton.setOnClickListener(this);
                        binding.titleViews.moreButton.setOnClickListener(this);
                        binding.titleViews.upgradeButton.setOnClickListener(this);
                        // Pro-state updates arrive as a local broadcast on ACTION_PRO_UPDATE; the
                        // config receiver is registered through SettingsStore instead.
                        DispatchingReceiver proReceiver = new DispatchingReceiver(11);
                        proReceiver.target = new ObservableValue(this);
                        proUpdateReceiver = proReceiver;
                        LocalBroadcastManager.getInstance(activity).registerReceiver(proUpdateReceiver, new IntentFilter(ACTION_PRO_UPDATE));
                        MultiTypeHolder3 configHandler = new MultiTypeHolder3(12, this);
                        configReceiver = new DispatchingReceiver(7, configHandler);
                        SettingsStore.register(activity, configReceiver);
                        new ProStateWatcher(this);
                        NoOpCloseable session = null;
                        // The share session exists only when a policy is configured, which is why
                        // onDestroy null-checks it.
                        if (AppConfig.getInstance().policy != null) {
                            new ThemeShareController(this);
                            session = new NoOpCloseable();
                        }
                        shareSession = session;
                        settingsListener = new BackupRestoreController(this);
                        wallpaperPicker = new WallpaperPickerController(this, savedInstanceState);
                        // These two registrations match the two unregisters in onDestroy; event
                        // type 2147483641 is the private-space request handled in handleEvent.
                        eventBus.register(Integer.MAX_VALUE, this);
                        eventBus.register(2147483641, this);
                        // The Activity Result API requires registration before the activity is
                        // started, which is why this runs during creation and not when the
                        // private-space event arrives.
                        activityResultLauncher = activity.registerForActivityResult(new PickerContract(3),
                                new ForwardingCallback2(this));
                        // Each module from the product info is told about this settings activity
                        // before any page is pushed.
                        for (HomeScreenCallbacks initializer : (List<HomeScreenCallbacks>) AppState.getProductInfo().modules) {
                            initializer.onSettingsChanged(activity);
                        }
                        // With topPadding at 0, computePaddingForPage falls back to its 15dp
                        // minimum for the root push.
                        topPadding = 0;
                        // The root page is pushed without a transition; every later page sits
                        // above it, and popPage never removes it.
                        pushPageInternal(R.string.dna_setting, false);
                        Intent intent = activity.getIntent();
                        // The intent's page is honoured only on a fresh start; on restore the
                        // saved page stack is used instead.
                        int cleanPageId = (savedInstanceState == null) ? pageIdFromIntent(intent) : 0;
                        boolean restoreFromIntent = (savedInstanceState == null) && intent != null && intent.getBooleanExtra("com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN", false);
                        // These extras are removed here, so the handleIntentExtras call at the end
                        // finds no page request and only acts on its wallpaper, studio and
                        // theme-library extras.
                        if (intent != null) {
                            intent.removeExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ID");
                            intent.removeExtra("com.lanravik.launcher.settings.EXTRA_FEATURE_GUIDE_RETURN");
                            intent.removeExtra("com.lanravik.launcher.settings.EXTRA_INITIAL_PAGE_ROUTE");
                        }
                        // A launch page is pushed only if it is a special id other than the root.
                        // A feature-guide return also records it as the return page, after the
                        // push, because the push resets featureGuideReturnId.
                        if (savedInstanceState == null && cleanPageId != 0 && cleanPageId != R.string.dna_setting && CliSetupUtils.isSpecialResourceId(cleanPageId)) {
                            pushPageInternal(cleanPageId, false);
                            if (restoreFromIntent) {
                                featureGuideReturnId = cleanPageId;
                            }
                        } else if (savedInstanceState != null) {
                            int[] pageStack = savedInstanceState.getIntArray(STATE_KEY_PAGE_ID_STACK);
                            // The saved stack is replayed only when it holds more than the root. A
                            // leading root id is skipped because the root is already pushed, and
                            // replay stops at the first id that is not special or is the root
                            // again. For example, [root, A, B] with A and B special pushes A, then
                            // B.
                            if (pageStack != null && pageStack.length > 1) {
                                int i = 0;
                                if (pageStack[0] == R.string.dna_setting) {
                                    i = 1;
                                }
                                for (; i < pageStack.length; i++) {
                                    int pageToRestore = pageStack[i];
                                    if (!CliSetupUtils.isSpecialResourceId(pageToRestore) || pageToRestore == R.string.dna_setting) {
                                        break;
                                    }
                                    pushPageInternal(pageToRestore, false);
                                }
                                // The saved home-screen layer is reapplied only when the restored
                                // top page is the home-options page; pushing a cell id switches
                                // that page's layer instead of adding a page.
                                int homeScreenLayer = savedInstanceState.getInt(STATE_KEY_HOME_SCREEN_LAYER, 0);
                                Integer nowPageResId = currentPageId();
                                if (homeScreenLayer != 0 && nowPageResId != null && nowPageResId == R.string.setting_home_options) {
                                    pushPageInternal(homeScreenLayer, false);
                                }

                                // The feature-guide return page survives a restore only if it is
                                // still the top page.
                                int featureGuidePageId = savedInstanceState.getInt("launcher_settings_feature_guide_return_page_id", 0);
                                if (featureGuidePageId != 0) {
                                    Integer topPageId = currentPageId();
                                    if (topPageId != null && topPageId == featureGuidePageId) {
                                        featureGuideReturnId = featureGuidePageId;
                                    }
                                }
                            }
                        }
                        // resetCurrentPage is true only on a fresh start, which decides whether a
                        // theme-library request pokes the current page.
                        handleIntentExtras(activity.getIntent(), savedInstanceState == null);
                        return;
                    }
                }
            }
        }
        // Reached only when a required view is missing from the inflated layout.
        Failures.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public void applyUiMode() {
        // Same change check as onConfigurationChanged, but against the activity's current
        // configuration; it does not update the night-mode service.
        int newUiMode = BackupUtils2.resolveDarkMode(activity, activity.getResources().getConfiguration()) ? Configuration.UI_MODE_NIGHT_YES : Configuration.UI_MODE_NIGHT_NO;
        if (newUiMode == configUiMode) {
            return;
        }
        configUiMode = newUiMode;
        if (pageContainer != null) {
            for (int i = 0; i < pageContainer.getChildCount(); i++) {
                ThemeUtils2.applySettingsGroupStyle(pageContainer.getChildAt(i), activity, false);
            }
        }
        Configuration configuration = activity.getResources().getConfiguration();
        if (pageRegistry != null) {
            pagesByView().values().forEach(
                    new ArgumentConsumer(3, configuration)
            );
        }
        refreshPageState();
    }

    public void refreshPageState() {
        // The background is re-resolved only when a color override is active; without one, the
        // stacked background stays as it is.
        if (pageColorOverride != null) {
            backgroundColor = resolveBackgroundColor();
            syncStackTop();
        }
        updateHeaderButtons();
        refreshPageViews();
    }

    public void onHomeShown() {
        // The ad cache is refreshed only when the "no_ads_gate" debug plan is enabled.
        if (LauncherUtils3.resolveDebugPlan(activity.getApplicationContext(), "no_ads_gate").isEnabled()) {
            DefaultHolder.DEFAULT.refreshCache();
        }
        if (promoBanner != null) {
            // The banner is reset, allowed to retry, and asks for a new ad only if it was started
            // for the current page.
            promoBanner.resetAd(false);
            promoBanner.retryBlocked = false;
            if (promoBanner.started) {
                promoBanner.requestAd();
            }
        }
        if (header != null) {
            header.refreshProBadge();
        }
        // With one child the root must be a SettingsMainFragment to be resumed; deeper tops must
        // be a SettingsPage. An empty container gives -1 and resumes nothing.
        int topIndex = pageContainer.getChildCount() - 1;
        if (topIndex == 0) {
            resumePageOfType(0, SettingsMainFragment.class);
        }
        if (topIndex > 0) {
            resumePageOfType(topIndex, SettingsPage.class);
        }
    }

    public void handleIntentExtras(Intent intent, boolean resetCurrentPage) {
        if (intent != null) {
            int pageId = pageIdFromIntent(intent);
            boolean featureGuideReturn = intent.getBooleanExtra(EXTRA_FEATURE_GUIDE_RETURN, false);
            intent.removeExtra(EXTRA_INITIAL_PAGE_ID);
            intent.removeExtra(EXTRA_FEATURE_GUIDE_RETURN);
            intent.removeExtra(EXTRA_INITIAL_PAGE_ROUTE);
            if (pageId != 0) {
                // A feature-guide return to the root or to a reserved id clears the return page
                // and lands on the root.
                if (featureGuideReturn && (pageId == R.string.dna_setting || CliSetupUtils.isReservedResourceId(pageId))) {
                    featureGuideReturnId = 0;
                    navigateToPage(R.string.dna_setting);
                } else if (pageId != R.string.dna_setting && CliSetupUtils.isSpecialResourceId(pageId)) {
                    // For a feature-guide return, the stack is first reduced to the root and the
                    // page pushed above it. featureGuideReturnId is set after the push because
                    // pushPageInternal resets it. A plain request uses navigateToPage, which
                    // reuses the page if it is already in the stack.
                    if (featureGuideReturn) {
                        navigateToPage(R.string.dna_setting);
                        pushPageInternal(pageId, false);
                        featureGuideReturnId = pageId;
                    } else {
                        navigateToPage(pageId);
                    }
                }
            }
            if (intent.getBooleanExtra("com.lanravik.launcher.extra.OPEN_DIRECT_WALLPAPER_PICKER", false)) {
                // A missing style extra gives 0. Both extras are removed before the picker
                // launches, so the request is not repeated on a later pass.
                int launcherStyleId = intent.getIntExtra("com.lanravik.launcher.extra.DIRECT_WALLPAPER_LAUNCHER_STYLE", 0);
                intent.removeExtra("com.lanravik.launcher.extra.OPEN_DIRECT_WALLPAPER_PICKER");
                intent.removeExtra("com.lanravik.launcher.extra.DIRECT_WALLPAPER_LAUNCHER_STYLE");
                if (wallpaperPicker != null) {
                    wallpaperPicker.launchDirectPicker(launcherStyleId, 0);
                }
            }
            if (intent.getBooleanExtra("com.lanravik.launcher.extra.OPEN_LAUNCHER_STUDIO_WALLPAPER_EDITOR", false)) {
                intent.removeExtra("com.lanravik.launcher.extra.OPEN_LAUNCHER_STUDIO_WALLPAPER_EDITOR");
                boolean hasEditorSession;
                // The editor only opens when pending arguments are present, read under the
                // BundleUtils class lock. It is not pushed again when it is already on top, and
                // without arguments the user sees a failure toast.
                synchronized (BundleUtils.class) {
                    hasEditorSession = BundleUtils.pendingArguments != null;
                }
                if (hasEditorSession) {
                    Integer currentPageId = currentPageId();
                    if (currentPageId == null || currentPageId != R.string.launcher_studio_wallpaper_editor_title) {
                        pushPage(R.string.launcher_studio_wallpaper_editor_title);
                    }
                } else {
                    ToastUtil.show(R.string.launcher_studio_wallpaper_set_failed);
                }
            }
            if (intent.getBooleanExtra("com.lanravik.launcher.extra.OPEN_THEME_LIBRARY", false)) {
                intent.removeExtra("com.lanravik.launcher.extra.OPEN_THEME_LIBRARY");
                // The theme-library request only reaches the current page when resetCurrentPage is
                // set, as on a fresh start.
                if (resetCurrentPage) {
                    BaseSettingsPage currentPage = currentPage();
                    if (currentPage != null) {
                        currentPage.onInteractive();
                    }
                }
            }
        }
    }

    public void handleBack() {
        ForwardingCallback2 backAction = new ForwardingCallback2(this);
        // While a queued action is running, further back presses are only counted, so rapid
        // presses are not each enqueued; onDestroy drops the count.
        if (actionQueue.running) {
            actionQueue.pendingBackCount++;
            return;
        }
        actionQueue.enqueue(backAction);
    }

    public void setPageState(int routeHash, String route) {
        // The override is derived from routeHash through ColorResolver and kept for later pushes
        // and pops.
        pageColorOverride = ColorResolver.toColorValue(routeHash);

        // The route is normalized to null, "manual", or "wallpaper" for anything else; for example
        // "gallery" becomes "wallpaper".
        if (route == null) {
            stackRoute = null;
        } else if ("manual".equals(route)) {
            stackRoute = "manual";
        } else {
            stackRoute = "wallpaper";
        }

        backgroundColor = resolveBackgroundColor();
        syncStackTop();
        refreshPageViews();
        Integer pageId;
        // During a push, pendingPageId names the incoming page, so a call made while that page is
        // being created checks the page being built and not the one below it.
        if (pendingPageId == null) pageId = currentPageId();
        else pageId = pendingPageId;

        if (isStudioPage(pageId)) {
            applyThemeColors();
        }
    }

    public void refreshPageViews() {
        if (pageContainer == null) return;
        for (int i = 0; i < pageContainer.getChildCount(); i++) {
            // Every page view gets the default chrome, then the container's view tree is passed to
            // recycleViewTree.
            LauncherUtils5.applyDefaultChrome(pageContainer.getChildAt(i));
        }
        LauncherUtils2.recycleViewTree(pageContainer, false);
    }


    public int resolveBackgroundColor() {
        // The override, the normalized route and the theme mode together decide the color.
        int mode;
        if (stackRoute == null) {
            mode = ColorResolver.resolveBackground(pageColorOverride, activity, null
                    , ColorResolver.getThemeMode(activity));
        } else {
            mode = ColorResolver.resolveBackground(pageColorOverride, activity,
                    stackRoute,
                    ColorResolver.getThemeMode(activity));
        }
        return mode;
    }

    public void syncStackTop() {
        // While a page is being created its colors are pushed afterwards
        if (pendingPageId != null) {
            return;
        }
        // Top entries are overwritten instead of pushed, so each stack stays exactly as deep as
        // the number of pushed pages.
        if (backgroundStack != null && !backgroundStack.isEmpty()) {
            backgroundStack.set(backgroundStack.size() - 1, backgroundColor);
        }
        if (colorStack != null && !colorStack.isEmpty()) {
            colorStack.set(colorStack.size() - 1, pageColorOverride);
        }
        if (routeStack != null && !routeStack.isEmpty()) {
            routeStack.set(routeStack.size() - 1, stackRoute);
        }

    }

    public void applyThemeColors() {
        View toolbarLayout = binding.titleViews.toolbar;
        toolbarLayout.setVisibility(View.VISIBLE);
        // Without a resolved background, the default background color is used.
        int resolvedBgColor = backgroundColor != null ? backgroundColor : ColorUtils3.getDefaultBackgroundColor(activity);
        // For example, a white background has luminance 1, above 0.5, so the title and icons turn
        // black, the subtitle becomes black at alpha 190 of 255, and the system bars get dark
        // icons.
        boolean isLight = ColorMath.getLuminance(resolvedBgColor) > 0.5;
        int textColor = isLight ? Color.BLACK : Color.WHITE;
        toolbarLayout.setElevation(0.0f);
        toolbarLayout.setBackgroundColor(resolvedBgColor);
        binding.titleViews.titleBar.setBackgroundColor(resolvedBgColor);
        binding.statusBarGuard.setBackgroundColor(resolvedBgColor);
        binding.statusBarGuard.setVisibility(View.VISIBLE);
        binding.titleViews.title.setTextColor(textColor);
        binding.titleViews.subtitle.setTextColor(ColorMath.applyAlpha(textColor, 190));
        binding.titleViews.backButton.setColorFilter(textColor);
        binding.titleViews.moreButton.setColorFilter(textColor);
        setSystemBarsLight(ColorMath.getLuminance(resolvedBgColor) > 0.5);
    }

    /**
     * Looks for the settings item whose previousAttempts equals the page id. A transparent-retry
     * item gets 5dp while the banner is visible and shown; anything else gets the larger of 15dp
     * and topPadding. For example, with topPadding 0, any other page gets 15dp.
     */
    public int computePaddingForPage(int pageId) {
        RequestContext2 entry = null;
        RequestContext2[] entries = CompatUtils.settingItems;
        int i = 0;
        while (true) {
            if (i >= entries.length) {
                break;
            }
            RequestContext2 item = entries[i];
            if (item.previousAttempts == pageId) {
                entry = item;
                break;
            }
            i++;
        }
        boolean showAd = entry != null && entry.isTransparentRetry &&
                promoBanner != null && promoBanner.visible
                && promoBanner.container.getVisibility() == View.VISIBLE;
        if (showAd) {
            return AppUtils5.dipToPx(5.0f);
        }
        int computedTopPadding = topPadding != null ? topPadding.intValue() : 0;
        return Math.max(AppUtils5.dipToPx(15.0f), computedTopPadding);
    }

    public void applyCurrentPageStyle() {
        if (pageRegistry == null || pageContainer == null) {
            return;
        }
        Integer currentPageId = currentPageId();
        if (currentPageId == null) {
            return;
        }
        // The padding computed for the top page is applied to every page view in the container.
        ViewGroup container = pageContainer;
        int bottomPadding = computePaddingForPage(currentPageId);
        for (int i = 0; i < container.getChildCount(); i++) {
            MultiTypeHolder2.applyBottomPadding(container.getChildAt(i), bottomPadding);
        }
        if (header != null) {
            header.refresh();
        }
    }

    public void updateBannerVisibility() {
        if (promoBanner == null) {
            return;
        }
        Integer currentPageId = currentPageId();
        // The banner is started only when the current page's settings item has isTransparentRetry
        // set. An unknown page, or no page, hides it.
        boolean started = false;
        if (currentPageId != null) {
            for (RequestContext2 entry : CompatUtils.settingItems) {
                if (entry.previousAttempts == currentPageId) {
                    started = entry.isTransparentRetry;
                    break;
                }
            }
        }
        promoBanner.started = started;
        if (!started) {
            promoBanner.setVisible(false);
            return;
        }
        promoBanner.requestAd();
    }

    public boolean hasPremiumPage() {
        // The whole stack is scanned, so a reserved page buried under other pages still counts.
        Iterator<Integer> it = pageIdStack.iterator();
        while (it.hasNext()) {
            Integer pageId = it.next();
            if (pageId != null && CliSetupUtils.isReservedResourceId(pageId)) {
                return true;
            }

        }
        return false;
    }

    public void updateHeaderButtons() {
        Integer currentPageId = currentPageId();
        // With no page or the root page on top, the overflow button is shown and the header is
        // shown without the scroll behaviour.
        if (currentPageId == null || currentPageId == R.string.dna_setting) {
            binding.titleViews.moreButton.setImageResource(R.drawable.ic_more_vertical);
            binding.titleViews.moreButton.setContentDescription(null);
            binding.titleViews.moreButton.setVisibility(View.VISIBLE);
            header.showHeader(false);
            header.refreshProBadge();
            return;
        }
        binding.titleViews.moreButton.setImageResource(R.drawable.ic_more_vertical);
        binding.titleViews.moreButton.setContentDescription(null);
        // The overflow button stays invisible on the locked-apps and featured-setups pages, so it
        // still takes its space in the toolbar.
        binding.titleViews.moreButton.setVisibility((currentPageId != R.string.locked_apps
                && currentPageId != R.string.launcher_studio_featured_setups_title)
                ? View.VISIBLE : View.INVISIBLE);
        BaseSettingsPage currentPage = currentPage();
        // A page that is not searchable gets header mode 3 with its content hidden. The status bar
        // guard is brought to the front and colored with the background, the toolbar and pro views
        // are hidden, and this header's animation token is cleared only if it is the active one.
        if (currentPage != null && !currentPage.isSearchable()) {
            CollapsingHeaderController headerController = header;
            headerController.setMode(3);
            HeaderViews headerViews = headerController.views;
            headerController.setContentHidden(true);
            int guardColor = LauncherUtils5.getBackgroundColor(headerController.context);
            View statusBarGuard = headerController.statusBarGuard;
            statusBarGuard.bringToFront();
            statusBarGuard.setBackgroundColor(guardColor);
            statusBarGuard.setVisibility(View.VISIBLE);
            headerViews.toolbar.setVisibility(View.INVISIBLE);
            headerViews.upgradeButton.setVisibility(View.GONE);
            headerViews.proLabel.setVisibility(View.GONE);
            headerController.systemBars.setLight(ColorMath.getLuminance(guardColor) > 0.5);
            int token = headerController.animationToken;
            if (AppUtils5.activeAnimationToken == token) {
                AppUtils5.activeAnimationToken = 0;
            }
            headerController.applyState();
            return;
        }
        // Studio pages hide the header and take their colors from the current background instead.
        if (isStudioPage(currentPageId)) {
            header.hideHeader();
            applyThemeColors();
            return;
        }
        // 1: always show, 2: show when the page can scroll, 3 and 4: hidden
        int headerMode;
        if (currentPageId == R.string.dna_setting) {
            headerMode = 1;
        } else if (isStudioPage(currentPageId)) {
            headerMode = 4;
        } else if (currentPageId == R.string.launcher_studio_featured_setups_title
                || currentPageId == R.string.module_page2
                || currentPageId == R.string.dna_builtin_wallpapers
                || currentPageId == R.string.debug_member_status) {
            headerMode = 3;
        } else {
            headerMode = 2;
        }
        boolean hasScrollTarget = CollapsingHeaderController.findScrollTarget(header.getScrollContainer()) != null;
        // && binds tighter than ||, so mode 1 always shows the header, while mode 2 shows it only
        // when the scroll container has a scroll target.
        if (headerMode == 1 || headerMode == 2 && hasScrollTarget) {
            header.showHeader(true);
            return;
        }
        header.hideHeader();
    }

    public void setSystemBarsLight(boolean lightSystemBars) {
        View decorView = activity.getWindow().getDecorView();
        // Only the light-bar flags are changed; the other flags already set on the decor view are
        // kept.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        if (lightSystemBars) {
            systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            systemUiVisibility &= -8193;
        }
        // The light navigation bar flag is only touched on API 26 and above, since earlier
        // releases lack it.
        if (Build.VERSION.SDK_INT >= 26) {
            if (lightSystemBars) {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else {
                systemUiVisibility &= -17;
            }
        }
        decorView.setSystemUiVisibility(systemUiVisibility);
    }

    public void setTitle(int subtitleResId, String title) {
        // The title goes into both the expanded and collapsed title views. A subtitle res of 0
        // hides the subtitle and clears its text.
        binding.titleViews.title.setText(title);
        binding.titleViews.collapsedTitle.setText(title);
        if (subtitleResId == 0) {
            binding.titleViews.subtitle.setVisibility(View.GONE);
            binding.titleViews.subtitle.setText("");
            return;
        }
        binding.titleViews.subtitle.setText(subtitleResId);
        binding.titleViews.subtitle.setVisibility(View.VISIBLE);
    }

    public Integer currentPageId() {
        // Null with no page pushed; otherwise the top of pageIdStack without removing it.
        if (pageIdStack.isEmpty()) {
            return null;
        }
        return (Integer) pageIdStack.peek();
    }

    public BaseSettingsPage currentPage() {
        // Looks up the page for the last child view; null when there is no container, no page, or
        // no registry.
        if (pageContainer == null || pageContainer.getChildCount() == 0 || pageRegistry == null) {
            return null;
        }
        View currentPageView = pageContainer.getChildAt(pageContainer.getChildCount() - 1);
        return pagesByView().get(currentPageView);
    }

    public void pushPage(int pageId) {
        // The push is animated only when some page is already showing; the very first push has
        // nothing to animate from.
        pushPageInternal(pageId, pageContainer.getChildCount() > 0);
    }

    public void popPage(IndexedTaskRunnable callback) {
        transition.cancel();
        int pageCount = pageContainer.getChildCount();
        // popPage never removes the last remaining page view.
        if (pageCount <= 1) {
            return;
        }
        Integer closedPageId = currentPageId();
        View closedPageView = pageContainer.getChildAt(pageCount - 1);
        // The closed page is removed from the registry and detached before its view leaves the
        // container.
        BaseSettingsPage closedPage = pagesByView().remove(closedPageView);
        if (closedPage != null) {
            closedPage.detachFrom();
        }
        View restoredPageView = null;
        if (pageCount > 1) {
            restoredPageView = pageContainer.getChildAt(pageCount - 2);
        }
        closedPageView.animate().cancel();
        pageContainer.removeView(closedPageView);
        previousPageView = restoredPageView;
        if (!pageIdStack.isEmpty()) {
            pageIdStack.pop();
        }
        // Leaving the wallpaper page resets MiscUtils' last error.
        if (closedPageId != null && closedPageId == R.string.wall_paper) {
            MiscUtils.resetLastError();
        }
        if (backgroundStack != null && !backgroundStack.isEmpty()) {
            backgroundStack.pop();
        }
        if (colorStack != null && !colorStack.isEmpty()) {
            colorStack.pop();
        }
        if (routeStack != null && !routeStack.isEmpty()) {
            routeStack.pop();
        }
        // The override, route and background are taken from the new stack tops, or null when
        // empty. For example, if the uncovered page had no override, its stacked background is
        // used as is.
        pageColorOverride = (colorStack != null && !colorStack.isEmpty()) ? (Integer) colorStack.peek() : null;
        stackRoute = (routeStack != null && !routeStack.isEmpty()) ? (String) routeStack.peek() : null;
        backgroundColor = (backgroundStack != null && !backgroundStack.isEmpty()) ? (Integer) backgroundStack.peek() : null;
        if (pageColorOverride != null) {
            backgroundColor = resolveBackgroundColor();
            syncStackTop();
        }
        // Only the uncovered view gets the default chrome again, unless there is none, in which
        // case every page view is refreshed.
        if (restoredPageView == null) {
            refreshPageViews();
        } else {
            LauncherUtils5.applyDefaultChrome(restoredPageView);
            LauncherUtils2.recycleViewTree(restoredPageView, false);
        }
        if (!titleStack.isEmpty()) {
            titleStack.pop();
        }
        if (!depthStack.isEmpty()) {
            depthStack.pop();
        }
        if (!titleStack.isEmpty()) {
            // The header shows the uncovered page's title and its stacked subtitle res; if
            // titleStack emptied, it falls back to the launcher settings title.
            setTitle(depthStack.isEmpty() ? 0 : (Integer) depthStack.peek(), (String) titleStack.peek());
        } else {
            setTitle(0, activity.getString(R.string.launcher_settings));
        }
        if (restoredPageView != null) {
            BaseSettingsPage restoredPage = pagesByView().get(restoredPageView);
            if (restoredPage != null) {
                restoredPage.onStart();
            }
        }
        updateHeaderButtons();
        Integer nextPageId = currentPageId();
        // A page id that is not reserved at the top makes gated pages ask for verification again
        // next time.
        if (nextPageId == null || !CliSetupUtils.isReservedResourceId(nextPageId)) {
            databaseReady = false;
        }
        updateBannerVisibility();
        applyCurrentPageStyle();
        DefaultHolder.DEFAULT.onNavigation(activity, AdCategory.PAGE_NAVIGATION);
        Integer currentTopPageId = currentPageId();
        // Returning to the root page schedules a delayed task 350 ms later on the root view.
        if (currentTopPageId != null && currentTopPageId == R.string.dna_setting) {
            binding.rootView.postDelayed(new DelayedTask(28, this), 350L);
        }
        // The callback runs last, after the stacks, header, banner and padding reflect the
        // uncovered page.
        if (callback != null) {
            callback.run();
        }
    }


    public void navigateToPage(int pageId) {
        transition.cancel();
        int resolvedPageId = pageId;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // An id is accepted only if it matches a settings item or a home-screen cell; anything
        // else is ignored.
        boolean hasMatchingEntry = false;
        if (resolvedPageId != 0) {
            RequestContext2[] entries = CompatUtils.settingItems;
            int entryCount = entries.length;
            int index = 0;
            while (true) {
                if (index >= entryCount) {
                    break;
                }
                RequestContext2 entry = entries[index];
                if (entry.previousAttempts == resolvedPageId) {
                    hasMatchingEntry = true;
                    break;
                }
                index++;
            }
        }
        if (!hasMatchingEntry && DesktopItemLookup.findIdForCell(resolvedPageId) == -1) {
            return;
        }
        // For a cell id: if the home page already shows that layer, nothing happens. Otherwise the
        // stack is taken to the home-options page and the cell is pushed, which switches that
        // page's layer.
        if (DesktopItemLookup.findIdForCell(resolvedPageId) != -1) {
            BaseSettingsPage homePage = currentPage();
            if (homePage instanceof FragmentHost) {
                BaseConfigFragment layer = ((FragmentHost) homePage).layerTransition.layer;
                if ((layer == null ? 0 : layer.getStyleId()) == resolvedPageId) {
                    return;
                }
            }
            navigateToPage(R.string.setting_home_options);
            pushPageInternal(resolvedPageId, false);
            return;
        }
        Integer pageIdAtTop = currentPageId();
        if (pageIdAtTop == null || pageIdAtTop != resolvedPageId) {
            int stackIndex = -1;
            // The stack is searched from the top down. For [root, A, B, C] and target A at index
            // 1, C and then B are popped; the child-count check keeps the root.
            for (int i = pageIdStack.size() - 1; i >= 0; i--) {
                Integer id = (Integer) pageIdStack.get(i);
                if (id != null && id == resolvedPageId) {
                    stackIndex = i;
                    break;
                }
            }
            if (stackIndex >= 0) {
                while (pageIdStack.size() - 1 > stackIndex && pageContainer.getChildCount() > 1) {
                    popPage(null);
                }
                return;
            }
            // A page not in the stack replaces only the top page. For example, [root, A, B] with
            // target D becomes [root, A, D]. The push is skipped if the pop already left the
            // target on top.
            if (pageContainer.getChildCount() > 1) {
                popPage(null);
            }
            if (currentPageId() != null && currentPageId() == resolvedPageId) {
                return;
            }
            pushPageInternal(resolvedPageId, false);
            return;
        }
        // Asking for the home-options page while it is already on top clears its layer transition.
        if (resolvedPageId == R.string.setting_home_options) {
            BaseSettingsPage homePage = currentPage();
            if (homePage instanceof FragmentHost) {
                ((FragmentHost) homePage).clearTransitionLayer();
            }
        }
    }
    public void openSettingsPage(Integer resId) {
        // Null and 0 ids are ignored.
        if (resId == null || resId.intValue() == 0) {
            return;
        }
        // Hidden and locked apps are opened through requestGatedPage with their own security
        // checker, never pushed directly.
        if (resId == R.string.hidden_apps_title) {
            requestGatedPage(R.string.hidden_apps_title, hiddenAppsGate, "hidden_apps");
            return;
        }
        if (resId == R.string.locked_apps) {
            requestGatedPage(R.string.locked_apps, lockedAppsGate, "locked_apps");
            return;
        }
        // In debuggable builds, requests for the member-status page are dropped here.
        if (resId == R.string.debug_member_status && CoreApplication.instance.isDebuggable()) {
            return;
        }
        AdCategory adCategory = null;
        // The style pages use the style-selector ad category, and the listed child pages use the
        // child-open category. Any other page is pushed straight away without an ad.
        if (resId == R.string.launcher_style || resId == R.string.launcher_studio_create_setup_title) {
            adCategory = AdCategory.STYLE_SELECTOR;
        } else if (resId == R.string.launcher_style
                || resId == R.string.launcher_studio_create_setup_title
                || resId == R.string.launcher_studio_my_setups_title
                || resId == R.string.launcher_studio_featured_setups_title
                || resId == R.string.setting_home_options
                || resId == R.string.module_page2
                || resId == R.string.wall_paper
                || resId == R.string.dark_mode_setting
                || resId == ResourceIds.PAGE_N
                || resId == R.string.surface_effects
                || resId == R.string.icon
                || resId == R.string.fonts
                || resId == R.string.app_category
                || resId == R.string.notification_dot_settings
                || resId == R.string.setting_device
                || resId == R.string.setting_home_page
                || resId == R.string.home_page_indicator1
                || resId == R.string.folder_settings
                || resId == R.string.folder_shape
                || resId == R.string.small_folder
                || resId == R.string.large_folder
                || resId == R.string.dock
                || resId == R.string.cli_aliases
                || resId == R.string.cli_startup_commands
                || resId == R.string.setting_search_engine
                || resId == R.string.list_style
                || resId == ResourceIds.PAGE_BASE
                || resId == ResourceIds.PAGE_B
                || resId == ResourceIds.PAGE_C
                || resId == ResourceIds.PAGE_D
                || resId == ResourceIds.PAGE_G
                || resId == ResourceIds.PAGE_H
                || resId == ResourceIds.PAGE_I
                || resId == ResourceIds.PAGE_J
                || resId == ResourceIds.PAGE_W
                || resId == ResourceIds.PAGE_U
                || resId == ResourceIds.PAGE_S) {
            adCategory = AdCategory.SETTINGS_SAFE_CHILD_OPEN;
        }
        if (adCategory == null) {
            pushPage(resId);
            return;
        }
        AdManager adManager = DefaultHolder.DEFAULT;
        int pageIdAfterAd = resId;
        // When the interstitial reports it was not shown, the page is pushed right away; otherwise
        // PageOpenAfterAd is handed the page id.
        if (!adManager.showInterstitial(
                activity,
                adCategory,
                AdPlacement.INTERSTITIAL_SETTINGS,
                new PageOpenAfterAd(this, pageIdAfterAd, 0)
        )) {
            pushPage(pageIdAfterAd);
        }
    }

    public void pushPageInternal(int resId, boolean allowTransition) {
        int resolvedPageId = resId;
        // 0 ids are ignored, as are cell ids whose layer cannot be shown.
        if (resolvedPageId == 0) {
            return;
        }
        // Every non-zero push cancels the header transition and clears featureGuideReturnId, so
        // callers that need a return page set it after pushing.
        transition.cancel();
        featureGuideReturnId = 0;

        int cellId = DesktopItemLookup.findIdForCell(resolvedPageId);

        // A cell id first makes sure a FragmentHost home page is on top, pushing the home-options
        // page if needed. Only when the layer differs does it switch the layer and log an open
        // event; no entry is added to the page stacks here.
        if (cellId != -1) {
            if (!(currentPage() instanceof FragmentHost)) {
                pushPageInternal(R.string.setting_home_options, allowTransition);
            }
            BaseSettingsPage currentTopPage = currentPage();
            if (currentTopPage instanceof FragmentHost) {
                FragmentHost homePage = (FragmentHost) currentTopPage;
                BaseConfigFragment layer = homePage.layerTransition.layer;
                if ((layer != null ? layer.getStyleId() : 0) != resolvedPageId) {
                    homePage.switchLayer(resolvedPageId, allowTransition);

                    AnalyticsParam[] eventParams = {
                           LauncherUtils5.makeParam("open", "action"),
                           LauncherUtils5.makeParam(getPageIdentifier(resolvedPageId), "page_id"),
                           LauncherUtils5.makeParam(activity.getString(resolvedPageId), "page_title"),
                           LauncherUtils5.makeParam(pageIdStack.size(), "depth"),
                           LauncherUtils5.makeParam("home_screen_layer", "source")
                    };
                    LauncherUtils5.logEventDirect("dna_settings_page", eventParams);
                    return;
                }
            }
            return;
        }
        // Surface effects opens a separate activity instead of a page in this stack.
        if (resolvedPageId == R.string.surface_effects) {
            openSurfaceEffects();
            return;
        }
        // A reserved page that is already on top is not pushed a second time.
        if (CliSetupUtils.isReservedResourceId(resolvedPageId) && currentPageId() != null && currentPageId().intValue() == resolvedPageId) {
            return;
        }
        int currentChildCount = pageContainer.getChildCount();
        // With no children, getChildAt(-1) returns null, so there is no leaving page to notify.
        View currentPageView = pageContainer.getChildAt(currentChildCount - 1);
        BaseSettingsPage leavingPage = pagesByView().get(currentPageView);
        // The outgoing page is told it is being covered (onStart, as SettingsController2 tells a
        // covered page) before the new view is added above it.
        if (leavingPage != null) {
            leavingPage.onStart();
        }
        int topPadding = computePaddingForPage(resolvedPageId);
        Integer currentTopId;
        // The theme-rail animation is used only for an animated push from the root to the
        // current-theme page; in that case addPageView gets its own animation turned off.
        boolean transitionToThemeCurrent = allowTransition
                && (currentTopId = currentPageId()) != null && currentTopId == R.string.dna_setting
                && resolvedPageId == R.string.settings_current_theme_title;
        // The try/finally clears pendingPageId even if addPageView throws, so later syncStackTop
        // calls are not blocked for good.
        pendingPageId = resolvedPageId;
        try {
            pageRegistry.addPageView(pageContainer, resolvedPageId, topPadding, this, allowTransition && !transitionToThemeCurrent);
        } finally {
            pendingPageId = null;
        }
        previousPageView = pageContainer.getChildAt(pageContainer.getChildCount() - 1);

        BaseSettingsPage newPage = currentPage();
        // The page's getSubtitle text becomes the title, and getTitleRes becomes the subtitle res.
        // An empty subtitle falls back to the string for the page's layout resource, or for the
        // page id when no page was registered.
        int layoutResId = newPage == null ? resolvedPageId : newPage.getLayoutResource();
        int titleResId = newPage == null ? 0 : newPage.getTitleRes();
        String newTitle = newPage == null ? null : newPage.getSubtitle();
        if (TextUtils.isEmpty(newTitle)) {
            newTitle = activity.getString(layoutResId);
        }
        if (transitionToThemeCurrent) {
            // Capture the current header so the theme page can animate from it
            HeaderSnapshot snapshot = transition.headerSnapshot;
            FontAwareTextView titleView = snapshot.titleView;
            ViewGroup snapshotContainer = snapshot.container;
            String previousTitle = titleView.getText().toString();
            View upgradeView = snapshot.upgradeView;
            RectF upgradeBounds;
            // Bounds are recorded only for visible upgrade and badge views; hidden ones stay null
            // in the snapshot.
            if (upgradeView.getVisibility() == View.VISIBLE) {
                upgradeBounds = new RectF();
                AppUtils6.mapRectToAncestor(upgradeView, snapshotContainer, null, upgradeBounds);
            } else {
                upgradeBounds = null;
            }
            View badgeView = snapshot.badgeView;
            RectF badgeBounds;
            if (badgeView.getVisibility() == View.VISIBLE) {
                badgeBounds = new RectF();
                AppUtils6.mapRectToAncestor(badgeView, snapshotContainer, null, badgeBounds);
            } else {
                badgeBounds = null;
            }
            ViewCollection movingViews = new ViewCollection(0);
            movingViews.add(snapshot.titleBlock, titleView, badgeView);
            snapshot.pendingSnapshot = new TransitionSnapshot(previousTitle, upgradeBounds, badgeBounds, movingViews, 20);
        }
        setTitle(titleResId, newTitle);
        // The stacks are pushed after the view is added, matching the order popPage pops them. The
        // color stacks are pushed only when all three exist, which initialize ensures.
        titleStack.push(newTitle);
        depthStack.push(titleResId);
        pageIdStack.push(resolvedPageId);
        if (backgroundStack != null && colorStack != null && routeStack != null) {
            backgroundStack.push(backgroundColor);
            colorStack.push(pageColorOverride);
            routeStack.push(stackRoute);
        }
        updateHeaderButtons();
        AnalyticsParam[] eventParams = {
                LauncherUtils5.makeParam("open", "action"),
                LauncherUtils5.makeParam(getPageIdentifier(resolvedPageId), "page_id"),
                LauncherUtils5.makeParam(newTitle, "page_title"),
                LauncherUtils5.makeParam(pageIdStack.size(), "depth"),
                LauncherUtils5.makeParam(currentChildCount > 0 ? "settings_child" : "settings_root", "source")
        };
        LauncherUtils5.logEventDirect("dna_settings_page", eventParams);
        updateBannerVisibility();
        applyCurrentPageStyle();
        // The page-navigation ad hook runs only for pushes above an existing page, never for the
        // root push.
        if (currentChildCount > 0) {
            DefaultHolder.DEFAULT.onNavigation(activity, AdCategory.PAGE_NAVIGATION);
        }
        if (!transitionToThemeCurrent) {
            return;
        }
        int newChildCount = pageContainer.getChildCount();
        ThemeRailTransition railTransition = transition;
        // The transition animates from the page just covered to the new top page.
        View fromView = pageContainer.getChildAt(newChildCount - 2);
        View toView = pageContainer.getChildAt(newChildCount - 1);
        railTransition.cancel();
        View railRoot = railTransition.rootView;
        // Unless animations are disabled, the run's fading views start fully transparent and its
        // anchor fully opaque. State 2 is set and the first step is scheduled on the root view's
        // frames.
        if (!ThemeRailTransition.isAnimationDisabled(railRoot.getContext())) {
            TransitionRun run = new TransitionRun(railTransition, fromView, toView, null, null, null);
            railTransition.prepare(run);
            View[] fadingViews = run.fadingViews;
            for (View view : fadingViews) {
                view.setAlpha(0.0f);
            }
            run.anchorView.setAlpha(1.0f);
            railTransition.activeRun = run;
            railTransition.state = 2;
            run.frameHandle = FrameScheduler.schedule(railRoot, new TransitionStep(0, railTransition));
        }
    }

    public void resumePageOfType(int pageIndex, Class<?> pageType) {
        // An index outside the container is ignored. The page must be of the given type to get
        // onStart and then onShow.
        if (pageIndex < 0 || pageIndex >= pageContainer.getChildCount()) {
            return;
        }
        View pageView = pageContainer.getChildAt(pageIndex);
        BaseSettingsPage page = pagesByView().get(pageView);
        if (page != null && pageType.isInstance(page)) {
            page.onStart();
            page.onShow();
        }
    }

    private String getPageIdentifier(int pageId) {
        try {
            // For example, R.string.wall_paper gives its entry name "wall_paper"; an id without a
            // resource falls back to a string built from the id with "res_".
            return activity.getResources().getResourceEntryName(pageId);
        } catch (Exception ex) {
            return ConcatHelpers.concatIntString(pageId, "res_");
        }
    }

    public void requestGatedPage(int pageId, DeviceSecurityChecker securityChecker, String permissionName) {
        // While a gated request is pending, further requests are dropped.
        if (pendingPermissionPage != null) {
            return;
        }
        // When the database is not marked ready, the permission request is logged and the security
        // checker verifies first. Otherwise the page is opened through a background database task.
        if (!databaseReady) {
            pendingPermissionPage = pageId;
            LauncherUtils5.logEventDirect("dna_permission_event", 
                    LauncherUtils5.makeParam(permissionName, "permission"), 
                    LauncherUtils5.makeParam("request", "action"), 
                    LauncherUtils5.makeParam("settings_page", "source"));
            securityChecker.verify(new TaggedHolder2(this, permissionName, pageId, 21));
            return;
        }
        pendingPermissionPage = pageId;
        LauncherDatabase.runOnBackground(new DatabasePageOpener(pageId, this));
    }

    public void openSurfaceEffects() {
        Activity launcherActivity = activity;
        if (launcherActivity.isFinishing() || launcherActivity.isDestroyed()) {
            return;
        }
        Intent intent = new Intent(launcherActivity, SurfaceEffectsActivity.class);
        // Both the intent flag and overridePendingTransition(0, 0) are used, so the activity
        // switch runs without an animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        launcherActivity.startActivity(intent);
        launcherActivity.overridePendingTransition(0, 0);
    }


    public void hideCover() {
        if (coverView == null || coverView.getParent() == null) {
            return;
        }
        // topChildIndex is only a 0 or 1 flag for whether the cover holds a popup; the last child,
        // the popup, fades to transparent over 300 ms.
        int topChildIndex = coverView.getChildCount() > 0 ? 1 : 0;
        View coverChild = topChildIndex != 0 ? coverView.getChildAt(coverView.getChildCount() - 1) : null;
        if (coverChild != null) {
            AnimationHelper.animateAlpha(0.0f, coverChild, 300, null);
        }
        // The cover color fades back to transparent over 300 ms, and CoverAnimationListener gets
        // the animation's callbacks.
        AnimationHelper.animateColor(coverView,
                activity.getColor(R.color.common_cover),
                activity.getColor(R.color.transparent),
                300,
                new CoverAnimationListener(22, this)).start();
    }
}
