/*
 * Main settings screen of the launcher, whose layout depends on the current launcher style.
 * setupData caches the style and pro flag, bindViews looks up the item views, and setupView and
 * refreshUi set their visibility and texts from AppSettings, UserAccount and PermissionUtils.
 * Clicks go through onClick, which opens sub-screens, ads or an overflow menu, and then always
 * logs the click. A local broadcast receiver and an AdStateListener registration, both set up in
 * onCreate and removed in onDestroy, trigger refreshUi when pro status or ad state changes.
 * onResume reopens the screen when the style has changed and otherwise refreshes it and handles
 * interstitial ads.
 */
package com.lanravik.launcher.setting;

import tools.AnimHelper;
import unnamed.DisplayUtils;
import tools.InsetsHelper;
import util.PermissionUtils;

import unnamed.BackgroundBlurCompat;
import unnamed.DnaSettingItemHolder;
import unnamed.ThemeUtils;

import ads.AdManager;
import ads.AdStateListener;
import ads.ConsentHelper;

import adformat.AdUnit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import unnamed.AppConfig;
import unnamed.BillingNavigator;
import binding.SettingItemBinding;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.LauncherStyle;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.ui.VerifyDialog;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.dna.user.LockSettings;
import com.lanravik.launcher.dna.user.UserAccount;
import com.lanravik.launcher.setting.hideLock.LockSettingActivity;
import unnamed.OverflowMenu;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.revenue.page.RevenueActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import purchase.PurchaseState;
import unnamed.WeakHolder;
import span.GradientSpan;
import stats.AccountLog;
import stats.ScreenLog;

import u12b.ueduec.bi;

import analytics.Reporter;

import unnamed.ToastUtil;

/**
 * Receives ad state changes through AdStateListener and answers each one with a full refreshUi.
 */
public class DnaSettingActivity extends TitledActivity implements AdStateListener {
    /**
     * These views are assigned in bindViews and used from setupView onward, so they must not be
     * touched before bindViews has run.
     */
    public DnaSettingItemView accountItem;
    public DnaSettingItemView proItem;
    public DnaSettingItemView styleItem;
    public ImageView menuButton;
    public ImageView permissionIcon;
    /**
     * Created lazily on the first menu click and reused afterwards; being attached to rootLayout
     * means a panel is open, which onBackPressed relies on.
     */
    public FrameLayout overlayContainer;
    public ViewGroup bottomBar;
    public View footerView;
    public ImageView blurIcon;

    /**
     * Both values are captured in setupData; style is compared against the current setting in
     * onResume to detect a style switch.
     */
    public boolean isPro;
    public LauncherStyle style;
    public LauncherProInfoReceiver proInfoReceiver;

    /**
     * Only loads an interstitial for later; showing is done separately in onResume.
     */
    public final void loadInterstitialAd() {
        AdManager.getInstance().requestAd("interstitial", new AdManager.AdCallback() {
            @Override
            public void onAdAvailable(AdUnit interstitialAd) {
                interstitialAd.load(DnaSettingActivity.this);
            }
        });
    }

    /**
     * Handles the action_pro_update local broadcast registered in onCreate and writes the received
     * trial and purchase data into UserAccount.
     */
    public static class LauncherProInfoReceiver extends BroadcastReceiver {
        /**
         * The activity is read back through get(), and a null result skips the UI refresh while
         * the account data is still stored.
         */
        public WeakHolder activityRef;

        public LauncherProInfoReceiver(DnaSettingActivity activity) {
            activityRef = new WeakHolder(activity);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing free_trial extra yields -1, which leaves the stored trial value unchanged;
            // any other value, including 0, is stored.
            int remaining = intent.getIntExtra("free_trial", -1);
            if (remaining != -1) {
                UserAccount.getInstance().setFreeTrial(remaining);
            }
            final PurchaseState.ProInfo settings = intent.getParcelableExtra(RevenueActivity.EXTRA_PRO_INFO);
            if (settings != null) {
                UserAccount.getInstance().setProductId(settings.productId);
                UserAccount.getInstance().setPro(settings.pro);
                UserAccount.getInstance().setExpiration(settings.expiration);
                // The toast and the refresh happen only when the received info says pro; a non-pro
                // update only changes UserAccount.
                if (settings.pro) {
                    ToastUtil.show(2131952453);
                    DnaSettingActivity activity = (DnaSettingActivity) activityRef.get();
                    if (activity != null) {
                        activity.refreshUi();
                    }
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Each of the three known styles has its own layout; any other style throws, so a new
        // style needs a case here and in updateTitleStyle.
        LauncherStyle style = AppSettings.getInstance().getLauncherStyle();
        if (style == LauncherStyle.CLASSIC) {
            return 2131558501;
        } else if (style == LauncherStyle.MINIMALISM) {
            return 2131558586;
        } else if (style == LauncherStyle.HOLO) {
            return 2131558529;
        } else {
            throw new RuntimeException("setup os layout");
        }
    }

    @Override
    public void setupData() {
        super.setupData();
        // The cached pro flag and style are read once here; refreshUi and onResume compare them
        // against the live settings later.
        isPro = AppSettings.getInstance().isPro();
        style = AppSettings.getInstance().getLauncherStyle();
    }

    @Override
    public void setupView() {
        super.setupView();

        // With all permissions granted the warning icon is hidden; otherwise it stays visible and
        // clicking it opens PermissionListActivity.
        if (PermissionUtils.hasAllPermissions()) {
            permissionIcon.setVisibility(View.GONE);
        } else {
            permissionIcon.setOnClickListener(this);
        }

        // blur source icon only where the app supports it or on Android 13+
        if (BackgroundBlurCompat.isBlurSupported() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            blurIcon.setVisibility(View.VISIBLE);
            blurIcon.setOnClickListener(this);
        } else {
            blurIcon.setVisibility(View.GONE);
        }

        menuButton.setOnClickListener(this);

        // The pro item's visibility follows the consent state, so it is set once here rather than
        // in refreshUi.
        updateProVisibility();
    }

    @Override
    public int getTitleId() {
        return 2131951873;
    }

    @Override
    public void applyBottomInset(int bottom) {
        super.applyBottomInset(bottom);
        // The bottom bar's bottom margin is set to the inset so the bar sits above the system
        // navigation area; the null check covers a layout without that bar.
        if (bottomBar != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottomBar.getLayoutParams();
            layoutParams.bottomMargin = bottom;
            bottomBar.setLayoutParams(layoutParams);
        }
    }

    /**
     * Runs on resume and on every pro or ad state change, re-evaluating the permission icon, the
     * account item texts and the style title.
     */
    public void refreshUi() {
        // permission icon
        if (PermissionUtils.hasAllPermissions()) {
            permissionIcon.setVisibility(View.GONE);
        } else {
            permissionIcon.setVisibility(View.VISIBLE);
        }
        // keep the cached pro state in sync
        if (isPro != AppSettings.getInstance().isPro()) {
            // Only the cached flag is updated; the pro item visibility depends on consent and is
            // not recomputed here.
            isPro = AppSettings.getInstance().isPro();
        }
        // The account item's holder is cast to DnaSettingItemHolder to reach its icon and subtitle
        // views.
        updateItemIcon(((DnaSettingItemHolder) accountItem.holder).icon, ((DnaSettingItemHolder) accountItem.holder).subTextView);
        bottomBar.setVisibility(View.INVISIBLE);
        footerView.setVisibility(View.GONE);
        clearState();
        updateTitleStyle();
    }

    public final void clearState() {
    }

    /**
     * Builds the style item's title as a prefix string, a spaced bullet and the style name, and
     * paints only the style name with a gradient span.
     */
    public final void updateTitleStyle() {
        int id = 0;
        if (style.getStyle() == LauncherStyle.CLASSIC.getStyle()) {
            id = 2131952589;
        } else if (style.getStyle() == LauncherStyle.MINIMALISM.getStyle()) {
            id = 2131952585;
        } else if (style.getStyle() == LauncherStyle.HOLO.getStyle()) {
            id = 2131952582;
        }

        // A style matching none of the three ids leaves the title as it was.
        if (id == 0) {
            return;
        }

        String prefix = getString(2131952124) + " \u2022 ";
        String styleName = getString(id);

        String text = prefix + styleName;
        SpannableStringBuilder span = new SpannableStringBuilder(text);

        // The span covers just the appended name: with a 5-character prefix string the prefix part
        // is 8 characters, so a 7-character name gives start 8 and end 15.
        int start = span.length() - styleName.length();
        int end = span.length();

        int startColor = ThemeUtils.resolveColorAttr(styleItem.getTitleView(), 2130968870);
        int endColor = ThemeUtils.resolveColorAttr(styleItem.getTitleView(), 2130968871);

        int startAlpha = 6;
        int endAlpha = 2;
        int shadowRadius = 8;

        // Colors come from two theme attributes resolved against the title view; the span also
        // takes the alpha values 6 and 2 and a shadow radius of 8.
        span.setSpan(new GradientSpan(
                startColor, endColor,
                startAlpha, endAlpha, shadowRadius,
                styleItem.getTitleView()
        ), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        styleItem.getTitleView().setText(span);
    }

    public final void updateProVisibility() {
        // The pro_window item is shown only when the consent helper reports that privacy options
        // are required, since clicking it opens the privacy options form.
        ConsentHelper mgr = ConsentHelper.getInstance(getApplicationContext());
        if (mgr.isPrivacyOptionsRequired()) {
            proItem.setVisibility(View.VISIBLE);
        } else {
            proItem.setVisibility(View.GONE);
        }
    }

    public final void updateItemIcon(ImageView iconView, TextView contentView) {
        // Signed-in users see one icon and a plan or trial subtitle; others see another icon and a
        // line about accounts on other devices.
        if (UserAccount.getInstance().isSignedIn()) {
            iconView.setImageResource(2131230992);
            if (AppSettings.getInstance().isPro()) {
                String planName = UserAccount.getInstance().getPlanId();
                AppConfig ids = AppConfig.getInstance();
                String planTitle;
                // The plan id is matched against the configured in-app and subscription product
                // ids; any other id falls back to a third generic title.
                if (TextUtils.equals(planName, ids.inAppProductId)) {
                    planTitle = getString(2131952603);
                } else if (TextUtils.equals(planName, ids.subsProductId)) {
                    planTitle = getString(2131952128);
                } else {
                    planTitle = getString(2131952197);
                }
                String content = getContext().getString(2131952392) + " \u2022 " + planTitle;
                contentView.setText(content);

            } else {
                // Not pro but signed in: the subtitle joins a fixed string with the remaining
                // trial time from getTimeLimitText.
                String content = getContext().getString(2131951660) + " \u2022 " + getTimeLimitText();
                contentView.setText(content);
            }
        } else {
            iconView.setImageResource(2131231073);
            int count = UserAccount.getInstance().getOtherDeviceCount();
            // The device count picks the plural form and is also the format argument; with zero
            // devices a single fixed string is shown instead.
            if (count > 0) {
                String accountText = getResources().getQuantityString(2131820553, count, count);
                String text = accountText + " \u2027 " + getResources().getString(2131952401);
                contentView.setText(text);
            } else {
                contentView.setText(2131952405);
            }
        }
    }

    /**
     * Turns the remaining trial minutes into whole days, rounding up, and formats them with a
     * plural resource; for zero or fewer minutes it returns null.
     */
    public final String getTimeLimitText() {
        int timeLimit = UserAccount.getInstance().getTrialMinutesLeft();
        String text = null;
        if (timeLimit > 0) {
            // 1440 minutes make a day, and any remainder adds a day: 1441 minutes give 1 + 1 = 2
            // days, while 2880 minutes give exactly 2.
            int days = timeLimit / 1440 + (timeLimit % 1440 == 0 ? 0 : 1);
            text = getResources().getQuantityString(2131820555, days, days);
        }
        return text;
    }

    @Override
    public void onBackPressed() {
        // While the overlay is attached, back closes the topmost panel instead of leaving the
        // screen.
        if (overlayContainer != null && overlayContainer.getParent() != null) {
            removeLastPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Views held in fields are matched by identity first; the remaining branches match by view
        // id.
        if (v == menuButton) {
            // The overlay is created once, catches clicks on its empty area to close panels, and
            // is raised to 15 dp elevation to draw above the content.
            if (overlayContainer == null) {
                overlayContainer = new FrameLayout(getContext());
                overlayContainer.setOnClickListener(this);
                overlayContainer.setElevation(DisplayUtils.dpToPx(15.0F));
            }
            rootLayout.addView(overlayContainer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            OverflowMenu menu = new OverflowMenu(getContext());
            menu.setOnDismissListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removeLastPanel();
                }
            });
            // The menu width is 42% of the root's shorter side, but never less than 100 dp: a 1080
            // x 2340 root gives 453 px, unless 100 dp is more.
            int rootSize = Math.min(rootLayout.getWidth(), rootLayout.getHeight());
            int minWidth = DisplayUtils.dpToPx(100.0F);
            int menuWidth = (int) Math.max(rootSize * 0.42f, minWidth);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(menuWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The menu is placed at the end edge, 5 dp below the padding view at the top and 5 dp
            // in from the end.
            layoutParams.topMargin = paddingView.getHeight() + DisplayUtils.dpToPx(5.0F);
            layoutParams.setMarginEnd(DisplayUtils.dpToPx(5.0F));
            layoutParams.gravity = Gravity.END;

            // Adding at the current child count puts the menu on top, so removeLastPanel closes it
            // first.
            overlayContainer.addView(menu, overlayContainer.getChildCount(), layoutParams);

            // The overlay background animates between two theme colors; removeLastPanel animates
            // back to the first when the last panel closes.
            AnimHelper.animateBackground(
                    overlayContainer,
                    getColor(2131100809),
                    getColor(2131099787)
            );
        } else if (v.getId() == R.id.item_account) {
            AccountLog.logOpen();
            BillingNavigator.openBillingManager(v.getContext());
        } else if (v == permissionIcon) {
            launchActivity(PermissionListActivity.class);
        } else if (v == blurIcon) {
            launchActivity(CustomBlurSourceActivity.class);
        } else if (v == overlayContainer) {
            removeLastPanel();
        } else if (v.getId() == R.id.item_style || v.getId() == R.id.bottom_bar) {
            launchActivity(StyleActivity.class);
        } else if (v.getId() == R.id.home_screen_config_item) {
            // The home screen config screen is chosen by style index: classic and minimalism have
            // their own screens, and every other style gets the holo one.
            if (AppSettings.getInstance().getStyleIndex() == LauncherStyle.CLASSIC.getStyle()) {
                launchActivity(HomeScreenConfigActivity.class);
            } else if (AppSettings.getInstance().getStyleIndex() == LauncherStyle.MINIMALISM.getStyle()) {
                launchActivity(MinimalHomeScreenConfigActivity.class);
            } else {
                launchActivity(HoloHomeScreenConfigActivity.class);
            }
        } else if (v.getId() == R.id.personalization_settings_item) {
            launchActivity(PersonalizationActivity.class);
        } else if (v.getId() == R.id.app_category_item) {
            launchActivity(AppCategorySetting.class);
        } else if (v.getId() == R.id.manage_panels_item) {
            launchActivity(ManagePanelsActivity.class);
        } else if (v.getId() == R.id.search_config_item) {
            launchActivity(SearchConfigActivity.class);
        } else if (v.getId() == R.id.main_label_item) {
            Bundle bundle = new Bundle();
            // The bundle key is the simple class name of AppHostType and the value marks the app
            // drawer host type for AppDrawerSetting.
            bundle.putInt(AppHostType.class.getSimpleName(), AppHostType.TYPE_APP_DRAWER.type());
            BaseActivity.launchWithBundle(v.getContext(), AppDrawerSetting.class, bundle);
        } else if (v.getId() == R.id.app_library_item) {
            launchActivity(AppLibrarySetting.class);
        } else if (v.getId() == R.id.privacy_item) {
            // When a lock is enabled with a non-empty pattern, the lock settings open only from
            // the verify dialog's callback, after the pattern is confirmed.
            if (LockSettings.getInstance().isLockEnabled() && !TextUtils.isEmpty(LockSettings.getInstance().getPattern())) {
                VerifyDialog dialog = new VerifyDialog(this);
                dialog.setElevation(DisplayUtils.dpToPx(15.0F));

                dialog.showWithCallbackAndSysUi(rootLayout, new Runnable() {
                    @Override
                    public void run() {
                        launchActivity(LockSettingActivity.class);
                    }
                }, false);
            } else {
                launchActivity(LockSettingActivity.class);
            }
        } else if (v.getId() == R.id.permission_settings_item) {
            launchActivity(PermissionListActivity.class);
        } else if (v.getId() == R.id.about_item) {
            launchActivity(AboutActivity.class);
        } else if (v.getId() == R.id.tutorial_window) {
            Uri uri = Uri.parse("https://www.youtube.com/watch?v=mPaESAPXcNE");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (v.getId() == R.id.tutorial_view_custom) {
            Uri uri = Uri.parse("https://www.youtube.com/playlist?list=PL4L1lfF8Aa_RWF5O7tDZdj3kh0oCsXQkg");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        } else if (v.getId() == R.id.rewarded_ads_window) {
            AdManager.getInstance().requestAd("rewarded", new AdManager.AdCallback() {
                @Override
                public void onAdAvailable(AdUnit rewardedAd) {
                    rewardedAd.showWithReward(DnaSettingActivity.this, true);
                }
            });
        } else if (v.getId() == R.id.pro_window) {
            ConsentHelper mgr = ConsentHelper.getInstance(getApplicationContext());
            // After the privacy options form closes, the callback passes the helper's current
            // consent settings to the FirebaseAnalytics instance through its b method.
            mgr.showPrivacyOptionsForm(this, new q6.b_2.a_2() {
                @Override
                public void a(q6.e_2 formError) {
                    FirebaseAnalytics.getInstance(getContext()).b(mgr.getConsentSettings());
                }
            });
        } else if (v.getId() == R.id.backup_settings_window) {
            launchActivity(BackupAndRestoreActivity.class);
        }

        // Every click, including those matched by no branch, is logged after it is handled.
        logSettingClick(v);
    }

    /**
     * Maps the clicked view id to a screen event id and a click label; unmatched ids are logged as
     * others with the label setting_main_unknown.
     */
    public final void logSettingClick(View v) {
        int id = v.getId();
        String eventLabel;
        String eventId;
        // The final values are what get logged, e.g. manage_panels_item sends manage_page_module
        // as event id and dna_module as label.
        if (id == R.id.item_style) {
            eventId = eventLabel = "launcher_style";
        } else if (id == R.id.manage_panels_item) {
            eventId = eventLabel = "manage_page_module";
            eventLabel = "dna_module";
        } else if (id == R.id.home_screen_config_item) {
            eventId = "home_page_config";
            eventLabel = "home_screen";
        } else if (id == R.id.personalization_settings_item) {
            eventId = eventLabel = "personalization";
        } else if (id == R.id.app_category_item) {
            eventLabel = "category";
            eventId = "app_category";
        } else if (id == R.id.privacy_item) {
            eventLabel = "privacy";
            eventId = "privacy_protect";
        } else if (id == R.id.search_config_item) {
            eventId = eventLabel = "search";
            eventLabel = "setting_search";
        } else if (id == R.id.main_label_item) {
            eventLabel = eventId = "app_drawer";
        } else if (id == R.id.app_library_item) {
            eventLabel = eventId = "app_library";
        } else if (id == 2131362731) {
            eventLabel = "pro";
            eventId = "others";
        } else if (id == R.id.tutorial_view_custom) {
            eventLabel = "tutorial";
            eventId = "others";
        } else if (id == R.id.announcement_item) {
            eventLabel = "announcement";
            eventId = "others";
        } else if (id == R.id.rewarded_ads_window) {
            eventLabel = "reward_ad";
            eventId = "others";
        } else if (id == R.id.backup_settings_window) {
            eventLabel = "back_up";
            eventId = "others";
        } else if (id == 2131361808) {
            eventLabel = "about";
            eventId = "others";
        } else {
            eventLabel = eventId = "setting_main_unknown";
            eventId = "others";
        }

        // The event id goes to ScreenLog and the label to the reporter's click tracking.
        ScreenLog.log(eventId);
        Reporter.getInstance().trackClick(eventLabel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        bi.b(this);
        super.onCreate(savedInstanceState);
        // The receiver and ad listener registered here are removed in onDestroy; skipping that
        // would leave them pointing at a destroyed screen.
        proInfoReceiver = new LauncherProInfoReceiver(this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(proInfoReceiver, new IntentFilter("action_pro_update"));
        ScreenLog.log("main");
        AdManager.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (proInfoReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(proInfoReceiver);
        }
        AdManager.getInstance().removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The style changed while this screen was in the background. Reopening the screen lets
        // getLayoutId pick the matching layout, and returning skips refreshing the stale one.
        if (!(style == AppSettings.getInstance().getLauncherStyle())) {
            launchActivity(DnaSettingActivity.class);
            finish();
            return;
        }

        // Refreshing happens only when the style is unchanged, since otherwise this instance is
        // finishing.
        refreshUi();

        // Free users get a refresh of the ad manager and an interstitial shown as soon as one is
        // available.
        if (!AppSettings.getInstance().isPro()) {
            AdManager.getInstance().refresh();
            AdManager.getInstance().requestAd("interstitial", new AdManager.AdCallback() {
                @Override
                public void onAdAvailable(AdUnit interstitialAd) {
                    interstitialAd.show(DnaSettingActivity.this);
                }
            });
        }

        // This load runs for pro and free users alike, after the free-user show request above.
        loadInterstitialAd();

        // Each resume reports whether the user is pro or free on the settings screen.
        if (AppSettings.getInstance().isPro()) {
            Reporter.getInstance().track("PRO_USER@settings");
        } else {
            Reporter.getInstance().track("FREE_USER@settings");
        }
    }

    @Override
    public void onAdStateChanged() {
        refreshUi();
    }

    /**
     * Fades the top child out over 300 ms and removes it when the fade ends; if it is the last
     * child, the overlay background fades too and the overlay leaves the root.
     */
    public final void removeLastPanel() {
        // With an empty overlay the index is -1, getChildAt returns null, and only the background
        // step below runs.
        View child = overlayContainer.getChildAt(overlayContainer.getChildCount() - 1);
        if (child != null) {
            AnimHelper.fadeTo(0.0F, child, 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    overlayContainer.removeView(child);
                }
            });
        }

        // The count is read before the fade ends, so a count of 1 still includes the child being
        // removed and means the overlay will be empty.
        if (overlayContainer.getChildCount() <= 1) {
            AnimHelper.animateBackgroundColor(overlayContainer, overlayContainer.getSolidColor(), getColor(2131100809), 300, new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rootLayout.removeView(overlayContainer);
                }
            });
        }
    }

    @Override
    public void bindViews() {
        // Views must be bound before setupView, which reads permissionIcon, blurIcon and
        // menuButton without null checks.
        super.bindViews();

        accountItem = findViewById(R.id.item_account);
        styleItem = findViewById(R.id.item_style);
        proItem = findViewById(R.id.pro_window);
        menuButton = findViewById(R.id.menu_button_container);
        permissionIcon = findViewById(R.id.custom_permission_item);
        blurIcon = findViewById(R.id.system_blur_icon);
        InsetsHelper.applyWindowInsets(this, (ViewGroup) findViewById(R.id.content_container));
        bottomBar = findViewById(R.id.bottom_bar);
        // The bottom bar gets its own inset handling, in addition to the margin set in
        // applyBottomInset.
        InsetsHelper.applyWindowInsets(this, bottomBar);
        footerView = findViewById(R.id.dna_footer_com);
    }
}
