/*
 * Builds and maintains the launcher's main settings page. createBinding inflates the layout and
 * resolves every required child view, setupViews wires click actions, the ad container and the ad
 * listener, and the lifecycle callbacks (onResumeContent, onShow, onSettingsUpdated,
 * onConfigChanged) re-run the refresh methods that rewrite row summaries, theme colors, card
 * styles, premium state and ad visibility. Background work for the theme name, the summaries and
 * ad loading receives an id taken from themeRequestId, loadId or adRequestId. onStop,
 * onDestroyView and detachFrom increment these counters, so ids handed out earlier no longer equal
 * the current value. The flags isDetached, isVisible, adLoading and hasPendingRefresh decide which
 * refreshes and ad loads may start. Most refresh methods dereference binding without a null check,
 * so createBinding must have run first.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.ads.orchestrator.DnaNativeAdSlot;
import com.lanravik.launcher.one.settings.card.SetAsDefaultCardView;
import com.lanravik.launcher.one.settings.card.SettingsHomeTipsView;
import com.lanravik.launcher.one.settings.wrapper.LauncherPremiumItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.DnaIcon;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView;
import com.google.android.material.card.MaterialCardView;

import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

public final class SettingsMainFragment extends BaseSettingsPage {
    /**
     * Registered for the settings-main native ad placement in setupViews and removed in
     * detachFrom. Removal passes this same instance, so it is a single final object kept for the
     * page's whole life.
     */
    public final ClassifyCallback refreshListener = new ClassifyCallback(6, this);
    /**
     * Taken from the binding in setupViews. detachFrom releases its ad and sets it to null, after
     * which styleAdViews and showNativeAd skip all work on the slot.
     */
    public DnaNativeAdSlot adSlot;
    /**
     * Last theme name passed to setThemeName; applyThemeColors shows a default name string while
     * this is empty or null.
     */
    public String themeName;
    /**
     * Dismissed and cleared on every configuration change and on detach.
     */
    public FeatureGuideDialog dialog;
    /**
     * Incremented before each background theme-name task starts, and again on detach; the task
     * receives the incremented value.
     */
    public int themeRequestId;
    /**
     * Same scheme as themeRequestId, for the SummaryLoadTask started by refreshSummaries.
     */
    public int loadId;
    /**
     * Set when an AdLoadTask is posted. onStop, onDestroyView, detachFrom and the no-ads branch of
     * refreshProStatus reset it. While it is true, refreshProStatus posts no further load.
     */
    public boolean adLoading;
    /**
     * Incremented whenever a pending ad load must be invalidated, and pre-incremented to form the
     * id given to each new AdLoadTask.
     */
    public int adRequestId;
    /**
     * Set only by detachFrom and cleared by setupViews; the refresh and ad methods check it so
     * they do no work on a detached page.
     */
    public boolean isDetached;
    public boolean isVisible;
    /**
     * True only while refreshBiometricMock is calling setChecked on the debug toggle.
     */
    public boolean isSwitchUpdating;
    /**
     * Coalesces scheduleRefresh: while this is true no further SettingsMainAction(3) is posted.
     * detachFrom clears it.
     */
    public boolean hasPendingRefresh;
    /**
     * Premium state last rendered by refreshProStatus. It is null until the first call, so that
     * first call always renders the premium row.
     */
    public Boolean lastProActive;
    /**
     * Pay method paired with lastProActive, or an empty string when the no-ads gate was off at
     * that render.
     */
    public String lastProKey;

    /**
     * Looks up the shared LauncherPrefs in the app's service registry on every call; nothing is
     * cached in this class.
     */
    public static LauncherPrefs getMembershipManager() {
        return (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
    }

    @Override
    public final void setupViews() {
        // Clears the flags that detachFrom sets, so a page set up again after a detach resumes
        // refreshing and ad loading.
        isDetached = false;
        isVisible = true;

        SettingsViewBinding b = (SettingsViewBinding) binding;
        adSlot = b.nativeAdSlot;

        ViewGroup adContainer = b.adContainer;
        // A View can have only one parent, and addView throws IllegalStateException for a child
        // that is still attached elsewhere. The card is therefore removed from any other parent
        // first. Nothing changes when the card is already in the ad container.
        ViewGroup cur = (ViewGroup) b.bottomCard.getParent();
        if (cur != adContainer) {
            if (cur != null) {
                cur.removeView(((SettingsViewBinding) binding).bottomCard);
            }
            adContainer.addView(((SettingsViewBinding) binding).bottomCard);
        }

        // Paired with removeListener in detachFrom, which must receive this same refreshListener
        // instance.
        DefaultHolder.DEFAULT.addListener(AdPlacement.NATIVE_SETTINGS_MAIN, refreshListener);

        ((SettingsViewBinding) binding).setDefaultCard.setVisibility(View.GONE);

        final String versionName = AppConfig.getInstance().versionName;
        // The tips view stays visible only when the version name contains the substring "beta";
        // any other version name hides it.
        if (!versionName.contains("beta")) {
            ((SettingsViewBinding) binding).homeTipsView.setVisibility(View.GONE);
        }

        // refreshSummaries calls applyThemeColors first, which also sets the policy-driven
        // visibility applied again just below.
        refreshSummaries();

        // The studio entry and its overlay are shown only when the app config carries a policy
        // object, and only then does the entry get a click action.
        boolean hasPolicy = AppConfig.getInstance().policy != null;
        ((SettingsViewBinding) binding).rightLayout.setVisibility(hasPolicy ? View.VISIBLE : View.GONE);
        ((SettingsViewBinding) binding).overlay.setVisibility(hasPolicy ? View.VISIBLE : View.GONE);
        if (hasPolicy) {
            setClickAction(((SettingsViewBinding) binding).rightLayout, new SettingsMainAction(this, 4));
        }
        // Each row gets its own SettingsMainAction, told apart only by the integer passed with it;
        // the integer must match what that action handles for the row.
        setClickAction(((SettingsViewBinding) binding).seventhItem, new SettingsMainAction(this, 5));
        setClickAction(((SettingsViewBinding) binding).lastItem, new SettingsMainAction(this, 6));
        setClickAction(((SettingsViewBinding) binding).ninthItem, new SettingsMainAction(this, 7));
        setClickAction(((SettingsViewBinding) binding).sixthItem, new SettingsMainAction(this, 8));
        setClickAction(((SettingsViewBinding) binding).twelfthItem, new SettingsMainAction(this, 9));
        setClickAction(((SettingsViewBinding) binding).eleventhItem, new SettingsMainAction(this, 0));
        setClickAction(((SettingsViewBinding) binding).tenthItem, new SettingsMainAction(this, 12));
        ((SettingsViewBinding) binding).fourthItem.setVisibility(View.VISIBLE);
        // 紧跟在该 item 后面的分割线
        {
            // The fourth item is forced visible here, and so is the view placed directly after it
            // in bottomLayout, but only when that view serves as a divider.
            ViewGroup viewGroup = ((SettingsViewBinding) binding).bottomLayout;
            int iFourthIndex = viewGroup.indexOfChild(((SettingsViewBinding) binding).fourthItem);
            // 它可能不在 这个里面
            if (iFourthIndex >= 0 && iFourthIndex + 1 < viewGroup.getChildCount()) {
                View nextItemDvd = viewGroup.getChildAt(iFourthIndex + 1);
                // Comparing getClass() to View.class matches only plain View instances, so a
                // following setting item or any other View subclass is left untouched.
                if (nextItemDvd.getClass() == View.class) {
                    nextItemDvd.setVisibility(View.VISIBLE);
                }
            }
        }

        // Click actions are wired after the divider pass; the fourth row is the components row
        // whose sub text updateComponentsCount writes.
        setClickAction(((SettingsViewBinding) binding).fourthItem, new SettingsMainAction(this, 10));
        setClickAction(((SettingsViewBinding) binding).secondItem, new SettingsMainAction(this, 11));

        // The preload (which app languages the system has resources for, what the language page
        // filters by below API 33) only runs below API 33. The static pendingScan stays set once
        // assigned, so later setups do not start another scan.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            Context context = getContext2();
            Map cache = LocaleAvailability.cache;
            if (LocaleAvailability.pendingScan == null) {
                LocaleAvailability preloadCache = new LocaleAvailability(context);
                ThreadUtils.executeParallel(LocaleAvailability.pendingScan = new FutureTask<>(new DispatchTask8(24, preloadCache), null));
            }
        }

        // These two debug rows get click actions here even when they are hidden; refreshProStatus
        // decides whether they are visible.
        setClickAction(((SettingsViewBinding) binding).singleItemTwo, new SettingsMainAction(this, 1));
        setClickAction(((SettingsViewBinding) binding).descItemTwo, new SettingsMainAction(this, 2));
        ((SettingsViewBinding) binding).toggleSwitch.setIgnoreStore(true);
        ((SettingsViewBinding) binding).toggleSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(5, this));
        // Same refresh sequence as onResumeContent and onShow. It ends with scheduleRefresh, which
        // queues at most one deferred SettingsMainAction.
        refreshSectionVisibility();

        applyGroupCardStyles();
        refreshProStatus();
        scheduleRefresh();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        // Inflated with a null parent and attachToRoot false; the root is cast to the damped nest
        // container further down.
        View view = inflater.inflate(R.layout.dna_setting_main, null, false);
        // missingId is set before each lookup. When a lookup returns null, break leaves the
        // labeled block with missingId still holding the id that failed, and the error report
        // after the block names that id.
        int missingId;
        lookup:
        {
            missingId = R.id.android_private_space;
            DnaSettingItemSingleView androidPrivateSpace = (DnaSettingItemSingleView) ViewBindings.findChildViewById(view, missingId);
            if (androidPrivateSpace == null) break lookup;
            missingId = R.id.android_private_space_divider;
            View androidPrivateSpaceDivider = ViewBindings.findChildViewById(view, missingId);
            if (androidPrivateSpaceDivider == null) break lookup;
            missingId = R.id.app_category;
            DnaSettingItemView appCategory = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (appCategory == null) break lookup;
            missingId = R.id.app_language_config;
            DnaSettingItemView appLanguageConfig = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (appLanguageConfig == null) break lookup;
            missingId = R.id.backup_restore;
            DnaSettingItemView backupRestore = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (backupRestore == null) break lookup;
            missingId = R.id.beta_tips;
            SettingsHomeTipsView betaTips = (SettingsHomeTipsView) ViewBindings.findChildViewById(view, missingId);
            if (betaTips == null) break lookup;
            missingId = R.id.components_config;
            DnaSettingItemView componentsConfig = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (componentsConfig == null) break lookup;
            missingId = R.id.current_theme_card;
            MaterialCardView currentThemeCard = (MaterialCardView) ViewBindings.findChildViewById(view, missingId);
            if (currentThemeCard == null) break lookup;
            missingId = R.id.current_theme_card_content;
            LinearLayout currentThemeCardContent = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (currentThemeCardContent == null) break lookup;
            missingId = R.id.current_theme_card_glow_container;
            if ((FrameLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.current_theme_hero;
            LinearLayout currentThemeHero = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (currentThemeHero == null) break lookup;
            missingId = R.id.current_theme_hero_divider;
            View currentThemeHeroDivider = ViewBindings.findChildViewById(view, missingId);
            if (currentThemeHeroDivider == null) break lookup;
            missingId = R.id.current_theme_icon;
            DnaIcon currentThemeIcon = (DnaIcon) ViewBindings.findChildViewById(view, missingId);
            if (currentThemeIcon == null) break lookup;
            missingId = R.id.current_theme_icon_container;
            if ((FrameLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.current_theme_icon_glow;
            View currentThemeIconGlow = ViewBindings.findChildViewById(view, missingId);
            if (currentThemeIconGlow == null) break lookup;
            missingId = R.id.current_theme_section;
            DnaLabel currentThemeSection = (DnaLabel) ViewBindings.findChildViewById(view, missingId);
            if (currentThemeSection == null) break lookup;
            missingId = R.id.current_theme_title;
            DnaLabel currentThemeTitle = (DnaLabel) ViewBindings.findChildViewById(view, missingId);
            if (currentThemeTitle == null) break lookup;
            missingId = R.id.dark_mode_config;
            DnaSettingItemView darkModeConfig = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (darkModeConfig == null) break lookup;
            missingId = R.id.debug_biometric_mock;
            DnaSettingSwitch debugBiometricMock = (DnaSettingSwitch) ViewBindings.findChildViewById(view, missingId);
            if (debugBiometricMock == null) break lookup;
            missingId = R.id.debug_member_status;
            DnaSettingItemSingleViewWithDesc debugMemberStatus = (DnaSettingItemSingleViewWithDesc) ViewBindings.findChildViewById(view, missingId);
            if (debugMemberStatus == null) break lookup;
            missingId = R.id.debug_restore_membership;
            DnaSettingItemSingleViewWithDesc debugRestoreMembership = (DnaSettingItemSingleViewWithDesc) ViewBindings.findChildViewById(view, missingId);
            if (debugRestoreMembership == null) break lookup;
            missingId = R.id.device_settings;
            if ((DnaSettingItemSingleView) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.dna_pro;
            LauncherPremiumItemView dnaPro = (LauncherPremiumItemView) ViewBindings.findChildViewById(view, missingId);
            if (dnaPro == null) break lookup;
            missingId = R.id.feature_guide;
            DnaSettingItemSingleView featureGuide = (DnaSettingItemSingleView) ViewBindings.findChildViewById(view, missingId);
            if (featureGuide == null) break lookup;
            missingId = R.id.font_row;
            DnaSettingItemView fontRow = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (fontRow == null) break lookup;
            missingId = R.id.group_host;
            LinearLayoutCompat groupHost = (LinearLayoutCompat) ViewBindings.findChildViewById(view, missingId);
            if (groupHost == null) break lookup;
            missingId = R.id.hidden_apps;
            if ((DnaSettingItemSingleView) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.home_screen_row;
            DnaSettingItemView homeScreenRow = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (homeScreenRow == null) break lookup;
            missingId = R.id.ic_about;
            DnaSettingItemView icAbout = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (icAbout == null) break lookup;
            missingId = R.id.icon_row;
            DnaSettingItemView iconRow = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (iconRow == null) break lookup;
            missingId = R.id.locked_apps;
            if ((DnaSettingItemSingleView) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.navi_inset;
            if (ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.notification_dot_config;
            DnaSettingItemView notificationDotConfig = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (notificationDotConfig == null) break lookup;
            missingId = R.id.set_as_default_card;
            SetAsDefaultCardView setAsDefaultCard = (SetAsDefaultCardView) ViewBindings.findChildViewById(view, missingId);
            if (setAsDefaultCard == null) break lookup;
            missingId = R.id.settings_group_effects_card;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.settings_group_general_card;
            LinearLayout settingsGroupGeneralCard = (LinearLayout) ViewBindings.findChildViewById(view, missingId);
            if (settingsGroupGeneralCard == null) break lookup;
            missingId = R.id.settings_group_other_card;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.settings_group_premium_card;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.settings_group_privacy_card;
            if ((LinearLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.settings_main_ad_card;
            MaterialCardView settingsMainAdCard = (MaterialCardView) ViewBindings.findChildViewById(view, missingId);
            if (settingsMainAdCard == null) break lookup;
            missingId = R.id.settings_main_ad_slot_after_hero;
            if ((FrameLayout) ViewBindings.findChildViewById(view, missingId) == null) break lookup;
            missingId = R.id.settings_main_ad_slot_after_style;
            FrameLayout settingsMainAdSlotAfterStyle = (FrameLayout) ViewBindings.findChildViewById(view, missingId);
            if (settingsMainAdSlotAfterStyle == null) break lookup;
            missingId = R.id.settings_main_native_ad_slot;
            DnaNativeAdSlot settingsMainNativeAdSlot = (DnaNativeAdSlot) ViewBindings.findChildViewById(view, missingId);
            if (settingsMainNativeAdSlot == null) break lookup;
            // The layout's root view must be this container type, otherwise this cast throws
            // ClassCastException.
            DnaDampedNestContainer rootView = (DnaDampedNestContainer) view;
            missingId = R.id.surface_effects;
            DnaSettingItemView surfaceEffects = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (surfaceEffects == null) break lookup;
            missingId = R.id.theme_color_row;
            DnaSettingItemView themeColorRow = (DnaSettingItemView) ViewBindings.findChildViewById(view, missingId);
            if (themeColorRow == null) break lookup;
            missingId = R.id.wallpaper_row;
            DnaSettingItemSingleView wallpaperRow = (DnaSettingItemSingleView) ViewBindings.findChildViewById(view, missingId);
            if (wallpaperRow == null) break lookup;
            // Reached only when every lookup in the block returned a view.
            return new SettingsViewBinding(rootView, androidPrivateSpace, androidPrivateSpaceDivider, appCategory,
                    appLanguageConfig, backupRestore, betaTips, componentsConfig, currentThemeCard,
                    currentThemeCardContent, currentThemeHero, currentThemeHeroDivider, currentThemeIcon,
                    currentThemeIconGlow, currentThemeSection, currentThemeTitle, darkModeConfig,
                    debugBiometricMock, debugMemberStatus, debugRestoreMembership, dnaPro, featureGuide, fontRow,
                    groupHost, homeScreenRow, icAbout, iconRow, notificationDotConfig, setAsDefaultCard,
                    settingsGroupGeneralCard, settingsMainAdCard, settingsMainAdSlotAfterStyle,
                    settingsMainNativeAdSlot, surfaceEffects, themeColorRow, wallpaperRow);
        }
        // getResourceName gives the full resource name of the first view that was not found, in
        // package:id/entry form, so the report points straight at the missing id.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Marks the page hidden and moves adRequestId past the id carried by any posted ad load.
        // Clearing adLoading lets the next refreshProStatus post a new load.
        isVisible = false;
        adLoading = false;
        adRequestId++;
    }

    @Override
    public final void onResumeContent() {
        // Re-runs the whole refresh after the base class resumes, so summaries reflect changes
        // made on other pages.
        super.onResumeContent();
        isVisible = true;
        refreshSummaries();
        refreshSectionVisibility();
        applyGroupCardStyles();
        refreshProStatus();
        scheduleRefresh();
    }

    @Override
    public final void onShow() {
        // Same sequence as onResumeContent, without a call to a base-class method.
        isVisible = true;
        refreshSummaries();
        refreshSectionVisibility();
        applyGroupCardStyles();
        refreshProStatus();
        scheduleRefresh();
    }

    @Override
    public final void onSettingsUpdated(Set keys) {
        // Both flags stay false if reading the launcher-style key throws, so a failing lookup
        // skips the refresh rather than ending the callback with an exception.
        boolean launcherStyleChanged = false;
        boolean themeColorChanged = false;
        try {
            launcherStyleChanged = keys.contains(getMembershipManager().launcherStyle.key);
            themeColorChanged = keys.contains("theme_color") || keys.contains("theme_color_source");
        } catch (RuntimeException ignored) {

        }
        // Example: keys {"theme_color"} sets themeColorChanged, so theme colors, the components
        // count and the group card styles are all redone. A set holding only the launcher-style
        // key redoes the first two.
        if (launcherStyleChanged || themeColorChanged) {
            applyThemeColors();
            updateComponentsCount();
        }
        if (themeColorChanged) {
            applyGroupCardStyles();
        }
    }

    @Override
    public final void onConfigChanged(Configuration newConfig) {
        // The dialog is dismissed and dropped on every configuration change, so it is never kept
        // across one.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        refreshSummaries();
        applyGroupCardStyles();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Same ad invalidation as onStop: a view being destroyed must not receive a load posted
        // earlier.
        isVisible = false;
        adLoading = false;
        adRequestId++;
    }

    @Override
    public final void detachFrom() {
        // Every counter is incremented first, so ids held by theme, summary and ad tasks already
        // running become stale. The dialog, ad listener and ad slot are torn down next, and
        // super.detachFrom runs last.
        isDetached = true;
        isVisible = false;
        themeRequestId++;
        loadId++;
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        adLoading = false;
        adRequestId++;
        hasPendingRefresh = false;
        DefaultHolder.DEFAULT.removeListener(AdPlacement.NATIVE_SETTINGS_MAIN, Collections.EMPTY_LIST, refreshListener);
        if (adSlot != null) {
            // The ad is released and the field set to null, so styleAdViews and showNativeAd find
            // no slot afterwards.
            adSlot.releaseAd();
            adSlot = null;
        }
        super.detachFrom();
    }

    @Override
    public final int getLayoutId() {
        return R.string.dna_setting;
    }

    /**
     * Works in three steps. It shows or hides the debug entries, then re-renders the premium row
     * only when the gate state or pay method changed since the last call. Finally it either tears
     * ads down when the no-ads gate is enabled, or posts one AdLoadTask.
     */
    public final void refreshProStatus() {
        // 1. 处理开发者选项显示
        if (!LauncherPrefs.isDebugEntriesUnlocked()) {
            ((SettingsViewBinding) binding).descItemTwo.setVisibility(View.GONE);
            ((SettingsViewBinding) binding).descItemOne.setVisibility(View.GONE);
            ((SettingsViewBinding) binding).toggleSwitch.setVisibility(View.GONE);
        } else {
            ((SettingsViewBinding) binding).descItemTwo.setVisibility(View.VISIBLE);
            ((SettingsViewBinding) binding).descItemOne.setVisibility(View.VISIBLE);
            ((SettingsViewBinding) binding).toggleSwitch.setVisibility(View.VISIBLE);
            // The follow-status label is the default; only the exact strings "FORCE_PRO" and
            // "FORCE_FREE" choose the forced labels.
            int resId = R.string.debug_member_status_follow_short;
            switch (LauncherPrefs.getDebugMemberStatusOverride()) {
                case "FORCE_PRO":
                    resId = R.string.debug_member_status_force_pro;
                    break;
                case "FORCE_FREE":
                    resId = R.string.debug_member_status_force_free;
                    break;
            }
            ((SettingsViewBinding) binding).descItemOne.descLabel.setText(resId);
            // The biometric switch is re-synced only while the debug entries are shown.
            refreshBiometricMock();
        }
        // 2. 更新 Pro 状态 UI
        final boolean bShowNoAds = LauncherUtils3.resolveDebugPlan(getContext2().getApplicationContext(), "no_ads_gate").isEnabled();
        // The key holds the pay method only when the gate is enabled. With the gate off it is "",
        // so a change of pay method alone does not re-render.
        final String strKey = bShowNoAds ? LauncherPrefs.getPremiumPayMethod() : "";
        // Example: on the first call lastProActive is null, so the row renders. A second call with
        // the gate still enabled and the pay method still "pro_subs" finds both parts equal and
        // skips rendering. Disabling the gate changes both parts and renders again.
        final boolean bShowNoAdsChanged = (lastProActive == null || lastProActive != bShowNoAds)
                || !TextUtils.equals(lastProKey, strKey);

        if (bShowNoAdsChanged) {
            lastProActive = bShowNoAds;
            lastProKey = strKey;
            LauncherPremiumItemView premiumView = ((SettingsViewBinding) binding).premiumItem;
            // The row's content comes from isProUser, not from the gate value; the gate only
            // decides whether this block runs again.
            if (LauncherPrefs.isProUser()) {
                String payMethod = LauncherPrefs.getPremiumPayMethod();
                int statusResId;
                // The lifetime label is used when the pay method is "pro_lifetime" or equals the
                // configured in-app product id. Every other pay method of a pro user gets the
                // active label.
                if (TextUtils.equals(payMethod, "pro_lifetime") ||
                        TextUtils.equals(payMethod, AppConfig.getInstance().inAppProductId)) {
                    statusResId = R.string.pro_status_lifetime;
                } else if (TextUtils.equals(payMethod, "pro_subs") ||
                        TextUtils.equals(payMethod, AppConfig.getInstance().subsProductId)) {
                    statusResId = R.string.pro_status_active;
                } else {
                    statusResId = R.string.pro_status_active; // Fallback
                }

                // The holder's badge view may be null; in that case only the sub text and icon
                // change.
                TextView statusLabel = ((DnaSettingItemHolder) premiumView.holder).proBadgeView;
                if (statusLabel != null) {
                    statusLabel.setText(statusResId);
                    ((DnaSettingItemHolder) premiumView.holder).proBadgeView.setVisibility(View.VISIBLE);
                }
                premiumView.setSubTextRes(R.string.pro_features_unlocked);
                ((DnaSettingItemHolder) premiumView.holder).icon.setImageResource(R.drawable.ic_sparkle);
            } else {
                TextView statusLabel = ((DnaSettingItemHolder) premiumView.holder).proBadgeView;
                if (statusLabel != null) {
                    statusLabel.setText(R.string.pro_status_unlock);
                    ((DnaSettingItemHolder) premiumView.holder).proBadgeView.setVisibility(View.VISIBLE);
                }
                premiumView.setSubTextRes(R.string.pro_purchase_go);
                ((DnaSettingItemHolder) premiumView.holder).icon.setImageResource(R.drawable.ic_sparkle_outline);
            }
            premiumView.updateIcon();
        }

        // 3. 加载广告
        if (bShowNoAds) {
            // Gate enabled: adLoading is cleared and adRequestId incremented, so a load posted
            // earlier now carries a stale id.
            adLoading = false;
            adRequestId++;
            // The cache is pruned only on the call where the gate state or key changed, not on
            // every refresh.
            if (bShowNoAdsChanged) {
                AdManager coordinator = DefaultHolder.DEFAULT;
                getContext2();
                // Destroys every cached ad once ads are off, else only the expired ones.
                coordinator.pruneCache();
            }
            ((SettingsViewBinding) binding).bottomCard.setVisibility(View.GONE);
            // Only the slot's current ad is released here; the slot itself stays assigned, unlike
            // in detachFrom.
            if (adSlot != null) {
                adSlot.releaseAd();
            }
            return;
        }

        // A load is posted only when a binding exists, the page is attached and no load is
        // pending.
        if (binding != null && !isDetached && !adLoading) {
            final boolean bNoAdsClosed = LauncherUtils3.resolveDebugPlan(getContext2().getApplicationContext(), "no_ads_gate").isEnabled();
            if (!bNoAdsClosed) {
                adLoading = true;
                // The id handed to AdLoadTask is adRequestId after the increment. Any later
                // onStop, onDestroyView, detachFrom or no-ads pass makes it stale.
                final int finalRequestId = ++adRequestId;
                ((SettingsViewBinding) binding).nestContainer.post(new AdLoadTask(this, finalRequestId, 0));
            }
        }
    }

    public final void refreshSectionVisibility() {
        // Nothing is changed without a binding or on a detached page.
        if (binding == null || isDetached) return;

        // Both private-space views share one visibility: VISIBLE only where PrivateSpaceManager
        // reports support, GONE otherwise.
        int visibility = PrivateSpaceManager.isPrivateSpaceSupported() ? View.VISIBLE : View.GONE;

        ((SettingsViewBinding) binding).singleItem.setVisibility(visibility);
        ((SettingsViewBinding) binding).contentView.setVisibility(visibility);
    }

    public final void refreshBiometricMock() {
        // The flag is held true around setChecked, so anything that reads it during that call sees
        // the change as coming from here.
        isSwitchUpdating = true;

        DnaSettingSwitch toggle = ((SettingsViewBinding) binding).toggleSwitch;
        boolean enabled = false;
        // The mock state is read only in debug builds, by reflection on a test class found by
        // name. If the class or method is missing, the call throws, or the result is not a
        // Boolean, enabled stays false and the switch shows off.
        if (CoreApplication.instance.isDebugBuild()) {
            try {
                Class<?> cls = Class.forName("com.lanravik.launcher.test.DebugAuthMockBridge");
                java.lang.reflect.Method method = cls.getMethod("isBiometricMockEnabled", Context.class);
                Object result = method.invoke(null, getContext2().getApplicationContext());
                enabled = result instanceof Boolean && (Boolean) result;
            } catch (Exception ignored) {
            }
        } else {
            enabled = false;
        }
        toggle.setChecked(enabled);

        isSwitchUpdating = false;
    }

    public final void applyGroupCardStyles() {
        int accent = ColorUtils3.getAccentColor(getContext2());
        int bgColor = LauncherUtils5.getTintedBackground(getContext2());
        // The stroke is the accent color at alpha 22; styleAdViews and applyThemeColors use the
        // same stroke so every card matches.
        int strokeColor = ColorTools.withAlpha(accent, 22);

        LinearLayoutCompat group = ((SettingsViewBinding) binding).compatLayout;
        int childCount = group.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = ((SettingsViewBinding) binding).compatLayout.getChildAt(i);
            // Only children tagged "settings_group_card" get the card background; all other
            // children keep theirs.
            if (!"settings_group_card".equals(child.getTag())) {
                continue;
            }
            // Each child gets its own drawable. One GradientDrawable set as background on several
            // views would tie their bounds and state together.
            GradientDrawable drawable = MathUtils.filledDrawable(bgColor);
            drawable.setCornerRadius(AppUtils5.getDimenPixels(R.dimen.settings_main_group_card_radius));
            drawable.setStroke(AppUtils5.getDimenPixels(R.dimen.settings_main_group_card_stroke), strokeColor);
            child.setBackground(drawable);
        }
        SettingsHomeTipsView tipsView = ((SettingsViewBinding) binding).homeTipsView;
        GradientDrawable d = MathUtils.filledDrawable(bgColor);
        d.setCornerRadius(AppUtils5.getDimenPixels(R.dimen.settings_main_group_card_radius));
        d.setStroke(AppUtils5.getDimenPixels(R.dimen.settings_main_group_card_stroke), strokeColor);
        ((TipsViewHolder) tipsView.holder).itemView.setBackground(d);

        // The margins apply only when the tips card's layout params support them. setLayoutParams
        // is called again so the new margins take effect in the next layout.
        ViewGroup.LayoutParams rlp = ((TipsViewHolder) tipsView.holder).itemView.getLayoutParams();
        if (rlp instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) rlp;
            int h = AppUtils5.getDimenPixels(R.dimen.settings_main_group_horizontal_margin);
            p.setMarginStart(h);
            p.setMarginEnd(h);
            ((TipsViewHolder) tipsView.holder).itemView.setLayoutParams(p);
        }
        ((SettingsViewBinding) binding).setDefaultCard.applyColors();
        // Re-colors the ad card with the same background and stroke as the group cards.
        styleAdViews();
    }

    public final void updateComponentsCount() {
        LauncherPrefs launcherPrefs = getMembershipManager();
        GestureActionSettings gestures = (GestureActionSettings) ((ServiceRegistry) AppContainer.instance).get(GestureActionSettings.class);
        // Gesture actions in the order right, down, left, up, passed together to every component
        // check below.
        int[] gestureValues = new int[4];
        gestureValues[0] = (Integer) gestures.swipeRightAction.getValue();
        gestureValues[1] = (Integer) gestures.swipeDownAction.getValue();
        gestureValues[2] = (Integer) gestures.swipeLeftAction.getValue();
        gestureValues[3] = (Integer) gestures.swipeUpAction.getValue();
        // Each of the three component ids counts once when isAllowedFlags accepts it for the
        // current launcher style and gestures, so the count ranges from 0 to 3. Example: if only
        // 1000 and 1003 pass, the row reads with a count of 2.
        int[] componentIds = {1000, 1002, 1003};
        int usedCount = 0;
        for (int i = 0; i < 3; i++) {
            int componentId = componentIds[i];
            if (AppUiHelper.isAllowedFlags(launcherPrefs.getLauncherStyle(), componentId, gestureValues)) {
                usedCount++;
            }
        }
        ((SettingsViewBinding) binding).fourthItem.setSubTextWithBadge(getFormattedString(R.string.settings_components_enabled_count, usedCount), null);
    }

    public final void refreshSummaries() {
        // Theme colors come first; the row summaries then follow in the order of the numbered
        // sections.
        applyThemeColors();
        AppContainer objects = AppContainer.instance;
        // 1.外观
        DarkModePrefs darkModePrefs = ((ServiceRegistry) objects).get(DarkModePrefs.class);
        int modeIndex;
        // Auto takes precedence: with auto on, the index is 0 even when the dark pref is also on.
        // Otherwise dark on gives 2 and dark off gives 1.
        if ((Boolean) darkModePrefs.autoPref.getValue()) {
            modeIndex = 0;
        } else if ((Boolean) darkModePrefs.darkPref.getValue()) {
            modeIndex = 2;
        } else {
            modeIndex = 1;
        }
        int darkModeTextResId = modeIndex == 0 ? R.string.dark_mode_auto : (modeIndex == 2 ? R.string.dark_mode_dark : R.string.dark_mode_light);
        ((SettingsViewBinding) binding).fifthItem.setSubTextResOrHide(darkModeTextResId);

        int surfaceMode = (Integer) MiscUtils.getSettings().surfaceEffect.getValue();

        surfaceMode = ProviderUtils.sanitizeMode(surfaceMode);
        surfaceMode = ProviderUtils.sanitizeMode(surfaceMode);
        surfaceMode = ProviderUtils.sanitizeMode(surfaceMode);

        // Sanitized mode 1 selects frosted glass, 2 selects liquid glass, and any other value
        // falls back to adaptive tint.
        int surfaceModeResId = surfaceMode == 1 ? R.string.surface_effect_frosted_glass
                : (surfaceMode == 2 ? R.string.surface_effect_liquid_glass : R.string.surface_effect_adaptive_tint);
        ((SettingsViewBinding) binding).eleventhItem.setSubTextResOrHide(surfaceModeResId);

        // 2.视觉管理 -> 标题显示
        IconPackManager appQuery = ((ServiceRegistry) objects).get(IconPackManager.class);
        final Context ctx = getContext2();
        String iconPkg = appQuery.getAppliedIconThemeName();
        // An empty applied icon theme name is replaced by the system-default label.
        if (TextUtils.isEmpty(iconPkg)) {
            iconPkg = ctx.getString(R.string.icon_sys_default);
        }
        final Context shapeCtx = getContext2();
        String shapeId = appQuery.getIconShape(true);
        String shapeName;
        // For the "custom" shape the stored custom shape's name is shown, or a default custom name
        // when none is stored. Any other id is mapped to its label.
        if (TextUtils.equals(shapeId, "custom")) {
            ShapeModel custom = appQuery.getCustomIconShape();
            shapeName = custom != null ? custom.name : shapeCtx.getString(R.string.icon_shape_custom_default_name);
        } else {
            shapeName = LauncherBackupUtils.getIconShapeLabel(shapeCtx, shapeId);
        }
        // The two parts are joined with a middle-dot separator, e.g. "Classic · Round". When only
        // one part is non-empty it is shown alone, and when both are empty the text is "".
        String subTextPkgShape;
        if (TextUtils.isEmpty(iconPkg)) {
            subTextPkgShape = !TextUtils.isEmpty(shapeName) ? shapeName : "";
        } else if (TextUtils.isEmpty(shapeName)) {
            subTextPkgShape = iconPkg;
        } else {
            subTextPkgShape = ConcatHelpers.concatThree(iconPkg, " \u00b7 ", shapeName);
        }
        ((SettingsViewBinding) binding).ninthItem.setSubTextWithBadge(subTextPkgShape, null);

        // 3.字体
        FontSettings fontSettings = ((ServiceRegistry) objects).get(FontSettings.class);
        // The literal "Default" returned by FontSettings is swapped for the localized default font
        // name; any other name is shown as it is.
        String fontName = fontSettings.getFontName(false);
        ((SettingsViewBinding) binding).sixthItem.setSubTextWithBadge(TextUtils.equals("Default", fontName) ? getStringRes(R.string.font_name_default) : fontName, null);

        // 4.组件的数量
        updateComponentsCount();

        // loadId is incremented before being handed to SummaryLoadTask, queued through
        // LauncherDatabase.runOnBackground. A later refreshSummaries or detach moves loadId past
        // this id.
        int requestId = ++loadId;
        LauncherDatabase.runOnBackground(new SummaryLoadTask(this, requestId));

        // 6.通知栏圆点指示器
        if (!ColorUtils.isNotificationListenerEnabled()) {
            ((SettingsViewBinding) binding).tenthItem.setSubTextResOrHide(R.string.notification_dot_need_permission);
        } else {
            // Reached only with notification listener access. Without access the permission text
            // is shown whatever the dot preference says.
            NotificationDotSettings prefs = ((ServiceRegistry) objects).get(NotificationDotSettings.class);
            int textResId = ((Boolean) prefs.dotEnabled.getValue()).booleanValue() ? R.string.components_enabled : R.string.components_not_enabled;
            ((SettingsViewBinding) binding).tenthItem.setSubTextResOrHide(textResId);
        }

        // 7.应用语言
        DnaSettingItemView appLanguageItem = ((SettingsViewBinding) binding).secondItem;
        Context languageCtx = getContext2();
        // The first per-app locale. A null result shows the system-default label; otherwise the
        // display name is built from the locale's language tag.
        Locale locale = androidx.appcompat.app.AppCompatDelegate.getApplicationLocales().get(0);
        String currentLanguage = locale == null ? languageCtx.getString(R.string.setting_app_language_system_default)
                : LocaleUtils.getLocaleDisplayName(locale.toLanguageTag());
        appLanguageItem.setSubTextWithBadge(currentLanguage, null);

        // 8.备份恢复
        long lastExportAtMs = (Long) CacheStore.getInstance().getWithFallback(0L, "backup_restore_last_export_at_ms_v1");
        // A missing value falls back to 0L, and any non-positive timestamp clears the sub text
        // instead of formatting a time.
        if (lastExportAtMs <= 0) {
            ((SettingsViewBinding) binding).thirdItem.setSubTextWithBadge("", null);
        } else {
            // Shown with an abbreviated month, the date and the time, formatted for the context's
            // locale.
            String time = DateUtils.formatDateTime(getContext2(), lastExportAtMs, DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME);
            ((SettingsViewBinding) binding).thirdItem.setSubTextWithBadge(getFormattedString(R.string.backup_last_export_at, time), null);
        }

        // 9.版本
        ((SettingsViewBinding) binding).eighthItem.setSubTextWithBadge(getFormattedString(R.string.settings_about_version, AppConfig.getInstance().versionName), null);
    }

    public final void applyThemeColors() {
        int launcherStyle = getMembershipManager().getLauncherStyle();

        // The same policy-driven visibility as in setupViews, applied again on every call because
        // onSettingsUpdated reaches this method directly.
        boolean hasPolicy = AppConfig.getInstance().policy != null;
        ((SettingsViewBinding) binding).rightLayout.setVisibility(hasPolicy ? View.VISIBLE : View.GONE);
        ((SettingsViewBinding) binding).overlay.setVisibility(hasPolicy ? View.VISIBLE : View.GONE);
        if (hasPolicy) {
            // The cached name, or the default name while none is known, is shown before the
            // background task runs.
            setThemeName(TextUtils.isEmpty(themeName) ? getStringRes(R.string.launcher_studio_shared_theme_default_name) : themeName);
            final Context appContext = getContext2().getApplicationContext();
            // The task receives the incremented id; a later call or detachFrom increments
            // themeRequestId past it.
            final int rThemeId = ++themeRequestId;

            ThreadUtils.executeParallel(new IndexedTaskRunnable(this, appContext, rThemeId, 17));
        }

        int resId;
        ItemInfo2 info;
        // The label comes from the desktop style lookup only when the home layout is not
        // customized and the lookup finds an entry. Otherwise 0 is passed.
        if (!HomeLayoutUtils.isCustomized() && (info = DesktopItemLookup.getItemInfo(launcherStyle)) != null) {
            resId = info.labelRes;
        } else {
            resId = 0;
        }
        ((SettingsViewBinding) binding).seventhItem.setSubTextResOrHide(resId);

        // The source "wallpaper" selects the wallpaper label. Any other value, null included since
        // TextUtils.equals accepts null, selects the custom label.
        boolean isWallpaperColor = TextUtils.equals("wallpaper", getMembershipManager().getThemeColorSource());
        String colorDescription = getStringRes(isWallpaperColor ? R.string.theme_color_source_wallpaper : R.string.theme_color_source_custom);

        GradientDrawable localIndicator = MathUtils.createGradientDrawable(1, ColorUtils3.getAccentColor(getContext2()));
        // Size and bounds are both set to the same 8dp square before the indicator is handed to
        // the row as its badge.
        int indicatorSize = AppUtils5.dipToPx(8f);
        localIndicator.setSize(indicatorSize, indicatorSize);
        localIndicator.setBounds(0, 0, indicatorSize, indicatorSize);
        ((SettingsViewBinding) binding).twelfthItem.setSubTextWithBadge(colorDescription, localIndicator);

        // Theme
        int[] colors = new int[2];
        // The glow fades from the accent color at the center to color 0, which as an ARGB int is
        // fully transparent.
        int accent = ColorUtils3.getAccentColor(getContext2());
        colors[0] = accent;
        colors[1] = 0;

        ((SettingsViewBinding) binding).cardView.setCardBackgroundColor(LauncherUtils5.getTintedBackground(getContext2()));
        ((SettingsViewBinding) binding).cardView.setStrokeColor(ColorTools.withAlpha(accent, 22));

        View glow = ((SettingsViewBinding) binding).separator;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setGradientType(GradientDrawable.RADIAL_GRADIENT);
        drawable.setGradientCenter(0.5f, 0.5f);
        // The 28dp radius is half of the 56dp drawable size, so the fade reaches the oval's edge.
        drawable.setGradientRadius(AppUtils5.dipToPx(28f));
        drawable.setColors(colors);
        drawable.setSize(AppUtils5.dipToPx(56f), AppUtils5.dipToPx(56f));

        glow.setBackground(drawable);

        ((SettingsViewBinding) binding).icon.setColorFilter(accent);

        ((SettingsViewBinding) binding).titleLabel.setTextColor(accent);

        // Inside leftLayout, only children whose class is exactly View are treated as dividers and
        // take the divider color.
        int dividerColor = getContext2().getColor(R.color.settings_themes_divider);
        ViewGroup vg = ((SettingsViewBinding) binding).leftLayout;
        for (int i = 0; i < vg.getChildCount(); i++) {
            View child = vg.getChildAt(i);
            if (child.getClass() == View.class) {
                child.setBackgroundColor(dividerColor);
            }
        }
    }

    public final void setThemeName(String name) {
        themeName = name;
        // The text is set only when it differs from the current label. The accessibility
        // description is rewritten on every call.
        if (!TextUtils.equals(((SettingsViewBinding) binding).descLabel.getText(), name)) {
            ((SettingsViewBinding) binding).descLabel.setText(name);
        }
        ((SettingsViewBinding) binding).rightLayout.setContentDescription(getFormattedString(R.string.launcher_studio_accessibility, name));
    }

    public final void styleAdViews() {
        // Without a binding it returns at once. The ad card is re-colored even when no slot
        // exists.
        if (binding == null) return;

        int accent = ColorUtils3.getAccentColor(getContext2());
        ((SettingsViewBinding) binding).bottomCard.setCardBackgroundColor(LauncherUtils5.getTintedBackground(getContext2()));
        ((SettingsViewBinding) binding).bottomCard.setStrokeColor(ColorTools.withAlpha(accent, 22));

        final DnaNativeAdSlot slot = adSlot;
        if (slot == null) return;
        for (int i = 0; i < slot.getChildCount(); i++) {
            View child = slot.getChildAt(i);
            NativeAdView ab;
            // Each slot child is either the NativeAdView itself or a container whose descendant
            // with id native_ad_view is used. Children without one are skipped.
            if (child instanceof NativeAdView) {
                ab = (NativeAdView) child;
            } else {
                ab = (NativeAdView) child.findViewById(R.id.native_ad_view);
            }
            if (ab == null) continue;
            slot.applyCtaTheme(ab);
        }
    }

    public final boolean showNativeAd() {
        // Returns false without doing anything when there is no binding, the page is detached or
        // hidden, or the no-ads gate is enabled.
        if (binding == null || isDetached || !isVisible) return false;

        final boolean bNoAdsClosed = LauncherUtils3.resolveDebugPlan(getContext2().getApplicationContext(), "no_ads_gate").isEnabled();
        if (bNoAdsClosed) return false;

        if (adSlot != null) {
            if (adSlot.hasAd()) {
                // 已加载广告的存在时长
                long adAgeMs = 0;
                // A non-positive loaded-at time leaves adAgeMs at 0, so such an ad always counts
                // as fresh. Otherwise the age is wall-clock time since it was loaded.
                long loadedAt = adSlot.getCurrentAdLoadedAtMs();
                if (loadedAt > 0) {
                    adAgeMs = System.currentTimeMillis() - loadedAt;
                }
                // Example: with a 10-minute TTL, an ad loaded 5 minutes ago is kept and shown. At
                // 11 minutes it is released and a new one is requested below.
                if (adAgeMs < AdManager.cacheTtlMs(AdPlacement.NATIVE_SETTINGS_MAIN)) {
                    ((SettingsViewBinding) binding).bottomCard.setVisibility(View.VISIBLE);
                    styleAdViews();
                    return true;
                }
                adSlot.releaseAd();
            }

            // The card's visibility follows the result of the request; themed CTA styling is
            // applied only on success.
            boolean success = adSlot.showNativeAd(AdPlacement.NATIVE_SETTINGS_MAIN, AdCategory.SETTINGS_MAIN, R.layout.native_ad_layout_settings_carousel);
            ((SettingsViewBinding) binding).bottomCard.setVisibility(success ? View.VISIBLE : View.GONE);
            if (success) {
                styleAdViews();
            }
            return success;
        }
        // Before setupViews or after detachFrom there is no slot, so nothing is shown.
        return false;
    }

    public final void scheduleRefresh() {
        // Coalesces requests: while hasPendingRefresh is true, further calls return at once, so at
        // most one action is queued on the set-as-default card.
        if (binding == null || isDetached || hasPendingRefresh) return;
        hasPendingRefresh = true;

        ((SettingsViewBinding) binding).setDefaultCard.post(new SettingsMainAction(this, 3));
    }
}
