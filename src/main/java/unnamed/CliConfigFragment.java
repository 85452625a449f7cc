/*
 * Settings page for the terminal home-screen mode, built on BaseConfigFragment. inflateBinding
 * builds a CliSettingsBinding that must exist before bindListeners, which ties each switch, the
 * font-size seekbar and the menu rows to settings on the TerminalSettings model. refreshSummaries
 * rebuilds every subtitle from the stored values and then pushes them into the preview's
 * SceneController. onShow reloads all settings before refreshing and onResume only refreshes.
 * pauseScene stops the preview's playback and releaseScene clears its scene.
 */
package unnamed;

import binding.ViewBinding;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.preview.HomeScreenHeaderLayout;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

import org.json.JSONException;
import org.json.JSONObject;

public final class CliConfigFragment extends BaseConfigFragment {
    public CliConfigFragment(FragmentHost cache, LayoutInflater inflater, ViewGroup root2) {
        super(cache, inflater, root2);
    }

    /**
     * The model is looked up in the app-wide ServiceRegistry on every call and no reference is
     * kept, so each method below goes through the registry again.
     */
    public static TerminalSettings getCliViewModel() {
        return ((ServiceRegistry) AppContainer.instance).get(TerminalSettings.class);
    }

    @Override
    public final void releaseScene() {
        ((CliSettingsBinding) binding).preview.clearScene();
    }

    @Override
    public final void bindListeners() {
        TerminalSettings vm = getCliViewModel();
        CliSettingsBinding views = (CliSettingsBinding) binding;
        // Each switch is set up in the same order: ignore notify, reload its displayed state, then
        // register a SwitchToggleAction bound to its matching setting; the trailing 9 is passed
        // through as is.
        views.showWallpaper.setIgnoreNotify(true);
        views.showWallpaper.reloadSwitch();
        setOnItemClick(views.showWallpaper, new SwitchToggleAction(this, views.showWallpaper, vm.showWallpaper, 9));
        // The seekbar ignores both notify and store; its start position is the stored size passed
        // through clampFontSize, and changes go to a VolumeSeekListener given this fragment and
        // the model.
        views.fontSize.setIgnoreNotify(true);
        views.fontSize.setIgnoreStore(true);
        views.fontSize.setProgress(TerminalSettings.clampFontSize((Integer) vm.fontSize.getValue()));
        views.fontSize.setOnSeekBarChangeListener(new VolumeSeekListener(2, this, vm));

        // All five menu rows share CliMenuRunnable and differ only by index: 0 font, 1 prompt
        // style, 2 username, 3 aliases, 4 startup commands.
        setClickAction(views.font, new CliMenuRunnable(this, 0));
        setClickAction(views.promptStyle, new CliMenuRunnable(this, 1));
        setClickAction(views.username, new CliMenuRunnable(this, 2));
        setClickAction(views.aliases, new CliMenuRunnable(this, 3));
        setClickAction(views.startupCommands, new CliMenuRunnable(this, 4));
        DnaSettingSwitch tapToFocus = views.tapToFocus;
        CachedResourceValue tapToFocusSetting = vm.tapToFocus;
        tapToFocus.setIgnoreNotify(true);
        tapToFocus.reloadSwitch();
        setOnItemClick(tapToFocus, new SwitchToggleAction(this, tapToFocus, tapToFocusSetting, 9));
        DnaSettingSwitch hideKeyboard = views.hideKeyboard;
        CachedResourceValue hideKeyboardSetting = vm.hideKeyboard;
        hideKeyboard.setIgnoreNotify(true);
        hideKeyboard.reloadSwitch();
        setOnItemClick(hideKeyboard, new SwitchToggleAction(this, hideKeyboard, hideKeyboardSetting, 9));

        // The styled title is built from the host's context; onShow builds it again each time the
        // page is shown.
        views.startupCommands.setTitleText(TextStyler.style(((FragmentHost) host).getContext2(),
                stringOf(R.string.cli_startup_commands)));
        refreshSummaries();
        views.preview.setScenePlaying(true);
    }

    /**
     * Called from bindListeners, onShow and onResume; every summary is derived from the current
     * setting values rather than from any cached text.
     */
    public final void refreshSummaries() {
        FragmentHost page = (FragmentHost) host;
        CliSettingsBinding views = (CliSettingsBinding) binding;
        // usesPresetFont picks between exactly two labels, so any other font state shows the mono
        // label.
        views.font.setSubText(stringOf(getCliViewModel().usesPresetFont() ? R.string.cli_font_dna : R.string.cli_font_mono), null);
        views.username.setSubText(TerminalSettings.sanitizeUsername((String) getCliViewModel().username.getValue()), null);
        try {
            // Aliases are stored as a JSON object, and the count is its number of top-level keys;
            // for example {"ll":"ls -l","g":"git"} gives 2, which selects the plural string with
            // 2, while an empty object shows cli_none.
            JSONObject obj = new JSONObject(TerminalSettings.sanitizeAliases((String) getCliViewModel().aliases.getValue()));
            int aliasCount = obj.length();
            views.aliases.setSubText(aliasCount == 0
                            ? stringOf(R.string.cli_none)
                            : page.getContext2().getResources().getQuantityString(
                                    R.plurals.cli_aliases_count, aliasCount, aliasCount
                            ),
                    null);
        } catch (JSONException e) {
            // On a parse failure the method returns here, so the startup-command and prompt-style
            // summaries, the preview update and onSummariesUpdated are all skipped for this
            // refresh.
            Logger2.logError(e);
            return;
        }
        // The split accepts both \n and \r\n, and only lines that are not blank after trimming are
        // counted; for example "cd ~\n\n  \nls" gives four pieces but cnt ends at 2, and an empty
        // string yields one empty piece, so cnt is 0.
        String[] raw = ((String) getCliViewModel().initCommands.getValue()).split("\\r?\\n");
        int cnt = 0;
        for (String ln : raw) {
            if (!ln.trim().isEmpty()) {
                cnt++;
            }
        }
        views.startupCommands.setSubText(cnt == 0
                ? stringOf(R.string.cli_none)
                : page.getContext2().getResources().getQuantityString(
                        R.plurals.cli_commands_count, cnt, cnt
                ), null);
        // Unknown prompt styles fall back to the Ubuntu label
        int promptStyleRes;
        // The prompt style is normalized before matching, so the eight keys below are compared
        // against the normalized form.
        switch (TerminalPrompt.normalizeShell((String) getCliViewModel().promptStyle.getValue())) {
            case "centos":
                promptStyleRes = R.string.cli_prompt_style_centos;
                break;
            case "custom":
                promptStyleRes = R.string.cli_prompt_style_custom;
                break;
            case "macos_zsh":
                promptStyleRes = R.string.cli_prompt_style_macos_zsh;
                break;
            case "freebsd":
                promptStyleRes = R.string.cli_prompt_style_freebsd;
                break;
            case "cmd":
                promptStyleRes = R.string.cli_prompt_style_cmd;
                break;
            case "gitbash":
                promptStyleRes = R.string.cli_prompt_style_gitbash;
                break;
            case "macos_bash":
                promptStyleRes = R.string.cli_prompt_style_macos_bash;
                break;
            case "powershell":
                promptStyleRes = R.string.cli_prompt_style_powershell;
                break;
            default:
                promptStyleRes = R.string.cli_prompt_style_ubuntu;
                break;
        }
        // Unlike the other rows, this one receives a resource id rather than an already resolved
        // string.
        views.promptStyle.setSubTextRes(promptStyleRes);
        // Push the current settings into the live preview
        String user = TerminalSettings.sanitizeUsername((String) getCliViewModel().username.getValue());
        ModeHomeScreenPreviewView preview = views.preview;
        // Size and wallpaper are read from the slider and switch as currently shown, not from
        // vm.fontSize or vm.showWallpaper; the size is clamped again here.
        int size = TerminalSettings.clampFontSize(views.fontSize.getSeekBar().getProgress());
        boolean wallpaper = views.showWallpaper.getSwitchView().isChecked();
        boolean monoFont = getCliViewModel().usesPresetFont();
        SceneController scene = preview.backend;
        // The backend can be null, for example before a scene exists; the preview update is then
        // skipped but onSummariesUpdated still runs.
        if (scene != null) {
            scene.setSlotFlags(size, user, wallpaper, monoFont);
        }
        onSummariesUpdated();
    }

    @Override
    public final void onShow() {
        // reloadValue is called on all thirteen settings first, so reloadConfig and
        // refreshSummaries below both read the freshly reloaded values.
        FragmentHost page = (FragmentHost) host;
        TerminalSettings vm = getCliViewModel();
        vm.theme.reloadValue();
        vm.promptStyle.reloadValue();
        vm.bannerTemplate.reloadValue();
        vm.promptTemplate.reloadValue();
        vm.fontSize.reloadValue();
        vm.showWallpaper.reloadValue();
        vm.username.reloadValue();
        vm.searchEngine.reloadValue();
        vm.aliases.reloadValue();
        vm.initCommands.reloadValue();
        vm.tapToFocus.reloadValue();
        vm.hideKeyboard.reloadValue();
        vm.font.reloadValue();
        CliSettingsBinding views = (CliSettingsBinding) binding;
        SceneController scene = views.preview.backend;
        if (scene != null) {
            // The scene's own configuration is reloaded only when a backend is attached.
            scene.reloadConfig();
        }
        refreshSummaries();
        views.startupCommands.setTitleText(TextStyler.style(page.getContext2(), stringOf(R.string.cli_startup_commands)));
        views.preview.setScenePlaying(true);
        Context ctx = page.getContext2();
        // A boolean intent extra opens the prompt-style sub-page directly; the extra is removed
        // before opening, so later onShow calls on the same intent do not open the sub-page again.
        if (ctx instanceof android.app.Activity) {
            android.app.Activity act = (android.app.Activity) ctx;
            if (act.getIntent().getBooleanExtra("cli_prompt_style_page", false)) {
                act.getIntent().removeExtra("cli_prompt_style_page");
                openSubPage(R.string.cli_prompt_style);
            }
        }
    }

    /**
     * Only summaries are refreshed here; settings are not reloaded, unlike in onShow.
     */
    @Override
    public final void onResume() {
        refreshSummaries();
    }

    /**
     * Playback stops but the scene stays in place, so setScenePlaying(true) in onShow or
     * bindListeners can resume it; releaseScene is the call that clears it.
     */
    @Override
    public final void pauseScene() {
        ((CliSettingsBinding) binding).preview.setScenePlaying(false);
    }

    /**
     * Only the prompt-style title maps to a sub-page, and it is the one onShow opens; any other
     * title returns null.
     */
    @Override
    public final BaseConfigFragment createPage(int titleRes, LayoutInflater inflater, ViewGroup root) {
        if (titleRes == R.string.cli_prompt_style) {
            return new PromptStylePage((FragmentHost) host, this, inflater, root);
        }
        return null;
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup root) {
        View view = inflater.inflate(R.layout.home_screen_config_cli_layout, root, false);
        int id;
        id = R.id.cli_aliases;
        DnaSettingItemView aliases = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(view, id);
        if (aliases != null) {
            id = R.id.cli_font;
            DnaSettingItemView font = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(view, id);
            if (font != null) {
                id = R.id.cli_font_size;
                DnaSettingSeekbar fontSize = (DnaSettingSeekbar) ViewFinder2.findViewByIdRecursive(view, id);
                if (fontSize != null) {
                    id = R.id.cli_hide_keyboard_after_command;
                    DnaSettingSwitch hideKeyboard = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, id);
                    if (hideKeyboard != null) {
                        id = R.id.cli_preview;
                        ModeHomeScreenPreviewView preview = (ModeHomeScreenPreviewView) ViewFinder2.findViewByIdRecursive(view, id);
                        if (preview != null) {
                            id = R.id.cli_preview_frame;
                            PhoneDevicePreviewFrame previewFrame = (PhoneDevicePreviewFrame) ViewFinder2.findViewByIdRecursive(view, id);
                            if (previewFrame != null) {
                                id = R.id.cli_prompt_style;
                                DnaSettingItemView promptStyle = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(view, id);
                                if (promptStyle != null) {
                                    id = R.id.cli_show_wallpaper;
                                    DnaSettingSwitch showWallpaper = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, id);
                                    if (showWallpaper != null) {
                                        id = R.id.cli_startup_commands;
                                        DnaSettingItemView startupCommands = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(view, id);
                                        if (startupCommands != null) {
                                            id = R.id.cli_tap_to_focus;
                                            DnaSettingSwitch tapToFocus = (DnaSettingSwitch) ViewFinder2.findViewByIdRecursive(view, id);
                                            if (tapToFocus != null) {
                                                id = R.id.cli_username;
                                                DnaSettingItemView username = (DnaSettingItemView) ViewFinder2.findViewByIdRecursive(view, id);
                                                if (username != null) {
                                                    id = R.id.group_host;
                                                    LinearLayoutCompat host = (LinearLayoutCompat) ViewFinder2.findViewByIdRecursive(view, id);
                                                    if (host != null) {
                                                        id = R.id.home_screen_header;
                                                        HomeScreenHeaderLayout header = (HomeScreenHeaderLayout) ViewFinder2.findViewByIdRecursive(view, id);
                                                        if (header != null) {
                                                            id = R.id.home_screen_header_content;
                                                            android.widget.LinearLayout headerContent = (android.widget.LinearLayout) ViewFinder2.findViewByIdRecursive(view, id);
                                                            if (headerContent != null) {
                                                                id = R.id.scroll_view;
                                                                DnaScrollView scrollView = (DnaScrollView) ViewFinder2.findViewByIdRecursive(view, id);
                                                                if (scrollView != null) {
                                                                    return new CliSettingsBinding((CollapsingHeaderLayout) view,
                                                                            aliases, font, fontSize, hideKeyboard, preview, promptStyle,
                                                                            showWallpaper, startupCommands, tapToFocus, username
                                                                    );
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
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns the remembered id
        // into its resource name for the message, and null is returned after the report.
        ErrorReporter.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
