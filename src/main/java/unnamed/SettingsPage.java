/*
 * Hosts one of several settings screens, picked by the pageType given to the constructor: 0 debug
 * member status, 1 licence detail, 2 CLI startup commands, 3 custom app category, 4 dark mode, 5
 * Metro action center, 6 weather, and any other value retro shortcuts. Each lifecycle override
 * switches on pageType. createBinding inflates that type's layout and checks its views, and
 * setupViews casts binding to the matching binding class to wire listeners. The single pageState
 * field holds the per-type object: a preference source, a delegate, an adapter, a repository, a
 * label map or an id array. The update helpers, click runnables and adapters read that object
 * later, so its type must match pageType.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.lanravik.launcher.one.settings.view.DarkModePreviewView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingPariDescView;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;
import com.google.android.material.button.MaterialButton;
import com.module.metro.actioncenter.MetroActionCenterPreview;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Matcher;

public final class SettingsPage extends BaseSettingsPage {
    /**
     * Line-count labels for the action center text setting. updateDescText indexes this array with
     * lines - 1, so stored values 1, 2 and 3 map to entries 0, 1 and 2.
     */
    public static final int[] metroActionCenterLines = {
            R.string.metro_action_center_lines_1,
            R.string.metro_action_center_lines_2,
            R.string.metro_action_center_lines_3
    };
    /**
     * Chosen once at construction; every switch in the class branches on it, and types 7 and up
     * all take the default branches.
     */
    public final int pageType;
    /**
     * Untyped per-type state; each reader casts it to the class that setupViews or the constructor
     * stored for this pageType, so an object of another class would throw ClassCastException at
     * the cast.
     */
    public Object pageState;

    /**
     * Seeds pageState for the types whose setupViews reads it before writing it: type 6 loads the
     * repository, type 4 walks the id array, and the default type looks up labels in the map.
     */
    public SettingsPage(int pageType) {
        this.pageType = pageType;
        // Type 7 gets an empty String-to-String map, which rebuildRetroShortcuts queries by
        // FavoriteSlot key; until something fills it, every assigned slot shows the reselect text.
        switch (pageType) {
            case 6:
                this.pageState = new LockedAppsRepository();
                break;
            case 7:
                this.pageState = new HashMap<String, String>();
                break;
            default:
                // Most pages replace this state in setupViews; the dark mode page keeps these item ids.
                this.pageState = new int[]{
                        R.id.dark_mode_auto,
                        R.id.dark_mode_light,
                        R.id.dark_mode_dark
                };
                break;
        }
    }

    /**
     * Sets only pageType and leaves pageState null; of the shown types, 0 to 3 and 5 assign
     * pageState in setupViews before reading it.
     */
    public SettingsPage(int pageType, boolean withoutState) {
        this.pageType = pageType;
    }

    /**
     * Despite the method name, every branch returns a string resource id, one per pageType, with
     * the default branch covering type 7 and any higher value.
     */
    @Override
    public final int getLayoutId() {
        switch (pageType) {
            case 0:
                return R.string.debug_member_status;
            case 1:
                return R.string.about_license_detail;
            case 2:
                return R.string.cli_startup_commands;
            case 3:
                return R.string.custom_app_category;
            case 4:
                return R.string.dark_mode_setting;
            case 5:
                return R.string.metro_action_center;
            case 6:
                return R.string.metro_weather_row;
            default:
                return R.string.retro_shortcuts_title;
        }
    }

    /**
     * Runs against the binding that createBinding built for the same pageType, since each branch
     * casts binding to that type's binding class. It also sets or replaces pageState for the types
     * that need a live object.
     */
    @Override
    public final void setupViews() {
        switch (pageType) {
            case 0:
                // The debug page keeps the LauncherPrefs service from the registry in pageState,
                // then reflects the current override on the radio group right away.
                pageState = (LauncherPrefs) ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class);
                ((DebugMemberStatusBinding) binding).memberStatusGroup.setOnItemSelectedListener(new PageCallback(20, this));
                updateDebugMemberStatus();
                break;
            case 1:
                // The library to show arrives through the static MiscUtils.libraryInfo; detachFrom
                // clears it again when the page leaves.
                pageState = MiscUtils.libraryInfo;
                AboutLicenseDetailBinding licenseBinding = (AboutLicenseDetailBinding) binding;
                // With no library set, both the title and the body fall back to the missing texts
                // and nothing else is built.
                if (pageState == null) {
                    licenseBinding.licenseTitle.setText(R.string.about_license_detail_missing_title);
                    licenseBinding.licenseText.setText(R.string.about_license_detail_missing_desc);
                    break;
                } else {
                    licenseBinding.licenseTitle.setText(((LibraryInfo) pageState).name);
                    Context context = getContext2();
                    LibraryInfo info = (LibraryInfo) pageState;
                    // The version field is read as the licence identifier. The trimmed copy
                    // chooses the asset, while the untrimmed value is the one compared with
                    // "OTHER" below, so " OTHER" with spaces would not match there.
                    String spdxId = info.version;
                    String url = info.website;
                    String declared = info.author;
                    String resolvedSpdxId = spdxId.trim();
                    String assetPath;
                    String licenseText;
                    // An empty or blank identifier never gets an asset and goes on to the "OTHER"
                    // test and then the unknown-licence text.
                    if (resolvedSpdxId.isEmpty()) {
                        assetPath = null;
                    } else {
                        // Only licences bundled under about_licenses/ have a text asset.
                        switch (resolvedSpdxId) {
                            case "BSD-3-Clause":
                            case "OFL-1.1":
                            case "EPL-1.0":
                            case "EPL-2.0":
                            case "ISC":
                            case "MIT":
                            case "BSD-2-Clause":
                            case "Apache-2.0":
                                // For example "MIT" becomes "about_licenses/MIT.txt". Any
                                // identifier missing from this list skips the asset read.
                                assetPath = ConcatHelpers.concatThreeStrings("about_licenses/",
                                        resolvedSpdxId,
                                        ".txt");
                                break;
                            default:
                                assetPath = null;
                                break;
                        }
                    }
                    if (assetPath != null) {
                        // An IOException or RuntimeException while reading leaves the text empty,
                        // so the page then shows the missing-description text instead of the rest
                        // of the branches.
                        try {
                            licenseText = LicenseParser.readAsset(context, assetPath).trim();
                        } catch (IOException | RuntimeException ex1) {
                            licenseText = "";
                        }
                    } else if ("OTHER".equals(spdxId)) {
                        StringBuilder declaredText = new StringBuilder();
                        if (declared.isEmpty()) {
                            declaredText.append(context.getString(R.string.about_license_unknown_desc));
                        } else {
                            declaredText.append(context.getString(
                                    R.string.about_license_declared_prefix,
                                    declared));
                        }
                        if (!url.isEmpty()) {
                            declaredText.append('\n');
                            declaredText.append(context.getString(R.string.about_license_see_url,
                                    url));
                        }
                        licenseText = declaredText.toString();
                    } else {
                        StringBuilder description = new StringBuilder(context.getString(
                                R.string.about_license_unknown_desc));
                        if (!url.isEmpty()) {
                            description.append('\n').append(context.getString(
                                    R.string.about_license_see_url, url));
                        }
                        licenseText = description.toString();
                    }
                    if (licenseText.isEmpty()) {
                        licenseBinding.licenseText.setText(R.string.about_license_detail_missing_desc);
                    } else {
                        // Every WEB_URL match in the final text gets its own UrlSpan over exactly
                        // the matched range, for example one span for a website line appended
                        // above.
                        SpannableString content = new SpannableString(licenseText);
                        Matcher urlMatcher = Patterns.WEB_URL.matcher(licenseText);
                        boolean hasUrl = false;
                        while (urlMatcher.find()) {
                            String foundUrl = urlMatcher.group();
                            content.setSpan(
                                    new UrlSpan(0, this, foundUrl),
                                    urlMatcher.start(),
                                    urlMatcher.end(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            hasUrl = true;
                        }
                        licenseBinding.licenseText.setText(content);
                        // The link movement method is installed only when at least one span was
                        // added, so plain licence text keeps the default TextView behaviour.
                        if (hasUrl) {
                            licenseBinding.licenseText.setLinksClickable(true);
                            licenseBinding.licenseText.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                        break;
                    }
                }
                break;
            case 2:
                // The delegate kept in pageState here is the one detachFrom later uses to release
                // its dialog.
                Context context2 = getContext2();
                pageState = new MultiDelegate(context2);
                setClickAction(((CliStartupBinding) binding).proBadge, new KeyRunnable(20, this));
                TerminalSettings terminalSettings = ((ServiceRegistry) AppContainer.instance)
                        .get(TerminalSettings.class);
                ((CliStartupBinding) binding).commands.setText((CharSequence) terminalSettings.initCommands.getValue());
                setClickAction(((CliStartupBinding) binding).save, new TaskRunnable18(29, this, terminalSettings));
                break;
            case 3:
                Context context3 = getContext2();
                // The custom category app list, as SettingPage's type 2 builds it: a one-step
                // count-down tells this page when the list is done.
                Controller2 actionCounter = new Controller2(1, new PageCallback(19, this));
                // The delegate gets the counter as its helper and is kept in pageState, where
                // showLoadedList later reads its list view.
                SearchFragment categoryDelegate = new SearchFragment(context3);
                categoryDelegate.helper = actionCounter;
                pageState = categoryDelegate;
                break;
            case 4:
                // Relies on the id array seeded by the first constructor; each item gets its own
                // TaskRunnable carrying that item.
                for (int btnId : (int[]) pageState) {
                    DnaSettingCheckableItemView item = (DnaSettingCheckableItemView) ((DarkModeConfigBinding) binding).root
                            .findViewById(btnId);
                    setClickAction(item, new TaskRunnable(2, this, item));
                }
                ((DarkModeConfigBinding) binding).preview.setOnModeClickListener(new DelegatingHandler(18, this));
                // Marks the current mode on the items and the preview before the user interacts.
                updateDarkModeUi();
                break;
            case 5:
                MetroSettings mnv = getActionCenterPrefs();
                MetroActionCenterBinding actionCenterBinding = (MetroActionCenterBinding) binding;
                // Each switch shows its preference and writes back through it; see bindSwitch.
                bindSwitch(actionCenterBinding.enabledSwitch, mnv.actionCenterEnabled);
                bindSwitch(actionCenterBinding.mediaSwitch, mnv.actionCenterMedia);
                bindSwitch(actionCenterBinding.brightnessSwitch, mnv.actionCenterBrightness);
                bindSwitch(actionCenterBinding.volumeSwitch, mnv.actionCenterVolume);
                bindSwitch(actionCenterBinding.groupByAppSwitch, mnv.actionCenterGroupByApp);
                setClickAction(actionCenterBinding.textItem, new LoadRunnable(19, this));
                updateDescText();
                // The adapter starts from the stored quick action string, parsed by MetroSettings,
                // and is kept in pageState for updateQuickLimitText.
                ArrayList quickEnabled = MetroSettings.parseQuickActions((String) mnv.actionCenterQuickActions.getValue());
                CallbackAdapter adapterListener = new CallbackAdapter(17, this);
                QuickRowAdapter quickAdapter = new QuickRowAdapter(quickEnabled, adapterListener);
                pageState = quickAdapter;
                RecyclerView list = ((MetroActionCenterBinding) binding).quickList;
                quickAdapter.recyclerView = list;
                Context context5 = list.getContext();
                list.setLayoutManager(new LinearLayoutManager(context5, RecyclerView.VERTICAL, false));
                // Change animations are off and moves take 160 ms, so reordering rows only
                // animates item moves.
                QuickItemAnimator anim = new QuickItemAnimator();
                anim.changeAnimationsEnabled = false;
                anim.duration = 160L;
                list.setItemAnimator(anim);
                list.setAdapter(quickAdapter);
                ((ItemDragHelper) quickAdapter.helper).attachTo(list);
                // Both the limit note and the preview are drawn once from the stored values before
                // any edit.
                updateQuickLimitText();
                updateActionCenterPreview();
                break;
            case 6:
                ((WeatherSettingsBinding) binding).units.setOnClickListener(new ActionClickListener2(0, this));
                updateWeatherUnitText();
                MetroSettings mnv2 = ((ServiceRegistry) AppContainer.instance)
                        .get(MetroSettings.class);
                ((LockedAppsRepository) pageState).load(mnv2.columnCount(), new CallbackAdapter(27, this));
                break;
            default:
                // Rows are built at once from whatever labels pageState holds, and the background
                // task is queued afterwards. onShow queues it again on each return to the page.
                rebuildRetroShortcuts();
                LauncherDatabase.runOnBackground(
                        new DispatchTask(13, this)
                );
                break;
        }
    }

    /**
     * Only the dark mode page reacts. Its footer in auto mode depends on the system night flag, so
     * it is rebuilt and the preview is redrawn after a configuration change.
     */
    @Override
    public void onConfigChanged(Configuration newConfig) {
        switch (pageType) {
            case 4:
                updateDarkModeUi();
                ((DarkModeConfigBinding) binding).preview.invalidate();
                break;
            default:
                break;
        }
    }

    /**
     * Per-type cleanup runs before the base class detaches.
     */
    @Override
    public void detachFrom() {
        switch (pageType) {
            case 1:
                // Clears the static hand-off, so a later licence page shows the missing texts
                // unless a library is set again.
                MiscUtils.libraryInfo = null;
                break;
            case 2:
                MultiDelegate mpilotDelegate = (MultiDelegate) pageState;
                // Guards against a null pageState, so detaching a page whose setupViews never ran
                // does not throw here.
                if (mpilotDelegate != null) {
                    ((TaggedHolder3) mpilotDelegate.primary).releaseDialog();
                }
                break;
            default:
                break;
        }
        super.detachFrom();
    }

    /**
     * Each branch inflates its layout without a parent and checks the required child ids in a
     * fixed order. missingId is moved forward just before each check, so a failure reports the
     * first absent view by resource name through ErrorReporter.fail, and the method then returns
     * null.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater factory) {
        switch (pageType) {
            case 0: {
                View view = factory.inflate(R.layout.debug_member_status_layout, null, false);
                int missingId = R.id.debug_summary;
                // The summary, follow-account and group host views are only checked for presence
                // and are not passed into the binding.
                if ((DnaSettingDescView) ViewBindings.findChildViewById(view, R.id.debug_summary) != null) {
                    missingId = R.id.effective_premium_status;
                    DnaSettingPariDescView effectivePremiumStatus = (DnaSettingPariDescView) ViewBindings.findChildViewById(
                            view, R.id.effective_premium_status);
                    if (effectivePremiumStatus != null) {
                        missingId = R.id.follow_account_status;
                        if ((DnaSettingRadioButton) ViewBindings.findChildViewById(view, R.id.follow_account_status) != null) {
                            missingId = R.id.force_free_status;
                            DnaSettingRadioButton forceFree = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                    R.id.force_free_status);
                            if (forceFree != null) {
                                missingId = R.id.force_pro_status;
                                DnaSettingRadioButton forcePro = (DnaSettingRadioButton) ViewBindings.findChildViewById(view,
                                        R.id.force_pro_status);
                                if (forcePro != null) {
                                    missingId = R.id.group_host;
                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                                        missingId = R.id.member_status_group;
                                        DnaSettingRadioGroup statusGroup = (DnaSettingRadioGroup) androidx.viewbinding.ViewBindings
                                                .findChildViewById(view, R.id.member_status_group);
                                        if (statusGroup != null) {
                                            missingId = R.id.raw_account_status;
                                            DnaSettingPariDescView rawAccountStatus = (DnaSettingPariDescView) androidx.viewbinding.ViewBindings
                                                    .findChildViewById(view, R.id.raw_account_status);
                                            if (rawAccountStatus != null) {
                                                return new DebugMemberStatusBinding((DnaScrollView) view,
                                                        effectivePremiumStatus, forceFree, forcePro, statusGroup,
                                                        rawAccountStatus);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 1: {
                View view = factory.inflate(R.layout.about_license_detail_layout, null, false);
                int missingId = R.id.license_text;
                TextView licenseText = (TextView) ViewBindings.findChildViewById(view, R.id.license_text);
                if (licenseText != null) {
                    missingId = R.id.license_title;
                    TextView licenseTitle = (TextView) ViewBindings.findChildViewById(view, R.id.license_title);
                    if (licenseTitle != null) {
                        return new AboutLicenseDetailBinding((DnaDampedNestContainer) view, licenseText, licenseTitle);
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 2: {
                View view = factory.inflate(R.layout.cli_startup_commands_layout, null, false);
                int missingId = R.id.commands;
                EditText commands = (EditText) ViewBindings.findChildViewById(view, R.id.commands);
                if (commands != null) {
                    missingId = R.id.group_host;
                    if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                        missingId = R.id.pro_badge;
                        TextView proBadge = (TextView) ViewBindings.findChildViewById(view, R.id.pro_badge);
                        if (proBadge != null) {
                            missingId = R.id.save;
                            MaterialButton save = (MaterialButton) ViewBindings.findChildViewById(view, R.id.save);
                            if (save != null) {
                                DnaScrollView root = (DnaScrollView) view;
                                // The header is checked last; missingId is set after that check
                                // only because success returns first, so the failure message still
                                // names the header.
                                if ((TextView) ViewBindings.findChildViewById(view, R.id.startup_header) != null) {
                                    return new CliStartupBinding(root, commands, proBadge, save);
                                }
                                missingId = R.id.startup_header;
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 3: {
                View view = factory.inflate(R.layout.custom_app_category_layout, null, false);
                int missingId = R.id.custom_app_category_chrome;
                // The chrome frame is checked for presence only; the group host frame and the root
                // go into the binding.
                if ((FrameLayout) ViewBindings.findChildViewById(view, R.id.custom_app_category_chrome) != null) {
                    missingId = R.id.group_host;
                    FrameLayout groupHost = (FrameLayout) ViewBindings.findChildViewById(view, R.id.group_host);
                    if (groupHost != null) {
                        return new ConstraintRootBinding(groupHost, (ConstraintLayout) view);
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 4: {
                View view = factory.inflate(R.layout.dark_mode_config_layout, null, false);
                int missingId = R.id.dark_mode_auto;
                // The three mode items are only checked here; setupViews and updateDarkModeUi find
                // them again by id through the binding's root.
                if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, R.id.dark_mode_auto) != null) {
                    missingId = R.id.dark_mode_dark;
                    if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, R.id.dark_mode_dark) != null) {
                        missingId = R.id.dark_mode_footer;
                        DnaLabel footer = (DnaLabel) ViewBindings.findChildViewById(view, R.id.dark_mode_footer);
                        if (footer != null) {
                            missingId = R.id.dark_mode_light;
                            if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, R.id.dark_mode_light) != null) {
                                missingId = R.id.dark_mode_preview;
                                DarkModePreviewView preview = (DarkModePreviewView) ViewBindings.findChildViewById(view,
                                        R.id.dark_mode_preview);
                                if (preview != null) {
                                    missingId = R.id.group_host;
                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                                        return new DarkModeConfigBinding((DnaDampedNestContainer) view, footer, preview);
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 5: {
                View view = factory.inflate(R.layout.metro_action_center_layout, null, false);
                int missingId = R.id.group_host;
                // Twelve views are checked in order; the group host, preview frame and scroll view
                // are presence checks only, and the rest go into the binding with the root as a
                // CollapsingHeaderLayout.
                if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                    missingId = R.id.metro_action_center_brightness;
                    DnaSettingSwitch brightness = (DnaSettingSwitch) ViewBindings.findChildViewById(view,
                            R.id.metro_action_center_brightness);
                    if (brightness != null) {
                        missingId = R.id.metro_action_center_enabled;
                        DnaSettingSwitch enabled = (DnaSettingSwitch) ViewBindings.findChildViewById(view,
                                R.id.metro_action_center_enabled);
                        if (enabled != null) {
                            missingId = R.id.metro_action_center_group_by_app;
                            DnaSettingSwitch groupByApp = (DnaSettingSwitch) ViewBindings.findChildViewById(view,
                                    R.id.metro_action_center_group_by_app);
                            if (groupByApp != null) {
                                missingId = R.id.metro_action_center_media;
                                DnaSettingSwitch media = (DnaSettingSwitch) ViewBindings.findChildViewById(view,
                                        R.id.metro_action_center_media);
                                if (media != null) {
                                    missingId = R.id.metro_action_center_preview;
                                    MetroActionCenterPreview preview = (MetroActionCenterPreview) androidx.viewbinding.ViewBindings
                                            .findChildViewById(view, R.id.metro_action_center_preview);
                                    if (preview != null) {
                                        missingId = R.id.metro_action_center_preview_frame;
                                        if ((PhoneDevicePreviewFrame) ViewBindings.findChildViewById(view,
                                                R.id.metro_action_center_preview_frame) != null) {
                                            missingId = R.id.metro_action_center_quick_header;
                                            DnaSettingDescDetailView quickHeader = (DnaSettingDescDetailView) androidx.viewbinding.ViewBindings
                                                    .findChildViewById(view, R.id.metro_action_center_quick_header);
                                            if (quickHeader != null) {
                                                missingId = R.id.metro_action_center_quick_list;
                                                RecyclerView quickList = (RecyclerView) ViewBindings.findChildViewById(view,
                                                        R.id.metro_action_center_quick_list);
                                                if (quickList != null) {
                                                    missingId = R.id.metro_action_center_text;
                                                    DnaSettingItemView textItem = (DnaSettingItemView) androidx.viewbinding.ViewBindings
                                                            .findChildViewById(view, R.id.metro_action_center_text);
                                                    if (textItem != null) {
                                                        missingId = R.id.metro_action_center_volume;
                                                        DnaSettingSwitch volume = (DnaSettingSwitch) androidx.viewbinding.ViewBindings
                                                                .findChildViewById(view, R.id.metro_action_center_volume);
                                                        if (volume != null) {
                                                            missingId = R.id.scroll_view;
                                                            if ((DnaScrollView) ViewBindings.findChildViewById(view,
                                                                    R.id.scroll_view) != null) {
                                                                return new MetroActionCenterBinding(
                                                                        (CollapsingHeaderLayout) view, brightness,
                                                                        enabled, groupByApp, media, preview,
                                                                        quickHeader, quickList, textItem, volume);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            case 6: {
                // The empty-city text, the city row container and the units item must all be
                // present.
                View view = factory.inflate(R.layout.metro_weather_settings_layout, null, false);
                int missingId = R.id.weather_city_empty;
                TextView cityEmpty = (TextView) ViewBindings.findChildViewById(view, R.id.weather_city_empty);
                if (cityEmpty != null) {
                    missingId = R.id.weather_city_rows;
                    LinearLayout cityRows = (LinearLayout) ViewBindings.findChildViewById(view, R.id.weather_city_rows);
                    if (cityRows != null) {
                        missingId = R.id.weather_units;
                        DnaSettingItemView units = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                R.id.weather_units);
                        if (units != null) {
                            return new WeatherSettingsBinding((DnaScrollView) view, cityEmpty, cityRows, units);
                        }
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
            default: {
                // Only the group host and the row container are checked; rebuildRetroShortcuts
                // fills the container.
                View view = factory.inflate(R.layout.retro_shortcuts_layout, null, false);
                int missingId = R.id.group_host;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
                    missingId = R.id.retro_shortcut_rows;
                    LinearLayout rows = (LinearLayout) ViewBindings.findChildViewById(view, R.id.retro_shortcut_rows);
                    if (rows != null) {
                        return new RetroShortcutsBinding((DnaScrollView) view, rows);
                    }
                }
                ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                return null;
            }
        }
    }

    /**
     * The debug page refreshes its status after the base start, picking up any override changed
     * while the page was away.
     */
    @Override
    public void onStart() {
        switch (pageType) {
            case 0:
                super.onStart();
                updateDebugMemberStatus();
                break;
            default:
                super.onStart();
                break;
        }
    }

    /**
     * Action center returns redraw the preview from the stored values; retro shortcut returns
     * queue the same background task that setupViews queued.
     */
    @Override
    public void onShow() {
        switch (pageType) {
            case 5:
                updateActionCenterPreview();
                break;
            case 7:
                LauncherDatabase.runOnBackground(
                        new DispatchTask(13, this));
                break;
            default:
                break;
        }
    }

    /**
     * The licence page uses the library name as its subtitle, or null when no library was set;
     * other types defer to the base class.
     */
    @Override
    public String getSubtitle() {
        switch (pageType) {
            case 1:
                LibraryInfo info = (LibraryInfo) pageState;
                return info == null ? null : info.name;
            default:
                return super.getSubtitle();
        }
    }

    /**
     * Both ignore flags are set before the initial setChecked, then a PrefToggleListener holding
     * pref is attached. The switch is checked only when the value equals Boolean.TRUE, so null or
     * FALSE shows as off.
     */
    public void bindSwitch(DnaSettingSwitch view, CachedResourceValue pref) {
        view.setIgnoreStore(true);
        view.setIgnoreNotify(true);
        view.setChecked(Boolean.TRUE.equals(pref.getValue()));
        view.setOnCheckedChangeListener(new PrefToggleListener(1, this, pref));
    }

    public void updateActionCenterPreview() {
        MetroSettings nv = getActionCenterPrefs();
        // The accent comes from the stored accent, the stored theme colour and whether the
        // "theme_custom_color" debug plan is enabled; ValueParser then turns it and the stored
        // theme name into a theme position.
        int accent = ColorResolver2.resolveColor(
                (Integer) nv.accent.getValue(),
                ColorResolver2.getStoredThemeColor(),
                LauncherUtils3.resolveDebugPlan(
                        getContext2(),
                        "theme_custom_color"
                ).isEnabled()
        );
        MetroActionCenterPreview row = ((MetroActionCenterBinding) binding).preview;
        int theme = ValueParser.fromContext(
                getContext2(),
                accent,
                (String) nv.theme.getValue()
        ).position;
        PreviewRenderer renderer = row.renderer;
        ArrayList<PreviewTile> tiles = new ArrayList<>();
        // Each enabled quick action name becomes one preview tile with the value 3.
        for (String name : (ArrayList<String>) LauncherUtils5.collectEnabledNames(
                MetroSettings.parseQuickActions((String) nv.actionCenterQuickActions.getValue()))) {
            tiles.add(new PreviewTile(name, 3));
        }
        int lines = (Integer) nv.actionCenterTextLines.getValue();
        // Out-of-range line counts fall back to 2, for example 0 or 4 gives 2, while 3 stays 3;
        // updateDescText uses the same rule.
        int textLines = lines >= 1 && lines <= 3 ? lines : 2;
        renderer.setState(new PreviewState(
                theme,
                tiles,
                Boolean.TRUE.equals(nv.actionCenterBrightness.getValue()),
                160,
                Boolean.TRUE.equals(nv.actionCenterVolume.getValue()),
                MetroActionCenterPreview.SAMPLE_NOTIFICATION,
                Boolean.TRUE.equals(nv.actionCenterMedia.getValue()) ? MetroActionCenterPreview.SAMPLE_MEDIA : null,
                textLines,
                PreviewStyle.DEFAULT,
                !Boolean.FALSE.equals(nv.actionCenterGroupByApp.getValue()) ? 2 : 3
        ));
        long now = System.currentTimeMillis();
        PreviewAnimator animator = renderer.animator;
        // The linear scan finds the first item of type 0; with item types [1, 0, 0] it stops at
        // index 1, and with no type-0 item index becomes -1 and nothing restarts.
        animator.startTime = now;
        // Restart the animation from the first item of type 0, if any.
        int index = 0;
        while (true) {
            if (index >= animator.items.size()) {
                index = -1;
                break;
            }
            if (((PreviewItem) animator.items.get(index)).type == 0) {
                break;
            }
            index++;
        }
        if (index >= 0) {
            animator.restart(index);
        }
    }

    /**
     * Shows the limit note while the adapter reports it is at its limit; passing null removes the
     * note once the user is below it again.
     */
    public void updateQuickLimitText() {
        ((MetroActionCenterBinding) binding).quickHeader.setDetailText(
                ((QuickRowAdapter) pageState).isAtLimit() ? getStringRes(R.string.metro_action_center_quick_limit) : null);
    }

    public void updateDescText() {
        // For example a stored 3 selects metroActionCenterLines[2], while a stored 5 is reset to 2
        // and selects entry 1.
        int lines = (Integer) getActionCenterPrefs().actionCenterTextLines.getValue();
        if (lines < 1 || lines > 3) {
            lines = 2;
        }
        ((MetroActionCenterBinding) binding).textItem.setSubText(getFormattedString(
                        R.string.metro_action_center_text_desc,
                        getStringRes(metroActionCenterLines[lines - 1])),
                null);
    }

    /**
     * Mode codes are 0 for auto, 1 for light and 2 for dark. Auto wins over the dark flag, and
     * each item is ticked when its PageState index equals the code.
     */
    public void updateDarkModeUi() {
        DarkModePrefs darkModeSettings = ((ServiceRegistry) AppContainer.instance)
                .get(DarkModePrefs.class);
        int mode = (Boolean) darkModeSettings.autoPref.getValue() ? 0 : ((Boolean) darkModeSettings.darkPref.getValue()) ? 2 : 1;
        // The theme colour tints both the icon and the check mark of every item; only the check's
        // visibility changes with the selection.
        int color = ImageUtils.getThemeColor(getContext2());
        DarkModeConfigBinding darkModeBinding = (DarkModeConfigBinding) binding;
        darkModeBinding.preview.setSelectedMode(mode);
        for (int id : (int[]) pageState) {
            DnaSettingCheckableItemView item = (DnaSettingCheckableItemView) darkModeBinding.root.findViewById(id);
            ((CheckableItemHolder) item.holder).icon.setColorFilter(color);
            ImageView check = ((CheckableItemHolder) item.holder).selectIcon;
            check.setColorFilter(color);
            boolean selected = ((PageState) item.setting).index == mode;
            check.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
        if (mode == 0) {
            // Auto mode reads the night flag from the system-wide Resources rather than this
            // page's context, so the footer names the system's current theme.
            boolean systemDark = (Resources.getSystem().getConfiguration().uiMode
                    & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
            darkModeBinding.footer.setText(getContext2().getString(
                    R.string.dark_mode_current_system,
                    getContext2().getString(systemDark ? R.string.dark_mode_dark : R.string.dark_mode_light)));
        } else {
            darkModeBinding.footer.setText(R.string.dark_mode_scope_desc);
        }
    }

    /** Type 3: the loaded app list (pageState's SearchFragment) fills the page's group host. */
    public void showLoadedList() {
        View list = ((SearchFragment) pageState).rv;
        // A list that already has a parent is not added again, since ViewGroup.addView throws
        // IllegalStateException for a child that already has one; a missing binding or a list not
        // yet built also skips the add.
        if (binding != null && list != null && list.getParent() == null) {
            ((ConstraintRootBinding) binding).frameContainer.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    public void updateDebugMemberStatus() {
        // The rest runs only when CoreApplication.instance.isNotDebuggable() returns true;
        // otherwise the views keep whatever they showed.
        if (!CoreApplication.instance.isNotDebuggable()) {
            return;
        }
        DebugMemberStatusBinding statusBinding = (DebugMemberStatusBinding) binding;
        // "FORCE_PRO" and "FORCE_FREE" select the matching radio buttons; any other override value
        // selects follow account status.
        String status = LauncherPrefs.getDebugMemberStatusOverride();
        int checkedId = R.id.follow_account_status;
        if (status.equals("FORCE_PRO")) {
            checkedId = R.id.force_pro_status;
        } else if (status.equals("FORCE_FREE")) {
            checkedId = R.id.force_free_status;
        }
        statusBinding.memberStatusGroup.setCheck(checkedId);
        TextView rawStatusView = ((TitleSubtitleHolder) statusBinding.rawAccountStatus.holder).subtitleView;
        StoreResult membership = LauncherPrefs.getCurrentMembership();
        // A valid membership result decides by its state, as LauncherPrefs.isProUser reads it.
        // Otherwise isPremiumPurchased is asked with a second getCurrentMembership result.
        boolean rawPro = membership != null && membership.flag
                ? AppUtils2.isInProgress(membership.index)
                : LauncherPrefs.isPremiumPurchased(LauncherPrefs.getCurrentMembership());
        rawStatusView.setText(getStringRes(rawPro
                ? R.string.pro
                : R.string.debug_member_status_state_free
        ));
        ((TitleSubtitleHolder) statusBinding.effectivePremiumStatus.holder).subtitleView.setText(getStringRes(
                LauncherPrefs.isProUser()
                        ? R.string.pro
                        : R.string.debug_member_status_state_free
        ));
    }

    public void updateWeatherUnitText() {
        MetroSettings mnv = (MetroSettings) ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
        // After normalisation, "c" shows Celsius, "f" shows Fahrenheit, and any other result shows
        // the automatic text.
        String unit = MetroSettings.normalizeWeatherUnits((String) mnv.weatherUnits.getValue());
        int textRes;
        if ("c".equals(unit)) {
            textRes = R.string.metro_weather_units_celsius;
        } else if ("f".equals(unit)) {
            textRes = R.string.metro_weather_units_fahrenheit;
        } else {
            textRes = R.string.metro_weather_units_auto;
        }
        ((WeatherSettingsBinding) binding).units.setSubText(getStringRes(textRes), null);
    }

    public void rebuildRetroShortcuts() {
        // All rows are removed first, so each call rebuilds the nine slots from the stored
        // references and the current label map.
        ViewGroup rows = ((RetroShortcutsBinding) binding).rows;
        rows.removeAllViews();
        RetroRefs refs = loadRetroShortcuts();
        LayoutInflater inflater = LayoutInflater.from(getContext2());
        for (int slot = 1; slot <= 9; slot++) {
            final int finalSlot = slot;
            DnaSettingItemView item = (DnaSettingItemView) inflater.inflate(
                    R.layout.retro_shortcut_row, rows, false);
            item.setTitleText(getFormattedString(R.string.retro_shortcut_slot, finalSlot));
            // A slot with no reference shows the unassigned text. An unresolved reference, or one
            // whose key has no label in pageState, shows the reselect text; otherwise it shows the
            // label.
            FavoriteSlot ref = refs.getApp(finalSlot);
            String action;
            if (ref == null) {
                action = getStringRes(R.string.retro_shortcut_unassigned);
            } else {
                String label = ref.isUnresolved() ? null : ((HashMap<String, String>) pageState).get(ref.key);
                action = label != null ? label : getStringRes(R.string.retro_shortcut_reselect);
            }
            item.setSubText(action, null);
            // Each row's listener carries its slot number, 1 to 9, and the value 5.
            item.setOnClickListener(new MenuItemClickListener(this, finalSlot, 5));
            rows.addView(item);
        }
    }

    /**
     * A null package name clears the slot. The full reference set is written back as JSON, the key
     * change is reported, and the rows are rebuilt from the stored value.
     */
    public void setRetroShortcut(int slot, String packageName) {
        RetroRefs refs = loadRetroShortcuts()
                .withSlot(slot, packageName == null ? null : FavoriteSlot.ofFlat(packageName));
        ConfigHolder4.getConfig().store.setValue(AppUtils5.toJsonString(refs));
        reportKeyChange(ConfigHolder4.getConfig().store.key);
        rebuildRetroShortcuts();
    }

    public static MetroSettings getActionCenterPrefs() {
        return ((ServiceRegistry) AppContainer.instance).get(MetroSettings.class);
    }

    /**
     * An IllegalArgumentException from parsing gives RetroRefs.EMPTY, so setRetroShortcut then
     * writes starting from the empty set and replaces the unparsable stored value.
     */
    public static RetroRefs loadRetroShortcuts() {
        try {
            return AppUtils5.parseRetroRefs(
                    (String) ConfigHolder4.getConfig().store.getValue());
        } catch (IllegalArgumentException ex) {
            return RetroRefs.EMPTY;
        }
    }

    /**
     * A click on the page as a whole: it runs the click action the page registered for its root
     * view, as a click on that view would.
     */
    public static void handleClick(SettingsPage page) {
        page.onClick(page.binding.getRoot());
    }

    /**
     * The current mode uses the same codes as updateDarkModeUi. Preferences change only when the
     * choice differs, or when auto is chosen while the scope is not "SYSTEM"; for example choosing
     * auto again with another scope still calls setMode(0).
     */
    public static void applyDarkModeChoice(SettingsPage page, int mode) {
        AppContainer services = AppContainer.instance;
        DarkModePrefs d = ((ServiceRegistry) services).get(DarkModePrefs.class);
        CachedResourceValue autoPref = d.autoPref;
        CachedResourceValue scopePref = d.scopePref;
        CachedResourceValue darkPref = d.darkPref;
        int currentMode = (Boolean) autoPref.getValue()
                ? 0
                : (Boolean) darkPref.getValue() ? 2 : 1;
        if (currentMode != mode || (mode == 0 && !TextUtils.equals((String) scopePref.getValue(), "SYSTEM"))) {
            d.setMode(mode);
            // All three keys are reported together, including ones setMode may have left
            // unchanged.
            page.applyChangedKeys(Arrays.asList(new String[]{d.autoPref.key, scopePref.key, darkPref.key}));
        }
        // The UI refresh and the night-mode scheduling run on every call, even when no preference
        // was written.
        page.updateDarkModeUi();
        services.getService(NightModeController.class).applyScheduledMode(
                page.getContext2().getApplicationContext());
    }
}
