/*
 * Drives five kinds of settings page from one class, chosen by the type field. Type 0 shows member
 * status debug controls, 1 a library's license text, 2 a custom app category list, 3 the dark mode
 * choice, and any other value the home screen configuration. createBinding inflates the type's
 * layout and checks its required children. setupViews then reads that binding, wires listeners and
 * fills the untyped state field with a per-type object, so it must run after a binding exists. The
 * pause, hide, detach, back, configuration and title overrides switch on type again and cast state
 * the same way.
 */
package unnamed;

import binding.ViewBinding;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.home.DnaLauncherApp;
import com.lanravik.launcher.one.settings.view.DarkModePreviewView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingPariDescView;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.ui.widget.DnaLabel;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import java.io.IOException;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SettingPage extends BaseSettingsPage {

    /**
     * Type values 0 to 3 each have their own layout and setup, and every other value falls to the
     * home screen branches; pause, hide, detach and back handling act only for 4.
     */
    public final int type;
    
    /**
     * Holds what the current type needs: the preferences service for 0, the LibraryInfo for 1
     * (null when none was chosen), the SearchFragment for 2, the row id array for 3, and the
     * started ViewStubController for the home screen types.
     */
    public Object state;

    /**
     * Only this constructor fills state with the dark mode row ids, so a type 3 page must be built
     * here; setupViews and refreshModeViews cast state to int[].
     */
    public SettingPage() {
        this.type = 3;
        this.state = new int[]{
            R.id.dark_mode_auto,
            R.id.dark_mode_light,
            R.id.dark_mode_dark};
    }

    /**
     * State stays null until setupViews sets it for the chosen type.
     */
    public SettingPage(int type) {
        this.type = type;
    }

    @Override
    public final int getLayoutId() {
        // Returns a per-type string resource id; every type outside 0 to 3 shares the home screen
        // one.
        switch (type) {
            case 0:
                return R.string.debug_member_status;
            case 1:
                return R.string.about_license_detail;
            case 2:
                return R.string.custom_app_category;
            case 3:
                return R.string.dark_mode_setting;
            default:
                return R.string.setting_home_screen;
        }
    }

    /** Type 2: the loaded app list (state's SearchFragment) fills the page's group host. */
    public final void showLoadedList() {
        // Reads the list view from the SearchFragment that setupViews stores for type 2; on any
        // other page the cast fails, and before setupViews state is null.
        View list = ((SearchFragment) state).rv;
        // Adds the list only once: a view that already has a parent is skipped, since addView
        // rejects a child attached elsewhere.
        if (binding != null && list != null && list.getParent() == null) {
            ((ConstraintRootBinding) binding).frameContainer.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public final void setupViews() {
        // Every branch casts binding to its type's binding class, so this relies on createBinding
        // having returned a non-null binding for the same type.
        switch (type) {
            case 0:
                // Keeps the preferences service in state, listens for selections in the member
                // status radio group, then shows the current override and account values.
                state = AppComponents.components.serviceContainer
                        .get(LauncherPreferences.class);
                ((DebugMemberStatusBinding) binding).memberStatusGroup
                        .setOnItemSelectedListener(new TaggedWrapper2(20, this));
                refreshMemberStatus();
                return;
            case 1:
                // The library to show comes from a static field that is set before the page opens
                // and cleared in detachFrom; when it is null, only the missing title and
                // description are shown.
                state = MiscUtils.libraryInfo;
                if (state == null) {
                    ((AboutLicenseDetailBinding) binding).licenseTitle.setText(
                            R.string.about_license_detail_missing_title);
                    ((AboutLicenseDetailBinding) binding).licenseText.setText(
                            R.string.about_license_detail_missing_desc);
                } else {
                    ((AboutLicenseDetailBinding) binding).licenseTitle.setText(((LibraryInfo) state).name);
                    String unknownDesc;
                    Context context = getContext2();
                    LibraryInfo info = (LibraryInfo) state;
                    Pattern pattern = JsonAssetUtils.ENTRY_PATTERN;
                    // The library's version field is used as the license identifier here, trimmed
                    // so that surrounding spaces do not block a match.
                    String licenseId = info.version.trim();
                    String resourcePath = null;
                    if (!licenseId.isEmpty()) {
                        // Bundled license texts exist only for these identifiers
                        switch (licenseId) {
                            case "BSD-3-Clause":
                            case "EPL-1.0":
                            case "EPL-2.0":
                            case "ISC":
                            case "MIT":
                            case "BSD-2-Clause":
                            case "Apache-2.0":
                                // For example, an identifier of MIT resolves to
                                // about_licenses/MIT.txt, which is read through
                                // JsonAssetUtils.readAsset below.
                                resourcePath = StringUtils.concat("about_licenses/", licenseId, ".txt");
                                break;
                            default:
                                break;
                        }
                    }
                    // Starts empty so that a failed read leaves an empty description, which the
                    // check further down turns into the missing description text.
                    String licenseText = "";
                    if (resourcePath != null) {
                        try {
                            licenseText = JsonAssetUtils.readAsset(context, resourcePath).trim();
                            unknownDesc = licenseText;
                        } catch (IOException | RuntimeException e) {
                            unknownDesc = licenseText;
                        }
                    } else if ("OTHER".equals(info.version)) {
                        StringBuilder builder = new StringBuilder();
                        if (!info.author.isEmpty()) {
                            builder.append(context.getString(
                                    R.string.about_license_declared_prefix, info.author));
                        } else {
                            builder.append(context.getString(R.string.about_license_unknown_desc));
                        }
                        if (!info.website.isEmpty()) {
                            builder.append('\n').append(context.getString(
                                    R.string.about_license_see_url, info.website));
                            unknownDesc = builder.toString();
                        } else {
                            unknownDesc = builder.toString();
                        }
                    } else {
                        // Any identifier without bundled text, including an empty one, shows the
                        // unknown description plus the website line when a website is set.
                        unknownDesc = context.getString(R.string.about_license_unknown_desc);
                        if (!info.website.isEmpty()) {
                            unknownDesc = new StringBuilder(unknownDesc).append('\n')
                                    .append(context.getString(
                                            R.string.about_license_see_url, info.website))
                                    .toString();
                        }
                    }
                    boolean hasLinks = false;
                    // For example, a bundled file that trims to empty lands here and shows the
                    // missing description.
                    if (unknownDesc.isEmpty()) {
                        ((AboutLicenseDetailBinding) binding).licenseText.setText(
                                R.string.about_license_detail_missing_desc);
                    } else {
                        String content = unknownDesc;
                        SpannableString spannableString = new SpannableString(content);
                        // hasLinks is set in the update clause, which runs only after a match's
                        // body, so it stays false when the text holds no URL; each match gets its
                        // own UrlSpan over exactly the matched range.
                        for (Matcher matcher = Patterns.WEB_URL.matcher(content);
                             matcher.find(); hasLinks = true) {
                            String url = matcher.group();
                            spannableString.setSpan(
                                    new UrlSpan(this, url), matcher.start(), matcher.end(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        ((AboutLicenseDetailBinding) binding).licenseText.setText(spannableString);
                        // LinkMovementMethod is what delivers taps to the spans; without it the
                        // URLs would show but not respond. It is set only when at least one URL
                        // was found.
                        if (hasLinks) {
                            ((AboutLicenseDetailBinding) binding).licenseText.setLinksClickable(true);
                            ((AboutLicenseDetailBinding) binding).licenseText.setMovementMethod(
                                    LinkMovementMethod.getInstance());
                        }
                    }
                    return;
                }
                return;
            case 2:
                // Builds the list view with its controller and keeps it in state; nothing is added
                // to the layout here, because showLoadedList attaches it later.
                Context context = getContext2();
                TaggedWrapper2 listener = new TaggedWrapper2(19, this);
                Controller2 controller = new Controller2(1, listener);
                SearchFragment recyclerView =
                        new SearchFragment(context);
                recyclerView.helper = controller;
                state = recyclerView;
                return;
            case 3:
                // The row ids come from the no-argument constructor; a type 3 page built with the
                // int constructor has null state at this point.
                int[] ids = (int[]) state;
                int count = ids.length;
                int index = 0;
                while (index < count) {
                    DnaSettingCheckableItemView target =
                            ((DarkModeConfigBinding) binding).root.findViewById(ids[index]);
                    // Each row gets its own click action, and that action holds the row view it
                    // was created for.
                    setClickAction(target, new TaskRunnable(2, this, target));
                    index++;
                }
                ((DarkModeConfigBinding) binding).preview.setOnModeClickListener(
                        new TaggedDelegate(14, this));
                // Syncs the check marks, tints and footer with the stored dark mode before the
                // user interacts.
                refreshModeViews();
                return;
            default:
                // The launcher style picks which ViewStub is used and which controller runs it: 0
                // classic, 1 the minimal stub with HoloHomeController, 2 the holo stub with
                // HoloSettingsController. Only these three values assign state before start() is
                // called.
                AppComponents2 deviceCapabilityBridge = AppComponents.components;
                int launcherStyle = deviceCapabilityBridge.serviceContainer
                        .get(LauncherPreferences.class).getLauncherStyle();
                if (launcherStyle == 0) {
                    ViewStub stub = ((HomeScreenStubBinding) binding).classicStub;
                    state = new ClassicHomeController(stub, this);
                } else if (launcherStyle == 1) {
                    ViewStub stub = ((HomeScreenStubBinding) binding).minimalStub;
                    state = new HoloHomeController(stub, this);
                } else if (launcherStyle == 2) {
                    HoloSettings config =
                            deviceCapabilityBridge.serviceContainer.get(HoloSettings.class);
                    // The holo settings service is updated with the page's context before its
                    // controller is built.
                    config.updateScreenVisibility(getContext2());
                    ViewStub stub = ((HomeScreenStubBinding) binding).holoStub;
                    state = new HoloSettingsController(stub, this);
                }
                ((ViewStubController) state).start();
                return;
        }
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater layoutInflater) {
        // Every case inflates its layout without a parent, then checks the required children in
        // order. It updates i to the id being checked, so the failure report names the first one
        // missing, and any missing child yields a null binding.
        switch (type) {
            case 0: {
                View rootView =
                        layoutInflater.inflate(R.layout.debug_member_status_layout, null, false);
                // The summary view and the group host are checked only for presence; they are not
                // passed into the binding.
                int i = R.id.debug_summary;
                if ((DnaSettingDescView) ViewLookup.findChildViewById(rootView, R.id.debug_summary) != null) {
                    i = R.id.effective_premium_status;
                    DnaSettingPariDescView effectivePremiumStatus = (DnaSettingPariDescView)
                            ViewLookup.findChildViewById(rootView, R.id.effective_premium_status);
                    if (effectivePremiumStatus != null) {
                        i = R.id.follow_account_status;
                        if ((DnaSettingRadioButton) ViewLookup.findChildViewById(
                                rootView, R.id.follow_account_status) != null) {
                            i = R.id.force_free_status;
                            DnaSettingRadioButton forceFreeStatus = (DnaSettingRadioButton)
                                    ViewLookup.findChildViewById(rootView, R.id.force_free_status);
                            if (forceFreeStatus != null) {
                                i = R.id.force_pro_status;
                                DnaSettingRadioButton forcePro = (DnaSettingRadioButton)
                                        ViewLookup.findChildViewById(rootView, R.id.force_pro_status);
                                if (forcePro != null) {
                                    i = R.id.group_host;
                                    if ((LinearLayoutCompat) ViewLookup.findChildViewById(
                                            rootView, R.id.group_host) != null) {
                                        i = R.id.member_status_group;
                                        DnaSettingRadioGroup memberStatusGroup = (DnaSettingRadioGroup)
                                                ViewLookup.findChildViewById(rootView, R.id.member_status_group);
                                        if (memberStatusGroup != null) {
                                            i = R.id.raw_account_status;
                                            DnaSettingPariDescView rawAccountStatus = (DnaSettingPariDescView)
                                                    ViewLookup.findChildViewById(rootView, R.id.raw_account_status);
                                            if (rawAccountStatus != null) {
                                                return new DebugMemberStatusBinding(
                                                        (DnaScrollView) rootView,
                                                        effectivePremiumStatus,
                                                        forceFreeStatus, forcePro,
                                                        memberStatusGroup,
                                                        rawAccountStatus);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // getResourceName gives the full package:type/entry name of the missing id.
                ErrorReporter.report("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(i)));
                return null;
            }
            case 1: {
                View rootView =
                        layoutInflater.inflate(R.layout.about_license_detail_layout, null, false);
                int i = R.id.license_text;
                TextView licenseText = (TextView) ViewLookup.findChildViewById(rootView, R.id.license_text);
                if (licenseText != null) {
                    i = R.id.license_title;
                    TextView licenseTitle = (TextView) ViewLookup.findChildViewById(rootView, R.id.license_title);
                    if (licenseTitle != null) {
                        return new AboutLicenseDetailBinding((DnaDampedNestContainer) rootView,
                                licenseText, licenseTitle);
                    }
                }
                ErrorReporter.report("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(i)));
                return null;
            }
            case 2: {
                View rootView =
                        layoutInflater.inflate(R.layout.custom_app_category_layout, null, false);
                // Both the chrome frame and the group host must exist, though the chrome frame
                // itself is not kept.
                int i = R.id.custom_app_category_chrome;
                FrameLayout chrome = (FrameLayout) ViewLookup.findChildViewById(
                        rootView, R.id.custom_app_category_chrome);
                if (chrome != null) {
                    i = R.id.group_host;
                    FrameLayout groupHost = (FrameLayout) ViewLookup.findChildViewById(rootView, R.id.group_host);
                    if (groupHost != null) {
                        return new ConstraintRootBinding(groupHost, (ConstraintLayout) rootView);
                    }
                }
                ErrorReporter.report("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(i)));
                return null;
            }
            case 3: {
                View rootView =
                        layoutInflater.inflate(R.layout.dark_mode_config_layout, null, false);
                // The three mode rows are checked here but not stored in the binding; setupViews
                // and refreshModeViews look them up again by id from the binding's root.
                int i = R.id.dark_mode_auto;
                if ((DnaSettingCheckableItemView) ViewLookup.findChildViewById(
                        rootView, R.id.dark_mode_auto) != null) {
                    i = R.id.dark_mode_dark;
                    if ((DnaSettingCheckableItemView) ViewLookup.findChildViewById(
                            rootView, R.id.dark_mode_dark) != null) {
                        i = R.id.dark_mode_footer;
                        DnaLabel darkModeFooter = (DnaLabel) ViewLookup.findChildViewById(
                                rootView, R.id.dark_mode_footer);
                        if (darkModeFooter != null) {
                            i = R.id.dark_mode_light;
                            if ((DnaSettingCheckableItemView) ViewLookup.findChildViewById(
                                    rootView, R.id.dark_mode_light) != null) {
                                i = R.id.dark_mode_preview;
                                DarkModePreviewView darkModePreview = (DarkModePreviewView)
                                        ViewLookup.findChildViewById(rootView, R.id.dark_mode_preview);
                                if (darkModePreview != null) {
                                    i = R.id.group_host;
                                    if ((LinearLayoutCompat) ViewLookup.findChildViewById(
                                            rootView, R.id.group_host) != null) {
                                        return new DarkModeConfigBinding((DnaDampedNestContainer) rootView,
                                                darkModeFooter, darkModePreview);
                                    }
                                }
                            }
                        }
                    }
                }
                ErrorReporter.report("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(i)));
                return null;
            }
            default: {
                View rootView =
                        layoutInflater.inflate(R.layout.home_screen_stub_layout, null, false);
                // All three stubs must exist even though setupViews hands only the one matching
                // the launcher style to a controller.
                int i = R.id.stub_home_screen_config_classic_layout;
                ViewStub classicStub = (ViewStub) ViewLookup.findChildViewById(
                        rootView, R.id.stub_home_screen_config_classic_layout);
                if (classicStub != null) {
                    i = R.id.stub_home_screen_config_holo_layout;
                    ViewStub holoStub = (ViewStub) ViewLookup.findChildViewById(
                            rootView, R.id.stub_home_screen_config_holo_layout);
                    if (holoStub != null) {
                        i = R.id.stub_home_screen_config_minimal_layout;
                        ViewStub minimalStub = (ViewStub) ViewLookup.findChildViewById(
                                rootView, R.id.stub_home_screen_config_minimal_layout);
                        if (minimalStub != null) {
                            return new HomeScreenStubBinding((FrameLayout) rootView, classicStub,
                                    holoStub, minimalStub);
                        }
                    }
                }
                ErrorReporter.report("Missing required view with ID: ".concat(
                        rootView.getResources().getResourceName(i)));
                return null;
            }
        }
    }

    @Override
    public void onPause() {
        // Type 0 re-reads member status after the base pause; type 4 pauses its controller when
        // setupViews has created one.
        switch (type) {
            case 0:
                super.onPause();
                refreshMemberStatus();
                return;
            case 4:
                super.onPause();
                ViewStubController controller = ((ViewStubController) state);
                // state can still be null if the page pauses before setupViews has run.
                if (controller != null) {
                    controller.pause();
                    return;
                }
                return;
            default:
                super.onPause();
                return;
        }
    }

    @Override
    public void onPageHidden() {
        switch (type) {
            // Pauses the home screen controller without a null check, so setupViews must already
            // have set state.
            case 4:
                ((ViewStubController) state).pause();
                return;
            default:
                return;
        }
    }

    @Override
    public void detachFrom() {
        switch (type) {
            case 1:
                // Clears the shared library selection this page read in setupViews, so a later
                // license page starts from null unless it is set again.
                MiscUtils.libraryInfo = null;
                super.detachFrom();
                return;
            case 4:
                // Releases the controller, if one was created, before the base detach.
                if (((ViewStubController) state) != null) {
                    ((ViewStubController) state).release();
                }
                super.detachFrom();
                return;
            default:
                super.detachFrom();
                return;
        }
    }

    @Override
    public boolean hasScrollPosition() {
        switch (type) {
            case 4:
                // True only when a controller exists and its onBackPressed reports the press as
                // handled; other types defer to the base class.
                return (((ViewStubController) state) != null &&
                        ((ViewStubController) state).onBackPressed());
            default:
                return super.hasScrollPosition();
        }
    }

    @Override
    public void onConfigChanged(Configuration configuration) {
        switch (type) {
            case 3:
                // A configuration change can flip the system night mode, so the marks and footer
                // are rebuilt and the preview is redrawn.
                refreshModeViews();
                ((DarkModeConfigBinding) binding).preview.invalidate();
                return;
            default:
                return;
        }
    }

    @Override
    public String getTitle() {
        switch (type) {
            case 1:
                // Titles the license page with the library name, or null when no library was
                // selected.
                return (state == null ?
                        null : ((LibraryInfo) state).name);
            default:
                return super.getTitle();
        }
    }

    /**
     * Applies a dark mode choice: 0 follows the system, 2 forces dark, and any other value forces
     * light. The current mode is derived as in refreshModeViews: auto on gives 0, otherwise dark
     * on gives 2 and dark off gives 1.
     */
    public static void applyDarkModeSelection(SettingPage page, int mode) {
        AppComponents2 deviceCapabilityBridge = AppComponents.components;
        DarkModePrefs themeManager =
                deviceCapabilityBridge.serviceContainer.get(DarkModePrefs.class);
        CachedResourceValue autoMode = themeManager.autoPref;
        // autoMode and autoModeTarget are the same preference, one used for reading and one for
        // writing.
        CachedResourceValue autoModeTarget = themeManager.autoPref;
        CachedResourceValue modeSource = themeManager.scopePref;
        CachedResourceValue darkMode = themeManager.darkPref;
        
        int currentMode;
        if (((Boolean) autoMode.getValue()).booleanValue()) {
            currentMode = 0;
        } else {
            currentMode = (((Boolean) darkMode.getValue()).booleanValue() ? 2 : 1);
        }
        
        // Writes only on a real change, or when auto is chosen again while the scope is not
        // SYSTEM. For example, with auto already on under another scope, mode 0 gives currentMode
        // 0, yet the scope check still resets the scope to SYSTEM.
        if (currentMode != mode || (mode == 0 && !TextUtils.equals((String) 
                modeSource.getValue(), "SYSTEM"))) {
            if (mode == 0) {
                autoModeTarget.setValue(true);
                modeSource.setValue("SYSTEM");
            } else if (mode == 2) {
                autoModeTarget.setValue(false);
                darkMode.setValue(true);
            } else {
                autoModeTarget.setValue(false);
                darkMode.setValue(false);
            }
            // Reports all three keys as changed, even one this choice left untouched.
            page.applyChangedKeys(Arrays.asList(autoModeTarget.key, modeSource.key, darkMode.key));
        }
        // Runs even when nothing was written, so the views and the applied night mode, set through
        // the application context, always follow the stored values.
        page.refreshModeViews();
        deviceCapabilityBridge.get(NightModeController.class)
                .applyScheduledMode(page.getContext2().getApplicationContext());
    }

    public void refreshModeViews() {
        DarkModePrefs darkModeSettings = 
                        AppComponents.components.serviceContainer.get(DarkModePrefs.class);

        // Uses the same mapping as applyDarkModeSelection: auto on is 0, else dark on is 2, else
        // 1.
        int mode = ((Boolean) darkModeSettings.autoPref.getValue()).booleanValue() ? 0 :
                ((Boolean) darkModeSettings.darkPref.getValue()).booleanValue() ? 2 : 1;

        // One theme color tints both the icon and the check mark of every row.
        int i = ImageUtils.getThemeColor(getContext2());
        ((DarkModeConfigBinding) binding).preview.setSelectedMode(mode);

        // state must be the row id array from the no-argument constructor.
        for (int i2 : (int[]) state) {
            DnaSettingCheckableItemView target = (DnaSettingCheckableItemView) 
                    ((DarkModeConfigBinding) binding).root.findViewById(i2);
            ((CheckableItemHolder) target.holder).icon.setColorFilter(i);
            
            ImageView imageView = ((CheckableItemHolder) target.holder).selectIcon;
            imageView.setColorFilter(i);
            // Only the row whose PageState index equals mode shows its check mark; INVISIBLE
            // rather than GONE keeps the space of every row the same.
            imageView.setVisibility(((PageState) target.setting).index == mode ? View.VISIBLE : View.INVISIBLE);
        }
        
        // In auto mode the footer names the system's current appearance: uiMode masked with 48
        // (UI_MODE_NIGHT_MASK) equal to 32 (UI_MODE_NIGHT_YES) means dark, and anything else
        // light. The system resources are read here, not the app's own configuration.
        if (mode == 0) {
            String str = getContext2().getString(
                    (Resources.getSystem().getConfiguration().uiMode & 48) == 32 ?
                            R.string.dark_mode_dark :
                            R.string.dark_mode_light);
            ((DarkModeConfigBinding) binding).footer.setText(getContext2().getString(
                    R.string.dark_mode_current_system, str));
            return;
        }
        ((DarkModeConfigBinding) binding).footer.setText(
                R.string.dark_mode_scope_desc);
    }

    public void refreshMemberStatus() {
        // Does nothing unless isRelease() returns true.
        if (!DnaLauncherApp.instance.isRelease()) return;
        // FORCE_PRO and FORCE_FREE select their own radio rows; any other override value selects
        // following the account.
        String memberStatus = LauncherPreferences.getMemberStatusOverride();
        ((DebugMemberStatusBinding) binding).memberStatusGroup.setCheck(
                memberStatus.equals("FORCE_PRO")
                        ? R.id.force_pro_status
                        : memberStatus.equals("FORCE_FREE")
                        ? R.id.force_free_status
                        : R.id.follow_account_status);
        
        TextView valueView = ((TitleSubtitleHolder)
                ((DebugMemberStatusBinding) binding).rawAccountStatus.holder).subtitleView;
        // The raw status counts as pro only when a record exists with its flag set and
        // isInProgress accepts its index; otherwise syncPremiumState is called and free is shown.
        StoreResult premiumRecord = LauncherPreferences.getPremiumRecord();
        boolean isPro;
        if (premiumRecord != null && premiumRecord.flag) {
            isPro = AppUtils2.isInProgress(premiumRecord.index);
        } else {
            LauncherPreferences.syncPremiumState();
            isPro = false;
        }
        
        valueView.setText(getStringRes(
                isPro ? R.string.pro : R.string.debug_member_status_state_free));
        valueView = ((TitleSubtitleHolder)
                ((DebugMemberStatusBinding) binding).effectivePremiumStatus.holder).subtitleView;
        
        // The effective status comes from isPremium rather than from the raw record read above.
        valueView.setText(getStringRes(
                LauncherPreferences.isPremium() ?
                        R.string.pro : R.string.debug_member_status_state_free));
    }
}
