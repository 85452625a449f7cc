/*
 * Builds the launcher's settings sheet. initViews inflates the layout, caches each row and sends
 * row clicks to onClick. From there a click launches a settings activity, opens a dialog, sends a
 * text command through KeyboardUtils, or swaps a lazily built sub-page into pageContainer. show
 * and hideWithCallback slide the scroll list in and out while animating the dim background colour,
 * and the hide disables touches and later posts hideRunnable. Row visibility and descriptions are
 * recomputed from AppSettings and ThemeColorManager in initViews, on window focus and on data
 * refresh. A rewarded-ad path adds to the stored time limit through AdRewardCallback and enforces
 * a six-hour cooldown after every second reward.
 */
package com.lanravik.launcher.dna.ui;

import callback.ActionCallback;
import callback.RenderingListener;

import screen.ScreenMetrics;

import util.BitmapUtils;
import util.DensityUtils;
import util.IconTintUtils;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.core.utils.Logger;
import util.PermissionUtils;
import util.ViewHitUtil;

import share.ShareHelper;

import stats.StatsManager;

import ads.AdManager;

import anim.Interpolators;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.BaseFrameLayout;
import com.lanravik.launcher.dna.style.base.i.DarkModeAutoOption;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.setting.AboutActivity;
import com.lanravik.launcher.setting.AppCategorySetting;
import com.lanravik.launcher.setting.AppDrawerSetting;
import com.lanravik.launcher.setting.DisplayAndTouch;
import com.lanravik.launcher.setting.GestureActivity;
import com.lanravik.launcher.setting.MenuItems;
import com.lanravik.launcher.setting.PermissionListActivity;
import com.lanravik.launcher.setting.SearchConfigActivity;
import com.lanravik.launcher.setting.hideLock.LockSettingActivity;
import com.lanravik.launcher.setting.hideLock.PatternEntranceActivity;
import com.lanravik.launcher.wallpaper.WallPaperReaderActivity;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import theme.SeekBarTouchTracker;

import analytics.AdTracker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SettingView extends BaseFrameLayout implements View.OnClickListener, RenderingListener {
    /**
     * Weak reference to the dark-mode sub-page; once it has been cleared, showDarkModePage builds
     * a fresh page instead of reusing the old one.
     */
    public WeakReference<DarkModeSettingView> darkModeViewRef;
    // Layout references
    public View rootView;
    /**
     * Holds the settings list; its translationY parks it below the bottom inset while hidden and
     * returns to 0 when shown.
     */
    public NestedScrollView scrollView;
    /**
     * Holds at most one sub-page at a time, because every show method clears it before adding;
     * hideWithCallback treats child 0 as that page.
     */
    public FrameLayout pageContainer;
    public LinearLayoutCompat containerLayout;

    // Setting rows
    public FrameLayout adRow, tipRow, shareRow, systemSettingsRow;
    /**
     * Visible only while the stored time limit is positive; its text is set by
     * updateTimeLimitText.
     */
    public TextView timeLimitText;
    public FrameLayout permissionRow;

    /**
     * Tinted green or red by updateStyleIcon, depending on AppSettings.isIconActive.
     */
    public ImageView styleIcon;

    public FrameLayout styleRow;
    public TextView styleText;

    public FrameLayout customRow;
    public FrameLayout dockRow;
    public FrameLayout pageManagementRow;
    public FrameLayout darkModeRow;
    public TextView darkModeText;
    public FrameLayout gestureRow;
    public FrameLayout panelRow;
    public FrameLayout wallpaperRow;

    public FrameLayout lockRow, searchRow, displayRow, appDrawerRow, categoryRow, patternRow, appDrawerAltRow;

    public FrameLayout promoRow, menuRow, rateRow, aboutRow, feedbackRow;
    public FrameLayout rebootRow;

    /**
     * Duration in milliseconds shared by every slide and colour animation here; it is static, so
     * changing it affects all instances at once.
     */
    public static int animDuration = 550;

    /**
     * Sub-pages are created on first use and then kept, so each keeps its view state when the user
     * switches between pages.
     */
    public CustomSettingView customSettingView;
    public PanelSettingView panelSettingView;
    public DockSettingView dockSettingView;

    /**
     * Counts rewards granted since the cooldown was last restarted; the second one stamps the
     * last-ad time and resets this count to 0.
     */
    public int rewardClickCount;
    /**
     * Created once by showAd and reused for every later load.
     */
    public AdManager adHelper;
    public InterstitialAd interstitialAd;

    /**
     * Created once and attached in initThemeHelper; releaseThemeHelper dereferences it, so
     * initThemeHelper must have run first.
     */
    public SeekBarTouchTracker themeController;

    /**
     * Built on first use; while it is open, hideWithCallback refuses to hide this view.
     */
    public BottomSelectorDialog wallpaperDialog;

    /**
     * Posted by hideWithCallback two minutes after a hide finishes; show cancels it, so a view
     * reopened within that window is not removed.
     */
    public Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            removeSelf();
        }
    };

    public SettingView(Context context) {
        super(context);
    }

    /**
     * Registers this view as the single click listener, so onClick must tell rows apart by
     * identity.
     */
    private void setOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    public final void showTips() {
    }

    /**
     * The argument is multiplied by 1440 before being stored, while the toast shows the unscaled
     * value; updateTimeLimitText divides by 1440 again. Example: an argument of 3 adds 4320 to the
     * time limit, which then displays as 3.
     */
    public void addRewardMinutes(int minutes) {
        String minuteText = getResources().getQuantityString(R.plurals.time_limit_minutes, minutes, minutes);
        String message = getResources().getString(R.string.msg_reward_minutes, minuteText);
        Logger.toastText(message);

        int timeCount = minutes * 1440;
        AppSettings.getInstance().addTimeLimit(timeCount);
        updateStyleIcon();
        updateTimeLimitText();
        rewardClickCount++;

        // Only every second reward stamps the last-ad time, which starts the six-hour cooldown
        // checked in onClick; the first reward of a pair leaves the cooldown untouched.
        if (rewardClickCount >= 2) {
            AppSettings.getInstance().setLastAdTime(System.currentTimeMillis());
            rewardClickCount = 0;
        }
    }

    /**
     * Visibility is switched in onAnimationStart, so the view keeps its old visibility until the
     * slide actually begins. The target translation of 0 undoes the off-screen offset set in
     * initViews and hideWithCallback.
     */
    public final void slideInView(View view) {
        view.animate()
                .translationY(0)
                .setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        view.setVisibility(VISIBLE);
                    }
                })
                .setInterpolator(Interpolators.DEFAULT)
                .start();
    }

    /**
     * With automatic mode on, the text is the source label, then " • ", then the light or dark
     * label. Example: automatic by battery while night mode is active gives the battery label, the
     * separator, then the dark label.
     */
    public final void updateDarkModeDesc() {
        StringBuilder contentBuilder = new StringBuilder();

        if (ThemeColorManager.getInstance().isDarkModeAuto()) {
            DarkModeAutoOption autoMode = DarkModeAutoOption.valueOf(ThemeColorManager.getInstance().getDarkModeOption());

            if (autoMode == DarkModeAutoOption.SYSTEM) {
                contentBuilder.append(getContext().getString(R.string.auto_system));
            } else if (autoMode == DarkModeAutoOption.BATTERY) {
                contentBuilder.append(getContext().getString(R.string.auto_battery));
            } else if (autoMode == DarkModeAutoOption.SUNSET_TO_SUNRISE) {
                contentBuilder.append(getContext().getString(R.string.auto_location));
            } else if (autoMode == DarkModeAutoOption.CUSTOM) {
                contentBuilder.append(getContext().getString(R.string.auto_custom));
            } else {
                // Any automatic option other than the four handled here throws, so a new enum
                // value needs its own branch.
                throw new RuntimeException("updateDarkModeDesc err : " + autoMode);
            }

            contentBuilder.append(" • ");
        }

        // The light or dark label comes from App.isNightMode rather than from the auto option, so
        // it shows the mode actually in effect.
        String darkMode = App.getInstance().isNightMode(getContext()) ?
                getContext().getString(R.string.theme_dark) :
                getContext().getString(R.string.theme_light);
        contentBuilder.append(darkMode);
        darkModeText.setText(contentBuilder.toString());
    }

    public final void updateStyleIcon() {
        IconTintUtils.tint(getContext(), styleIcon,
                AppSettings.getInstance().isIconActive() ? R.color.green : R.color.red);
    }

    /**
     * An out-of-range stored index is repaired by storing the classic style and showing the first
     * option. Example: with two style names and a stored index of 5, the index is reset and
     * options[0] is shown.
     */
    public final void updateStyleText() {
        String[] options = getResources().getStringArray(R.array.launcher_styles);
        int styleIndex = AppSettings.getInstance().getStyleIndex();

        if (styleIndex < options.length) {
            styleText.setText(options[styleIndex]);
        } else {
            AppSettings.getInstance().setStyleIndex(LauncherStyle.CLASSIC.getStyle());
            styleText.setText(options[0]);
        }
    }

    /**
     * The stored value is turned into whole units by dividing by 1440 and rounding up. Example:
     * 2000 gives 1 with remainder 560, so 2 is shown; 2880 divides exactly and shows 2.
     */
    public final void updateTimeLimitText() {
        int minutes = AppSettings.getInstance().getTimeLimit();
        if (minutes > 0) {
            timeLimitText.setVisibility(VISIBLE);
            int totalMinutes = minutes / 1440;
            if ((minutes % 1440) != 0) totalMinutes += 1;
            timeLimitText.setText(getResources().getQuantityString(
                    R.plurals.time_limit_minutes, totalMinutes, totalMinutes));
        } else {
            // A zero or negative limit hides the text.
            timeLimitText.setVisibility(GONE);
        }
    }

    @Override
    public void initThemeHelper() {
        if (themeController == null) {
            themeController = new SeekBarTouchTracker();
        }
        themeController.attach(this);
    }

    @Override
    public void initData2() {
        // Hides whichever app drawer row does not belong to the current style.
        hideStyleSpecificRow();
    }

    @Override
    public void initViews() {
        setId(R.id.setting);
        StatsManager.getInstance().update();

        // Inflates into this view, so every findViewById call below resolves against this layout
        // and must come after it.
        LayoutInflater.from(getContext()).inflate(R.layout.view_setting, this);

        rootView = findViewById(R.id.setting_bg);
        // Tapping rootView sends the back command; see the last branch of onClick.
        setOnClickListeners(rootView);

        scrollView = findViewById(R.id.setting_view);
        pageContainer = findViewById(R.id.page_frame);
        containerLayout = findViewById(R.id.settings_container);

        permissionRow = findViewById(R.id.missing_permission);
        tipRow = findViewById(R.id.setting_tips);
        styleIcon = findViewById(R.id.app_style_icon);
        shareRow = findViewById(R.id.setting_share_social);
        systemSettingsRow = findViewById(R.id.setting_system);
        setOnClickListeners(permissionRow, tipRow, shareRow, systemSettingsRow);

        timeLimitText = findViewById(R.id.setting_time_limit);
        // Each description is refreshed as soon as its view is found, because the update helpers
        // dereference these fields.
        updateTimeLimitText();

        styleRow = findViewById(R.id.app_style);
        styleText = findViewById(R.id.theme_style_desc);
        setOnClickListeners(styleRow);

        updateStyleText();

        darkModeText = findViewById(R.id.dark_mode_desc);
        updateDarkModeDesc();

        customRow = findViewById(R.id.custom);
        dockRow = findViewById(R.id.dock_setting);
        pageManagementRow = findViewById(R.id.page_management);
        appDrawerRow = findViewById(R.id.app_drawer);
        // The dock and page management rows are shown only in the classic style.
        if (AppSettings.getInstance().getStyleIndex() == LauncherStyle.CLASSIC.getStyle()) {
            BitmapUtils.showViews(dockRow, pageManagementRow);
        } else {
            BitmapUtils.hideViews(dockRow, pageManagementRow);
        }
        darkModeRow = findViewById(R.id.dark_mode);
        panelRow = findViewById(R.id.panel_setting);
        gestureRow = findViewById(R.id.gesture);
        wallpaperRow = findViewById(R.id.wallpaper);
        setOnClickListeners(customRow, dockRow, pageManagementRow, appDrawerRow, darkModeRow, panelRow, gestureRow, wallpaperRow);

        lockRow = findViewById(R.id.lock_app);
        searchRow = findViewById(R.id.search);
        displayRow = findViewById(R.id.display_and_touch);
        appDrawerAltRow = findViewById(R.id.app_drawer_alt);
        categoryRow = findViewById(R.id.category);
        patternRow = findViewById(R.id.pattern_entrance);
        setOnClickListeners(lockRow, searchRow, displayRow, appDrawerAltRow, categoryRow, patternRow);

        adRow = findViewById(R.id.watch_ad);
        promoRow = findViewById(R.id.promotion);
        menuRow = findViewById(R.id.menu);
        rateRow = findViewById(R.id.setting_rate);
        aboutRow = findViewById(R.id.about);
        setOnClickListeners(adRow, promoRow, menuRow, rateRow, aboutRow);
        // The ad row is hidden here once the user is ad-free; updateVisibility never touches it,
        // so it stays hidden.
        if (AppSettings.getInstance().isAdFree()) {
            adRow.setVisibility(GONE);
        }

        feedbackRow = findViewById(R.id.feedback);
        rebootRow = findViewById(R.id.reboot);
        setOnClickListeners(feedbackRow, rebootRow);

        // Insets 1 to 4 fill the array applyMargins reads. Indexes 0 and 2 set the width and side
        // margins, index 1 the top margin and index 3 the bottom margin.
        applyMargins(new int[]{
                ScreenMetrics.getInstance().getInset(1),
                ScreenMetrics.getInstance().getInset(2),
                ScreenMetrics.getInstance().getInset(3),
                ScreenMetrics.getInstance().getInset(4)
        });

        // Parks the list below the screen so the first show slides it up. Before layout the height
        // is 0, so the screen height is used instead, plus the bottom inset.
        scrollView.setTranslationY(
                (scrollView.getHeight() == 0 ? ScreenMetrics.getInstance().getScreenHeight() : scrollView.getHeight())
                        + ScreenMetrics.getInstance().getInset(4));

        // Starts at grey_dim, the colour that fadeInBackground animates from.
        rootView.setBackgroundColor(getContext().getResources().getColor(R.color.grey_dim));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While disabled, touches are consumed without reaching any child, so rows cannot be
        // tapped during the exit that hideWithCallback starts with setEnabled(false).
        if (!isEnabled()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        updateDarkModeDesc();
    }

    @Override
    public void releaseThemeHelper() {
        themeController.detach(this);
    }

    @Override
    public void postInit() {
        updateStyleIcon();

        // Clip each settings card to a rounded outline
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
            View child = containerLayout.getChildAt(i);
            child.setClipToOutline(true);
            child.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    Rect bounds = new Rect();
                    view.getDrawingRect(bounds);
                    float radius = DensityUtils.getDimen(R.dimen.card_radius);
                    outline.setRoundRect(bounds, radius);
                }
            });
        }
    }

    public final void showMenuAction() {
    }

    /**
     * The reboot command is sent only on confirm; cancel just dismisses the dialog.
     */
    public final void showRebootDialog() {
        new MaterialAlertDialogBuilder(getContext(), R.style.AppTheme)
                .setTitle(R.string.reboot)
                .setMessage(R.string.dialog_reboot_desc)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                KeyboardUtils.sendCommand(getContext(), "reboot");
                            }
                        })
                .setNegativeButton(R.string.cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .show();
    }

    public final void fadeInBackground(View bgView) {
        ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofInt(bgView, "backgroundColor",
                getContext().getResources().getColor(R.color.grey_dim),
                getContext().getResources().getColor(R.color.theme_dim));
        backgroundColorAnimator.setDuration(animDuration);
        // ArgbEvaluator blends each colour channel separately; interpolating the packed int
        // directly would pass through unrelated colours.
        backgroundColorAnimator.setEvaluator(new ArgbEvaluator());
        backgroundColorAnimator.setInterpolator(Interpolators.DEFAULT);
        backgroundColorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                bgView.setVisibility(VISIBLE);
            }
        });
        backgroundColorAnimator.start();
    }

    @Override
    public void onClick(View view) {
        // Checks run in order and compare by identity; appDrawerRow and appDrawerAltRow lead to
        // the same activity.
        if (view == permissionRow) {
            BaseActivity.launch(getContext(), PermissionListActivity.class);
        } else if (view == tipRow) {
            showTips();
        } else if (view == shareRow) {
            AdTracker.trackShare();
            openSharePage();
        } else if (view == systemSettingsRow) {
            openSystemSettings();
        } else if (view == styleRow) {
            new MaterialAlertDialogBuilder(getContext(), R.style.AppTheme)
                    .setTitle(R.string.menu_app_style)
                    .setItems(R.array.launcher_styles,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Items 0 and 1 map to the classic and minimalism styles. Any
                                    // other position leaves the index unchanged, yet the text is
                                    // still refreshed and the switch command still sent.
                                    if (which == 0) {
                                        AppSettings.getInstance().setStyleIndex(LauncherStyle.CLASSIC.getStyle());
                                    } else if (which == 1) {
                                        AppSettings.getInstance().setStyleIndex(LauncherStyle.MINIMALISM.getStyle());
                                    }
                                    updateStyleText();
                                    KeyboardUtils.sendCommand(getContext(), "switch");
                                }
                            })
                    .show();
        } else if (view == customRow) {
            showCustomSettings();
        } else if (view == dockRow) {
            showDockSettings();
        } else if (view == pageManagementRow) {
            // The page management command goes out at once, while the system UI update waits until
            // this view has finished hiding. If hideWithCallback returns early (dialog open,
            // already gone, or a sub-page closed), the callback never runs.
            hideWithCallback(new ActionCallback() {
                @Override
                public void onAction() {
                    KeyboardUtils.sendCommand(getContext(), "update_sys_ui");
                }
            });
            KeyboardUtils.sendCommand(getContext(), "page_management");
        } else if (view == darkModeRow) {
            showDarkModePage();
        } else if (view == panelRow) {
            showPanelSettings();
        } else if (view == gestureRow) {
            BaseActivity.launch(getContext(), GestureActivity.class);
        } else if (view == wallpaperRow) {
            showWallpaperDialog();
        } else if (view == lockRow) {
            BaseActivity.launch(getContext(), LockSettingActivity.class);
        } else if (view == searchRow) {
            BaseActivity.launch(getContext(), SearchConfigActivity.class);
        } else if (view == displayRow) {
            openDisplaySettings();
        } else if (view == appDrawerRow || view == appDrawerAltRow) {
            BaseActivity.launch(getContext(), AppDrawerSetting.class);
        } else if (view == categoryRow) {
            BaseActivity.launch(getContext(), AppCategorySetting.class);
        } else if (view == patternRow) {
            BaseActivity.launch(getContext(), PatternEntranceActivity.class);
        } else if (view == adRow) {
            // Time since the last stamped ad is compared with 6 × 60 × 60 × 1000 = 21,600,000 ms,
            // which is six hours.
            long timeSinceLastAd = System.currentTimeMillis() - AppSettings.getInstance().getLastAdTime();
            if (timeSinceLastAd < 6 * 60 * 60 * 1000) {
                // still on cool down
                Logger.toastText(getResources().getString(R.string.msg_cannot_show_ad));
                AdTracker.trackAdClick(false);
                return;
            }
            // initialize before showing
            AdTracker.trackAdClick(true);
            // The completion listener does nothing, and showAd is called straight after
            // initialize.
            MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
            showAd();
        } else if (view == promoRow) {
            showTips();
        } else if (view == menuRow) {
            showMenuAction();
        } else if (view == rateRow) {
            KeyboardUtils.openRate(getContext());
        } else if (view == aboutRow) {
            BaseActivity.launch(getContext(), AboutActivity.class);
        } else if (view == feedbackRow) {
            // feedback row has no action
        } else if (view == rebootRow) {
            showRebootDialog();
        } else if (view == rootView) {
            KeyboardUtils.sendCommand(view.getContext(), "back");
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Regaining focus, for example after returning from a launched settings activity, re-reads
        // the tip, permission, gesture and dark-mode state.
        if (hasFocus) {
            updateVisibility();
            updateDarkModeDesc();
        }
    }

    public final void openDisplaySettings() {
        BaseActivity.launch(getContext(), DisplayAndTouch.class);
    }

    public final void openSharePage() {
        ShareHelper.share(getContext());
    }

    public final void openSystemSettings() {
        Intent intent = new Intent(Settings.ACTION_SETTINGS);
        getContext().startActivity(intent);
    }

    /**
     * Only classic and minimalism are handled, and any other style hides neither row. In every
     * case at most one drawer row is hidden, and onClick treats both rows the same.
     */
    public final void hideStyleSpecificRow() {
        LauncherStyle style = AppSettings.getInstance().getLauncherStyle();
        if (style == LauncherStyle.CLASSIC) {
            ViewHitUtil.setVisibility(GONE, appDrawerRow);
        } else if (style == LauncherStyle.MINIMALISM) {
            ViewHitUtil.setVisibility(GONE, appDrawerAltRow);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    public boolean hide() {
        return hideWithCallback(null);
    }

    /**
     * Returns true while the wallpaper dialog is open, with nothing hidden, or once the exit
     * animations start. Returns false if the view is already gone, or if an open sub-page was
     * closed instead, so a back press closes the sub-page first.
     */
    public boolean hideWithCallback(ActionCallback actionCallback) {
        // wallpaper dialog still open: keep this view shown
        if (wallpaperDialog != null && !wallpaperDialog.isHidden()) {
            return true;
        }
        if (getVisibility() == GONE) return false;

        // dereference ad
        interstitialAd = null;

        if (pageContainer.getChildCount() != 0) {
            // The cast requires the page in pageContainer to be a BottomPopLayout.
            BottomPopLayout pageView = (BottomPopLayout) pageContainer.getChildAt(0);
            if (!pageView.isHidden()) {
                pageView.hide();
                return false;
            }
        }

        // Disabling first makes dispatchTouchEvent swallow touches while the list slides out.
        setEnabled(false);
        // Slides to the same off-screen offset that initViews uses, so the next slideInView
        // travels the same distance.
        scrollView.animate()
                .translationY(
                        (scrollView.getHeight() == 0 ? ScreenMetrics.getInstance().getScreenHeight() : scrollView.getHeight()) +
                                ScreenMetrics.getInstance().getInset(4))
                .setDuration(animDuration)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        setVisibility(GONE);
                    }
                })
                .setInterpolator(Interpolators.DEFAULT)
                .start();

        ObjectAnimator backgroundColorAnimator = ObjectAnimator.ofInt(rootView, "backgroundColor",
                getContext().getResources().getColor(R.color.theme_dim),
                getContext().getResources().getColor(R.color.grey_dim));
        backgroundColorAnimator.setDuration(animDuration);
        backgroundColorAnimator.setEvaluator(new ArgbEvaluator());
        backgroundColorAnimator.setInterpolator(Interpolators.DEFAULT);
        backgroundColorAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Both animators use animDuration and set GONE on end, but only the colour
                // animator's end queues the delayed removal and runs the callback.
                setVisibility(GONE);
                removeCallbacks(hideRunnable);
                // 2 × 60 × 1000 = 120,000 ms. Any pending removal is cancelled first, so only one
                // is ever queued.
                postDelayed(hideRunnable, 2 * 60 * 1000);

                if (actionCallback != null) actionCallback.onAction();
            }
        });
        backgroundColorAnimator.start();
        return true;
    }

    /**
     * Recomputes the tip, permission and gesture rows; gestures are offered only in the classic
     * style.
     */
    public void updateVisibility() {
        if (KeyboardUtils.shouldHideTips()) {
            tipRow.setVisibility(GONE);
        } else {
            tipRow.setVisibility(VISIBLE);
        }

        if (PermissionUtils.hasAllPermissions()) {
            permissionRow.setVisibility(GONE);
        } else {
            permissionRow.setVisibility(VISIBLE);
        }

        if (AppSettings.getInstance().getStyleIndex() == LauncherStyle.CLASSIC.getStyle()) {
            gestureRow.setVisibility(VISIBLE);
        } else {
            gestureRow.setVisibility(GONE);
        }

        updateStyleIcon();
    }

    /**
     * The manager is created once with a callback bound to this view; autoShow is set before every
     * load.
     */
    public void showAd() {
        Logger.toast(R.string.msg_ad_loading);

        if (adHelper == null) {
            // AdRewardCallback holds a strong reference to this view for as long as the manager
            // keeps the listener.
            adHelper = new AdManager(new AdRewardCallback(this));
        }
        adHelper.setAutoShow(true);
        adHelper.load(getContext());
    }

    /**
     * Receives ad events and posts the work back onto the view's message queue before touching
     * views or settings.
     */
    public static class AdRewardCallback implements AdManager.AdListener {
        private final SettingView settingView;

        public AdRewardCallback(SettingView settingView) {
            this.settingView = settingView;
        }

        @Override
        public void onAdLoaded() {
        }

        @Override
        public void onAdRewarded() {
            // The reward runs on the view's thread; the value from getAdRewardDays goes to
            // addRewardMinutes, which scales it by 1440.
            settingView.post(new RewardRunnable(this));
        }

        /**
         * Shows a hint toast, then shows the loaded ad after 2000 ms; the view's context must be a
         * BaseActivity for the cast to succeed.
         */
        public static class ShowAdRunnable implements Runnable {
            private final AdRewardCallback callback;

            public ShowAdRunnable(AdRewardCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                Logger.toast(R.string.msg_watch_ad_desc);
                callback.settingView.adRow.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SettingView settingView = callback.settingView;
                        // Relies on adHelper being non-null, which showAd ensures before any load.
                        settingView.adHelper.show((BaseActivity) settingView.getContext());
                    }
                }, 2000L);
            }
        }

        public static class RewardRunnable implements Runnable {
            private final AdRewardCallback callback;

            public RewardRunnable(AdRewardCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                int reward = KeyboardUtils.getAdRewardDays();
                callback.settingView.addRewardMinutes(reward);
            }
        }

        @Override
        public void onAdFailed() {
            // Posted through adRow so the failure toast runs on the UI thread.
            settingView.adRow.post(new AdFailedRunnable(this));
        }

        public static class AdFailedRunnable implements Runnable {
            private final AdRewardCallback callback;

            public AdFailedRunnable(AdRewardCallback callback) {
                this.callback = callback;
            }

            @Override
            public void run() {
                Logger.toast(R.string.msg_ad_failed);
            }
        }
    }

    /**
     * Needs at least four entries, and a null array is ignored. Example: a screen width of 1080
     * with margins[0] = 40 and margins[2] = 60 gives width 980, start margin 20 and end margin 30
     * left-to-right, swapped right-to-left.
     */
    public void applyMargins(int[] margins) {
        if (margins == null) {
            return;
        }

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        params.width = ScreenMetrics.getInstance().getScreenWidth() - margins[0] - margins[2];
        params.setMarginStart((App.getInstance().isLtr() ? margins[0] : margins[2]) / 2);
        params.setMarginEnd((App.getInstance().isLtr() ? margins[2] : margins[0]) / 2);
        params.topMargin = margins[1];
        params.bottomMargin = margins[3];
        scrollView.setLayoutParams(params);

        // Sub-pages that exist are asked to recompute their layout against the new list size.
        if (customSettingView != null) {
            customSettingView.updateLayoutParams();
        }
        if (panelSettingView != null) {
            panelSettingView.updateLayoutParams();
        }
    }

    /**
     * Cancels any pending removal and re-enables touches before the fade and slide start, so rows
     * respond as soon as the list moves in.
     */
    public void show() {
        removeCallbacks(hideRunnable);
        setEnabled(true);
        setVisibility(VISIBLE);
        fadeInBackground(rootView);
        slideInView(scrollView);
        updateVisibility();
    }

    public final void showWallpaperDialog() {
        if (wallpaperDialog == null) {
            wallpaperDialog = new BottomSelectorDialog(getContext());
            // Built once with two options: a highlighted local-image picker and a chooser for the
            // system set-wallpaper action.
            wallpaperDialog.addOptions(new ArrayList<MenuItems>() {
                {
                    add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_reader).iconColor(R.color.purple)
                            .highlighted(true)
                            .title(R.string.use_local_image)
                            .clickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    WallPaperReaderActivity.start(getContext());
                                }
                            })
                            .build());

                    add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_wallpaper).title(R.string.live_wallpaper)
                            .clickListener(new OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
                                    // Wrapping the intent in ACTION_CHOOSER shows the system
                                    // chooser with the given title instead of going to a default
                                    // handler.
                                    Intent chooser = new Intent(Intent.ACTION_CHOOSER);
                                    chooser.putExtra(Intent.EXTRA_INTENT, intent);
                                    chooser.putExtra(Intent.EXTRA_TITLE, view.getContext().getString(R.string.wallpaper_preview));
                                    view.getContext().startActivity(chooser);
                                }
                            })
                            .build());
                }
            });
        }
        wallpaperDialog.show(this);
    }

    /**
     * A panel's live seek bar is being dragged: the dim background and the settings list step
     * aside so the home behind shows the change; onTrackingStop brings them back.
     */
    @Override
    public void onTrackingStart() {
        rootView.setAlpha(0.0F);
        scrollView.setAlpha(0.0F);
    }

    @Override
    public void onTrackingStop() {
        rootView.setAlpha(1.0F);
        scrollView.setAlpha(1.0F);
    }

    /**
     * Builds the page on the first call; later calls re-add it only if another page occupies the
     * container, and initPosition runs every time.
     */
    public final void showCustomSettings() {
        if (customSettingView == null) {
            pageContainer.removeAllViews();
            customSettingView = new CustomSettingView(getContext());
            customSettingView.setOnRenderingListener(this);
            customSettingView.updateLayoutParams();
            pageContainer.addView(customSettingView);
        } else if (!(pageContainer.getChildAt(0) instanceof CustomSettingView)) {
            pageContainer.removeAllViews();
            pageContainer.addView(customSettingView);
        }

        customSettingView.initPosition();
    }

    /**
     * Unlike the custom and dock pages, the panel page is not given this view as its rendering
     * listener.
     */
    public final void showPanelSettings() {
        if (panelSettingView == null) {
            pageContainer.removeAllViews();
            panelSettingView = new PanelSettingView(getContext());
            panelSettingView.updateLayoutParams();
            pageContainer.addView(panelSettingView);
        } else if (!(pageContainer.getChildAt(0) instanceof PanelSettingView)) {
            pageContainer.removeAllViews();
            pageContainer.addView(panelSettingView);
        }
        panelSettingView.initPosition();
    }

    public final void showDockSettings() {
        if (dockSettingView == null) {
            pageContainer.removeAllViews();
            dockSettingView = new DockSettingView(getContext());
            dockSettingView.setOnRenderingListener(this);
            pageContainer.addView(dockSettingView);
        } else if (!(pageContainer.getChildAt(0) instanceof DockSettingView)) {
            pageContainer.removeAllViews();
            pageContainer.addView(dockSettingView);
        }

        dockSettingView.initPosition();
    }

    public final void showDarkModePage() {
        DarkModeSettingView darkModeView;
        if (darkModeViewRef == null || darkModeViewRef.get() == null) {
            pageContainer.removeAllViews();
            darkModeView = new DarkModeSettingView(getContext());
            pageContainer.addView(darkModeView);
            darkModeViewRef = new WeakReference<>(darkModeView);
        } else {
            darkModeView = darkModeViewRef.get();
            if (!(pageContainer.getChildAt(0) instanceof DarkModeSettingView)) {
                pageContainer.removeAllViews();
                pageContainer.addView(darkModeView);
            }
        }
        // The callback is replaced on every open, so the dark-mode description refreshes whenever
        // the page reports a change.
        darkModeView.setCallback(new ActionCallback() {
            @Override
            public void onAction() {
                updateDarkModeDesc();
            }
        });
        darkModeView.initPosition();
    }

    public interface SettingViewListener {
        void onSettingViewAction(SettingView settingView);
    }
}
