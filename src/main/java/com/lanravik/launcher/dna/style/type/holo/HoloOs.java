/*
 * Lays out a home screen built from a HoloView, a DNA widget, a bottom bar holding back and search
 * buttons, and an AlphabetView app board. initData2 looks the views up, and postInit then wires
 * the button clicks, sets the bar margin and configures the board as hidden. onSizeChanged sizes
 * the HoloView and the bar from the current width and height. Tapping search fades the board in
 * and hides the other three views, and hideAlphabet does the reverse when a page scroll starts,
 * shortcuts change or the home key is pressed. updateData reloads the board's data, and
 * onScrollBarUpdate restyles it from the app-library preferences.
 */
package com.lanravik.launcher.dna.style.type.holo;

import event.LauncherEvents;
import screen.ScreenMetrics;

import sizing.LayoutSizer;

import callback.ActionCallback;
import card.Card;
import cardregistry.CardRegistry;
import card.PageHost;

import util.EventLogger;

import anim.Interpolators;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.service.notification.StatusBarNotification;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.style.type.alphabetical.view.MinimalHost;
import com.lanravik.launcher.dna.style.type.classical.view.item.HoloDnaWidget;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.module.lib.HoloView;

import java.util.HashSet;
import java.util.Set;

import minimallist.ItemData;

import listener.OnBackListener;
import listener.OnScrollListener;


import repository.AppSyncManager;
import com.lanravik.launcher.dna.user.UserSettings;

import widget.WidgetInfo;

public class HoloOs extends BaseOs implements View.OnClickListener,
        OnScrollListener, OnBackListener, AlphabetView.ExtraListener {
    public Set itemSet = new HashSet();
    public View bottomView;
    public HoloView holoView;
    public ImageView searchButton;
    public ImageView backButton;
    public HoloDnaWidget dnaWidget;
    public AlphabetView alphabetView;
    /**
     * Created in initData2 and given a new size from EventLogger.computeSize on every size change.
     */
    public LayoutSizer layoutSizer;
    /**
     * Stays null until the first updateData call, and that null check is what stops later calls
     * from registering another listener.
     */
    private UserSettings.SettingsListener settingsListener;

    public HoloOs(Context context) {
        super(context);
    }

    @Override
    public Boolean isDrawerOs() {
        return null;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.launcher_holo_layout;
    }

    public void performAction(int type, ActionCallback callback) {
    }

    @Override
    public void onPageReady() {
    }

    public void onItemData(ItemData data) {
    }

    @Override
    public void onPageChanged(PageType pageType) {
    }

    @Override
    public void onScrolled(int orientation, float delta, float total, ActionCallback callback) {
    }

    @Override
    public void onPageScrollStart() {
        // Starting a page scroll brings the home views back and closes the app board if it is
        // open.
        hideAlphabet();
    }

    @Override
    public void onPageScrollEnd() {
    }

    @Override
    public void onWidgetsChanged() {
    }

    @Override
    public void onBindData(PageHost currentHost) {
    }

    @Override
    public void setDockVisible(boolean visible) {
    }

    @Override
    public void setWidgetsVisible(boolean visible) {
    }

    @Override
    public void onPackageChanged(String pkg) {
    }

    @Override
    public void updateData() {
        // The settings listener is registered only on the first call.
        alphabetView.loadData();
        if (settingsListener == null) {
            settingsListener = new UserSettings.SettingsListener() {
            };
            UserSettings.getInstance().addListener(settingsListener);
        }
    }

    @Override
    public void onAppsChanged() {
    }

    @Override
    public void loadInitialData(LoadingCallback callback) {
        AppSyncManager.getInstance().sync(100, true, new AppSyncManager.AppSyncCallback() {
        });
    }

    @Override
    public void onShortcutsChanged() {
        // A shortcut change also closes the app board, in the same way as a page scroll or the
        // home key.
        hideAlphabet();
    }

    @Override
    public void onIconPackChanged() {
    }

    @Override
    public void addDnaWidget(WidgetInfo widgetInfo, float touchX, float touchY, ActionCallback callback) {
    }

    @Override
    public void onInsetsChanged() {
        // Resets the bottom bar's margin to the same 4 dp that postInit sets; the cast assumes
        // bottomView sits inside a FrameLayout.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
        params.bottomMargin = ScreenMetrics.getInstance().dp(4);
        bottomView.setLayoutParams(params);
    }

    @Override
    public void setAnimationRunning(boolean running) {
    }

    @Override
    public void onBlurHeaderHidden() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onNotificationChanged(boolean removed, StatusBarNotification sbn) {
    }

    public void onUpdate() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onPageSwitched(PageType pageType) {
    }

    @Override
    public void onWidgetAdded(AppWidgetProviderInfo widgetInfo) {
    }

    @Override
    public void onShortcutAdded(ShortcutInfo shortcut) {
    }

    @Override
    public void onSettingsChanged() {
    }

    @Override
    public void onDeviceChanged() {
    }

    public void onAction() {
    }

    @Override
    public void onLayoutRefresh() {
    }

    @Override
    public void onHomeReset() {
    }

    @Override
    public void initData2() {
        // These lookups must run before postInit, onInsetsChanged, onSizeChanged and the board
        // helpers, because all of them dereference these fields without null checks.
        bottomView = findViewById(R.id.botView);
        holoView = findViewById(R.id.holoView);
        layoutSizer = new LayoutSizer();

        dnaWidget = findViewById(R.id.dnaWidget);
        backButton = findViewById(R.id.btnBack);
        searchButton = findViewById(R.id.btnSearch);
        alphabetView = (AlphabetView) findViewById(R.id.appBoard);
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void hideTopView() {
    }

    public void onGlobalViewAdded() {
    }

    @Override
    public void onLauncherEvent(LauncherEvents.Event event) {
    }

    public void onItemAction(int type, ActionCallback callback) {
    }

    public void onCardUpdated(Card card) {
    }

    @Override
    public void postInit() {
        // BaseOs's own postInit runs first; the code after it relies on initData2 having already
        // filled the view fields.
        super.postInit();

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
        params.bottomMargin = ScreenMetrics.getInstance().dp(4);
        bottomView.setLayoutParams(params);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        // Touch sensitivity is set only after HoloView has been laid out, through the afterLayout
        // callback.
        EventLogger.afterLayout(holoView, new ActionCallback() {
            @Override
            public void onAction() {
                holoView.setTouchSensitivity(50);
            }
        });
        // The board is configured and then hidden with GONE, so only the search button brings it
        // in; its mini bar is removed.
        alphabetView.setBoardTag(-4);
        alphabetView.setOnExtraListener(this);
        alphabetView.setVisibility(View.GONE);
        alphabetView.removeMiniBar();
    }

    @Override
    public void onResumeAnimation() {
    }

    public void onIndexAction(int type, ActionCallback callback) {
    }

    @Override
    public void onPauseAnimation() {
    }

    @Override
    public void enterEditMode() {
    }

    @Override
    public void bindPages(LoadingCallback loadingCallback, ActionCallback actionCallback) {
    }

    @Override
    public void openPageManagement() {
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            // Back is forwarded only when a home notifier is set; otherwise the tap does nothing.
            if (homeNotifier != null) {
                homeNotifier.onBackClick();
            }
        } else if (v == searchButton) {
            // Visibility is set to VISIBLE before the fade-in so the animation has something to
            // show; the three home views are hidden together, and hideAlphabet reverses this.
            alphabetView.setVisibility(View.VISIBLE);
            Interpolators.fadeIn(alphabetView);
            Interpolators.hideViews(dnaWidget, holoView, bottomView);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutSizer.update(EventLogger.computeSize(w, h));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bottomView.getLayoutParams();
        // The bar height is three quarters of the computed size, truncated to an int, so a
        // computed 400 gives 300.
        params.height = (int) (EventLogger.computeSize(w, h) * 0.75f);
        // The widget shows only when the view is taller than it is wide; a square or landscape
        // size hides it.
        dnaWidget.setVisibility(w < h ? View.VISIBLE : View.GONE);

        FrameLayout.LayoutParams holoViewParams = (FrameLayout.LayoutParams) holoView.getLayoutParams();
        // HoloView becomes a square whose side is min(w, h).
        holoViewParams.width = Math.min(w, h);
        holoViewParams.height = holoViewParams.width;
        // The square is centred in the height left after a 2 dp offset: for 1080 by 1920 with
        // dp(2) at 6 px, the side is 1080 and the top margin is 6 + (1920 - 1080 - 6) / 2 = 423.
        holoViewParams.topMargin = ScreenMetrics.getInstance().dp(2) + (h - holoViewParams.height - ScreenMetrics.getInstance().dp(2)) / 2;
        // Applying the params in a posted runnable moves the setLayoutParams calls, and the layout
        // requests they make, out of the pass that delivered onSizeChanged.
        post(new Runnable() {
            @Override
            public void run() {
                holoView.setLayoutParams(holoViewParams);
                bottomView.setLayoutParams(params);
            }
        });
    }

    @Override
    public void onLauncherStop() {
    }

    @Override
    public void onItemSelected(CardRegistry.Visitor cardVisitor) {
    }

    @Override
    public void openSettingsDialog() {
    }

    @Override
    public void onHomeShown() {
    }

    public void onShortcutMoved(ShortcutInfo shortcut, float touchX, float touchY) {
    }

    @Override
    public void onScrollBarUpdate() {
        // Reapplies the board's look from AppLibraryPrefs in this order: the drawer style, the
        // layout type for the HOLO style, the board alignment, and finally the mini-host style on
        // every MinimalHost the board holds.
        alphabetView.applyLibStyle(AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_HOLO_DRAWER));
        alphabetView.setLayoutType(AppLibraryPrefs.getInstance().getStyleType(LauncherStyle.HOLO));
        alphabetView.setBoardAlign(AppLibraryPrefs.getInstance().getBoardAlign());
        alphabetView.forEachMinimalHost(new AlphabetView.HostCallback() {
            @Override
            public void onHost(MinimalHost host) {
                host.updateStyle(AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_MINI_HOST));
            }
        });
    }

    @Override
    public void setAnimationEnable(boolean enable) {
    }

    @Override
    public void setDockEnable(boolean enable) {
    }

    @Override
    public void setScrollBarEnable(boolean enable) {
    }

    @Override
    public void setWallpaperScrollEnable(boolean enable) {
    }

    public void attachCallback(ActionCallback callback) {
    }

    @Override
    public int getCurrentPageIndex() {
        return 0;
    }

    @Override
    public void setCurrentPageIndex(int page) {
    }

    @Override
    public ViewGroup getContentLayout() {
        return null;
    }

    @Override
    public boolean needsBlurUpdate() {
        return false;
    }

    @Override
    public void onWallpaperChanged() {
    }

    public void onItemChanged(ItemData item) {
    }

    @Override
    public void applyMainHostAlpha(float alpha) {
    }

    @Override
    public void onLauncherStart() {
    }

    public void onConfigChanged() {
    }

    @Override
    public boolean isEditMode() {
        return false;
    }

    @Override
    public void dismissPopups() {
    }

    @Override
    public Boolean isPageLocked() {
        return null;
    }

    @Override
    public void onHomePressed() {
        // The home key closes the app board by the same path as a page scroll.
        hideAlphabet();
    }

    /**
     * Returns true when the board takes the request. While its search is showing, nothing is
     * hidden and true comes back. An open board is faded out and the home views are restored.
     * False means the board was already gone.
     */
    private boolean hideAlphabet() {
        if (alphabetView.isSearchShowing()) {
            return true;
        }
        if (alphabetView.getVisibility() == View.VISIBLE) {
            Interpolators.showViews(dnaWidget, holoView, bottomView);
            Interpolators.fadeOut(alphabetView, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // animate() returns the same animator for this view on every call, so the
                    // listener is cleared here to stop it firing again on a later animation of the
                    // board.
                    alphabetView.animate().setListener(null);
                    alphabetView.setVisibility(View.GONE);
                }
            });
            return true;
        }
        return false;
    }
}
