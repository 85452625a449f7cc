/*
 * Settings page for the retro home-screen mode. It inflates and checks its layout, wires rows and
 * switches to stored settings, and mirrors each stored choice into a row subtitle and, except for
 * shortcuts, the live preview. bindListeners attaches handlers first, then runs the four update
 * methods and starts the preview scene. showScene repeats those updates after stopping the backend
 * scene, while pauseScene and releaseScene stop or clear it. Each update re-reads its stored value
 * when called. The skin shown can differ from the stored one, depending on the debug plan for
 * retro_shell_skin.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.one.settings.preview.HomeScreenHeaderLayout;
import com.lanravik.launcher.one.settings.preview.PhoneDevicePreviewFrame;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.lanravik.launcher.ui.widget.container.DnaScrollView;

public final class RetroHomeScreenSettingsPage extends BaseConfigFragment {
    public ViewStubController controller;

    /**
     * Looked up from the app container on every call instead of being held in a field.
     */
    public static RetroSettings getRetroSettings() {
        return ((ServiceRegistry) AppContainer.instance).get(RetroSettings.class);
    }

    @Override
    public final void bindListeners() {
        RetroHomeScreenBinding b = (RetroHomeScreenBinding) this.binding;
        // The option rows share RetroOptionsTask, and an index from 0 to 3 selects which option
        // each one handles.
        setClickAction(b.retroShellSkin, new RetroOptionsTask(this, 0));
        setClickAction(b.retroNavStyle, new RetroOptionsTask(this, 1));
        setClickAction(b.retroLcdResolution, new RetroOptionsTask(this, 2));

        RetroSettings prefs = getRetroSettings();
        // Both flags are set before setChecked and before the listener is attached, so the saved
        // state is applied ahead of any change handling.
        b.retroKeyTone.setIgnoreStore(true);
        b.retroKeyTone.setIgnoreNotify(true);
        // Boolean.TRUE.equals shows a null stored value as unchecked instead of failing on
        // unboxing.
        b.retroKeyTone.setChecked(Boolean.TRUE.equals(prefs.keyTone.getValue()));
        b.retroKeyTone.setOnCheckedChangeListener(
                new CheckedChangeListener(this, prefs, 0));

        b.retroHaptic.setIgnoreStore(true);
        b.retroHaptic.setIgnoreNotify(true);
        b.retroHaptic.setChecked(Boolean.TRUE.equals(prefs.haptic.getValue()));
        b.retroHaptic.setOnCheckedChangeListener(
                new CheckedChangeListener(this, prefs, 1));

        setClickAction(b.retroShortcuts, new RetroOptionsTask(this, 3));

        // Subtitles and preview are filled from stored values before the scene starts playing.
        updateShellSkin();
        updateNavStyle();
        updateLcdResolution();
        updateShortcutCount();

        b.retroPreview.setScenePlaying(true);
    }

    public final void updateLcdResolution() {
        RetroSettings prefs = getRetroSettings();
        // The stored tag maps to an ImageQuality. Ordinal 1 shows the fine label, ordinal 2 the
        // sharp label, and any other ordinal, 0 included, the standard label.
        ImageQuality quality = ImageQuality.fromTag((String) prefs.lcdResolution.getValue());
        RetroHomeScreenBinding b = (RetroHomeScreenBinding) this.binding;
        b.retroLcdResolution.setSubText(getStringRes(switch (quality.ordinal()) {
            case 1 -> R.string.retro_lcd_resolution_fine;
            case 2 -> R.string.retro_lcd_resolution_sharp;
            default -> R.string.retro_lcd_resolution_standard;
        }), null);
        b.retroPreview.setLcdResolution(quality);
        // Like updateNavStyle, and unlike the skin and shortcut updates, this ends with
        // applyChanges.
        applyChanges();
    }

    public final void updateNavStyle() {
        RetroSettings prefs = getRetroSettings();
        NavStyle style = NavStyle.fromTag((String) prefs.navStyle.getValue());
        RetroHomeScreenBinding b = (RetroHomeScreenBinding) this.binding;
        // Only SQUARE has its own label; every other style shows the ring label.
        b.retroNavStyle.setSubText(getStringRes(style == NavStyle.SQUARE
                ? R.string.retro_nav_style_square
                : R.string.retro_nav_style_ring), null);
        b.retroPreview.setNavStyle(style);
        applyChanges();
    }

    public final void updateShortcutCount() {
        RetroRefs map = SettingsPage.loadRetroShortcuts();
        int count = 0;
        // Counts the digits 1 through 9 that have an app assigned. For example, apps on 2, 5 and 9
        // give a count of 3.
        for (int d = MIN_DIGIT; d <= MAX_DIGIT; d++) if (map.getApp(d) != null) count++;
        ((RetroHomeScreenBinding) this.binding).retroShortcuts.setSubText(
                getFormattedString(R.string.retro_shortcuts_assigned_count, count), null);
    }

    /**
     * Inclusive bounds of the shortcut digits that are scanned.
     */
    private static final int MIN_DIGIT = 1;
    private static final int MAX_DIGIT = 9;

    public final void updateShellSkin() {
        RetroSettings prefs = getRetroSettings();
        DefaultThemes selected = DefaultThemes.fromTag((String) prefs.shellSkin.getValue());
        BaseSettingsPage presenter = (FragmentHost) this.host;
        Context context = presenter.getContext2();
        boolean granted;
        // The grant defaults to false when there is no context or when the debug-plan lookup
        // throws a RuntimeException, so a failed check does not break the page.
        if (context != null) {
            try {
                granted = LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "retro_shell_skin").isEnabled();
            } catch (RuntimeException e) {
                granted = false;
            }
        } else {
            granted = false;
        }
        RetroHomeScreenBinding b = (RetroHomeScreenBinding) this.binding;
        // The stored skin and the grant are combined here. The result picks the label, and an
        // identical resolve call below sets the preview.
        DefaultThemes effective = DefaultThemes.resolve(selected, granted);
        CharSequence label = getSkinLabel(effective);
        b.retroShellSkin.setSubText(
                effective.premium ? TextStyler.style(presenter.getContext2(), label) : label, null);

        b.retroPreview.setSkin(DefaultThemes.resolve(selected, granted));
    }

    public final String getSkinLabel(DefaultThemes skin) {
        // Ordinals 1 to 3 map to navy, steel and rhythm. Any other ordinal, 0 included, shows
        // graphite.
        return getStringRes(switch (skin.ordinal()) {
            case 1 -> R.string.retro_skin_navy;
            case 2 -> R.string.retro_skin_steel;
            case 3 -> R.string.retro_skin_rhythm;
            default -> R.string.retro_skin_graphite;
        });
    }

    @Override
    public final BaseConfigFragment createSubPage(int i, LayoutInflater inflater, ViewGroup parent) {
        // Only the shell skin title opens a sub-page; any other id returns null.
        return switch (i) {
            case R.string.retro_shell_skin_title ->
                    new SkinSettingItem((FragmentHost) host, this, inflater, parent, 1);
            default -> null;
        };
    }

    @Override
    public final void pauseScene() {
        ((RetroHomeScreenBinding) this.binding).retroPreview.setScenePlaying(false);
    }

    @Override
    public final void showScene() {
        RetroHomeScreenBinding b = (RetroHomeScreenBinding) this.binding;
        // A running backend scene is stopped first. After the updates, playback restarts through
        // the preview.
        SceneController scene = b.retroPreview.backend;
        if (scene != null) {
            scene.setScenePlaying(false);
        }
        updateShellSkin();
        updateNavStyle();
        updateLcdResolution();
        updateShortcutCount();
        b.retroPreview.setScenePlaying(true);
    }

    @Override
    public final void refreshSkin() {
        updateShellSkin();
    }

    @Override
    public final void releaseScene() {
        ((RetroHomeScreenBinding) this.binding).retroPreview.clearScene();
    }

    @Override
    public final ViewBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
        // Inflated without attaching to the container, so the checks below run before the binding
        // exists.
        View view = inflater.inflate(R.layout.home_screen_config_retro_layout, container, false);
        // Tracks the id of the first required child that is missing.
        int missingId = R.id.group_host;
        // Each level sets missingId before its lookup, so a failed lookup leaves the id of the
        // absent child. group_host, the header views, the preview frame and the scroll view are
        // checked but not kept in the binding.
        if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host) != null) {
            missingId = R.id.home_screen_header;
            if ((HomeScreenHeaderLayout) ViewBindings.findChildViewById(view, R.id.home_screen_header) != null) {
                missingId = R.id.home_screen_header_content;
                if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.home_screen_header_content) != null) {
                    missingId = R.id.retro_haptic;
                    DnaSettingSwitch haptic = (DnaSettingSwitch) ViewBindings.findChildViewById(view, R.id.retro_haptic);
                    if (haptic != null) {
                        missingId = R.id.retro_key_tone;
                        DnaSettingSwitch keyTone = (DnaSettingSwitch) ViewBindings.findChildViewById(view, R.id.retro_key_tone);
                        if (keyTone != null) {
                            missingId = R.id.retro_lcd_resolution;
                            DnaSettingItemView lcdResolution = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                    R.id.retro_lcd_resolution);
                            if (lcdResolution != null) {
                                missingId = R.id.retro_nav_style;
                                DnaSettingItemView navStyle = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                        R.id.retro_nav_style);
                                if (navStyle != null) {
                                    missingId = R.id.retro_preview;
                                    ModeHomeScreenPreviewView preview = (ModeHomeScreenPreviewView) ViewBindings.findChildViewById(
                                            view, R.id.retro_preview);
                                    if (preview != null) {
                                        missingId = R.id.retro_preview_frame;
                                        if ((PhoneDevicePreviewFrame) ViewBindings.findChildViewById(view,
                                                R.id.retro_preview_frame) != null) {
                                            missingId = R.id.retro_shell_skin;
                                            DnaSettingItemView shellSkin = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                    R.id.retro_shell_skin);
                                            if (shellSkin != null) {
                                                missingId = R.id.retro_shortcuts;
                                                DnaSettingItemView shortcuts = (DnaSettingItemView) ViewBindings.findChildViewById(
                                                        view, R.id.retro_shortcuts);
                                                if (shortcuts != null) {
                                                    missingId = R.id.scroll_view;
                                                    if ((DnaScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view) != null) {
                                                        return new RetroHomeScreenBinding((CollapsingHeaderLayout) view,
                                                                haptic, keyTone, lcdResolution, navStyle, preview,
                                                                shellSkin, shortcuts);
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
        // Names the missing child by resource name. The null return is reached only if
        // Failures.raise returns.
        Failures.raise("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public RetroHomeScreenSettingsPage(FragmentHost presenter, LayoutInflater inflater, ViewGroup container) {
        super(presenter, inflater, container);
    }
}
