/*
 * Builds the desktop-mode page of the launcher settings and keeps its rows in step with the
 * DeskSettings preferences, which it fetches from the app's service registry. createBinding
 * inflates the layout and checks every required child view, and bindListeners wires each row to a
 * click action, switch or seekbar. Four binders (bindSettings, bindToggles, bindDimWallpaper,
 * bindProfileAndExclusions) re-read the preferences and write the row summaries; bindSettings also
 * works out the effective accent, taskbar material and start background and pushes them to the
 * live preview. The scene callbacks re-run these binders and start or stop the preview. Through
 * ItemSelectionCallback the class also feeds the accent color picker: palette, names, current
 * value, a custom-color dialog gated by a plan check, and storage of the chosen color.
 */
package unnamed;

import binding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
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

import java.util.List;

public final class DeskSettingsFragment extends BaseConfigFragment implements ItemSelectionCallback {

    /**
     * bindToggles reads entry clampColumns(stored value) − 4, so this table only covers clamped
     * results of 4 to 6; for example, a stored 6 gives index 2.
     */
    @StringRes
    public static final int[] columnCountNames = {R.string.desk_columns_4, R.string.desk_columns_5, R.string.desk_columns_6};
    /**
     * The position of each name must match the position of its color in ColorPalette3.PALETTE.
     * bindSettings looks a name up through PALETTE.indexOf, and indexOfPosition reads it by index
     * directly, so reordering either list mislabels colors.
     */
    @StringRes
    public static final int[] accentColorNames = {R.string.desk_accent_teal, R.string.desk_accent_amber, R.string.desk_accent_blue,
            R.string.desk_accent_violet, R.string.desk_accent_green, R.string.desk_accent_windows_blue,
            R.string.desk_accent_seafoam, R.string.desk_accent_orchid, R.string.desk_accent_red,
            R.string.desk_accent_orange, R.string.desk_accent_gold, R.string.desk_accent_graphite};
    public PageManager appSettings;
    /**
     * Set to true by onSceneReady; no shown code resets it.
     */
    public boolean sceneReady;
    public ConsumerAction2 settingsHandler;
    /**
     * Holds the resolved display color from position(), not the raw stored preference. It is
     * written only by bindSettings and is sent to the preview backend together with the next two
     * fields.
     */
    public int currentAccent;
    /**
     * Effective taskbar material after the plan check. A locked wallpaper-based choice is held
     * here as ACRYLIC.
     */
    public BackdropType taskbarMaterial;
    /**
     * Effective start background after the plan check. A locked gradient is held here as DEFAULT.
     */
    public BackgroundStyle backgroundStyle;

    public DeskSettingsFragment(@NonNull FragmentHost cache, @NonNull LayoutInflater inflater, @NonNull ViewGroup host) {
        super(cache, inflater, host);
        this.appSettings = new PageManager(13);
    }

    /**
     * Looks DeskSettings up in the global registry on every call; nothing is cached in this class.
     */
    public static DeskSettings getPrefs() {
        return ((ServiceRegistry) AppContainer.instance).get(DeskSettings.class);
    }

    @Override
    public final ViewBinding createBinding(@NonNull LayoutInflater inflater, @NonNull ViewGroup host) {
        // Inflating with attachToRoot false takes layout parameters from host without adding the
        // view to it.
        View view = inflater.inflate(R.layout.home_screen_config_desk_layout, host, false);
        // missingId always names the view being looked up at the moment. If any lookup in the
        // nested chain returns null, control falls through to the report below with that id; for
        // example, a layout without desk_font reports desk_font.
        int missingId = R.id.desk_accent;
        DnaSettingItemView deskAccent = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.desk_accent);
        if (deskAccent != null) {
            missingId = R.id.desk_add_new_apps;
            DnaSettingSwitch deskAddNewApps = (DnaSettingSwitch) ViewBindings.findChildViewById(view, R.id.desk_add_new_apps);
            if (deskAddNewApps != null) {
                missingId = R.id.desk_columns;
                DnaSettingItemView deskColumns = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.desk_columns);
                if (deskColumns != null) {
                    missingId = R.id.desk_desktop_icons;
                    DnaSettingItemView deskDesktopIcons = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.desk_desktop_icons);
                    if (deskDesktopIcons != null) {
                        missingId = R.id.desk_dim_wallpaper;
                        DnaSettingSeekbar deskDimWallpaper = (DnaSettingSeekbar) ViewBindings.findChildViewById(view, R.id.desk_dim_wallpaper);
                        if (deskDimWallpaper != null) {
                            missingId = R.id.desk_font;
                            DnaSettingItemView deskFont = (DnaSettingItemView) ViewBindings.findChildViewById(view, R.id.desk_font);
                            if (deskFont != null) {
                                missingId = R.id.desk_large_icons;
                                DnaSettingSwitch deskLargeIcons = (DnaSettingSwitch) ViewBindings.findChildViewById(view, R.id.desk_large_icons);
                                if (deskLargeIcons != null) {
                                    missingId = R.id.desk_preview;
                                    ModeHomeScreenPreviewView deskPreview = (ModeHomeScreenPreviewView) ViewBindings.findChildViewById(view,
                                            R.id.desk_preview);
                                    if (deskPreview != null) {
                                        missingId = R.id.desk_preview_frame;
                                        // The preview frame only has to exist; it is not passed
                                        // into the binding. The same holds for group_host, the
                                        // header, its content and the scroll view below.
                                        if ((PhoneDevicePreviewFrame) ViewBindings.findChildViewById(view, R.id.desk_preview_frame) != null) {
                                            missingId = R.id.desk_profile;
                                            DnaSettingItemView deskProfile = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                    R.id.desk_profile);
                                            if (deskProfile != null) {
                                                missingId = R.id.desk_recent_clear;
                                                DnaSettingItemView deskRecentClear = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                        R.id.desk_recent_clear);
                                                if (deskRecentClear != null) {
                                                    missingId = R.id.desk_recent_enabled;
                                                    DnaSettingSwitch deskRecentEnabled = (DnaSettingSwitch) ViewBindings.findChildViewById(view,
                                                            R.id.desk_recent_enabled);
                                                    if (deskRecentEnabled != null) {
                                                        missingId = R.id.desk_recommend_excluded;
                                                        DnaSettingItemView deskRecommendExcluded = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                                R.id.desk_recommend_excluded);
                                                        if (deskRecommendExcluded != null) {
                                                            missingId = R.id.desk_start_background;
                                                            DnaSettingItemView deskStartBackground = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                                    R.id.desk_start_background);
                                                            if (deskStartBackground != null) {
                                                                missingId = R.id.desk_taskbar_material;
                                                                DnaSettingItemView deskTaskbarMaterial = (DnaSettingItemView) ViewBindings.findChildViewById(view,
                                                                        R.id.desk_taskbar_material);
                                                                if (deskTaskbarMaterial != null) {
                                                                    missingId = R.id.group_host;
                                                                    if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, R.id.group_host)
                                                                            != null) {
                                                                        missingId = R.id.home_screen_header;
                                                                        if ((HomeScreenHeaderLayout) ViewBindings.findChildViewById(view,
                                                                                R.id.home_screen_header) != null) {
                                                                            missingId = R.id.home_screen_header_content;
                                                                            if ((LinearLayout) ViewBindings.findChildViewById(view,
                                                                                    R.id.home_screen_header_content) != null) {
                                                                                missingId = R.id.scroll_view;
                                                                                if ((DnaScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view)
                                                                                        != null) {
                                                                                    // The layout's root view itself is cast to
                                                                                    // CollapsingHeaderLayout, so the root element of
                                                                                    // home_screen_config_desk_layout must be of that
                                                                                    // type.
                                                                                    return new DeskSettingsBinding((CollapsingHeaderLayout) view,
                                                                                            deskAccent, deskAddNewApps, deskColumns, deskDesktopIcons,
                                                                                            deskDimWallpaper, deskFont, deskLargeIcons, deskPreview,
                                                                                            deskProfile, deskRecentClear, deskRecentEnabled,
                                                                                            deskRecommendExcluded, deskStartBackground, deskTaskbarMaterial);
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
                    }
                }
            }
        }
        // The message carries the full resource name of the first missing id. If reportFatal
        // returns, the caller gets null instead of a binding.
        ErrorReporter5.reportFatal("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    @Override
    public final void bindListeners() {
        DeskSettingsBinding deskSettingsBinding = (DeskSettingsBinding) binding;
        // The integer given to each DeskSettingsAction selects what that shared action class does.
        // Codes 0, 1, 2, 3, 5, 6, 7, 8 and 10 are used here, and 9 is used in bindToggles, so each
        // row must keep its own code.
        bindClick(deskSettingsBinding.deskAccent, new DeskSettingsAction(this, 0));
        bindClick(deskSettingsBinding.deskTaskbarMaterial, new DeskSettingsAction(this, 3));
        bindClick(deskSettingsBinding.deskFont, new DeskSettingsAction(this, 5));
        bindClick(deskSettingsBinding.deskStartBackground, new DeskSettingsAction(this, 6));

        DnaSettingSeekbar seekBar = deskSettingsBinding.deskDimWallpaper;
        // Store and notify handling of the seekbar are switched off before any listener or value
        // is set. VolumeSeekListener and bindDimWallpaper then handle the value instead.
        seekBar.setIgnoreStore(true);
        seekBar.setIgnoreNotify(true);
        seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(3, this, seekBar));
        bindDimWallpaper();

        bindClick(deskSettingsBinding.deskColumns, new DeskSettingsAction(this, 7));

        DnaSettingSwitch switchLargeIcons = deskSettingsBinding.deskLargeIcons;
        CachedResourceValue resLargeIcons = getPrefs().largeIcons;
        switchLargeIcons.setIgnoreStore(true);
        switchLargeIcons.setIgnoreNotify(true);
        // Boolean.TRUE.equals treats a null or missing preference as unchecked. The checked state
        // is set before the listener is attached, so this first setChecked does not reach
        // PrefToggleListener.
        switchLargeIcons.setChecked(Boolean.TRUE.equals(resLargeIcons.getValue()));
        switchLargeIcons.setOnCheckedChangeListener(new PrefToggleListener(1, this, resLargeIcons));

        DnaSettingSwitch switchAddNewApps = deskSettingsBinding.deskAddNewApps;
        CachedResourceValue resAddNewApps = getPrefs().addNewApps;
        switchAddNewApps.setIgnoreStore(true);
        switchAddNewApps.setIgnoreNotify(true);
        switchAddNewApps.setChecked(Boolean.TRUE.equals(resAddNewApps.getValue()));
        switchAddNewApps.setOnCheckedChangeListener(new PrefToggleListener(1, this, resAddNewApps));

        bindClick(deskSettingsBinding.deskDesktopIcons, new DeskSettingsAction(this, 8));

        bindClick(deskSettingsBinding.deskProfile, new DeskSettingsAction(this, 10));

        DnaSettingSwitch switchRecent = deskSettingsBinding.deskRecentEnabled;
        switchRecent.setIgnoreStore(true);
        switchRecent.setIgnoreNotify(true);
        // This switch reflects PageManager.isEnabled() rather than a DeskSettings value, and
        // changes go to CheckedChangeHandler2.
        switchRecent.setChecked(PageManager.isEnabled());
        switchRecent.setOnCheckedChangeListener(new CheckedChangeHandler2(3, this));

        bindClick(deskSettingsBinding.deskRecentClear, new DeskSettingsAction(this, 1));
        bindClick(deskSettingsBinding.deskRecommendExcluded, new DeskSettingsAction(this, 2));

        // Summaries are filled only after every listener is wired, and onSceneResumed repeats
        // these same three binders.
        bindSettings();
        bindToggles();
        bindProfileAndExclusions();

        // Starts the preview animation; onSceneStopped pauses it and onSceneResumed restarts it.
        deskSettingsBinding.deskPreview.setScenePlaying(true);
    }

    @Override
    public final BaseConfigFragment createSubView(@StringRes int desc, @NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The string resource of the tapped row's title selects the sub-page. Taskbar color and
        // start background share DeskAppearanceSetting and differ only in the last argument (1
        // versus 0). Any other title returns null, meaning that row has no sub-page here.
        FragmentHost activity = (FragmentHost) host;
        if (desc == R.string.desk_settings_accent) {
            return new AccentColorPicker(activity, this, inflater, container);
        } else if (desc == R.string.desk_settings_taskbar_color) {
            return new DeskAppearanceSetting(activity, this, inflater, container, 1);
        } else if (desc == R.string.desk_settings_start_background) {
            return new DeskAppearanceSetting(activity, this, inflater, container, 0);
        }
        return null;
    }

    @Override
    public final boolean isEmpty() {
        // Returns whether the "theme_custom_color" plan is enabled. It returns false when the host
        // has no context or when the check throws a RuntimeException.
        Context context = ((FragmentHost) host).getContext();
        if (context != null) {
            try {
                return LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "theme_custom_color").isEnabled();
            } catch (RuntimeException e) {
                return false;
            }
        }
        return false;
    }

    @Override
    @StringRes
    public final int indexOfPosition(int index) {
        // There is no bounds check: an index outside 0 to 11 throws
        // ArrayIndexOutOfBoundsException.
        return accentColorNames[index];
    }

    @Override
    public final int capacity() {
        // Resolves the stored value 0 against the default tint, with the custom flag forced to
        // true.
        return ColorPalette3.resolveDisplayColor(0, ColorPalette3.getDefaultTint(), true);
    }

    @Override
    public final boolean contains(Integer color) {
        // This is the same test bindSettings uses to choose the "follow theme" summary.
        return DeskSettings.isTransparent(color);
    }

    @NonNull
    @Override
    public final List<Integer> items() {
        // Returns the shared palette list itself, so every caller sees the same instance.
        return ColorPalette3.PALETTE;
    }

    @Override
    public final int length() {
        // Returns the picker's title string resource.
        return R.string.desk_settings_accent;
    }

    @Override
    public final Integer selectedIndex() {
        // Returns the raw stored accent value, before it is resolved through the palette and tint.
        return (Integer) getPrefs().accentSetting.getValue();
    }

    @Override
    public final int position() {
        DeskSettings prefs = DeskSettingsFragment.getPrefs();
        Integer targetColor = (Integer) prefs.accentSetting.getValue();

        // The third argument is the custom-color entitlement from isEmpty(). This resolved color
        // is what bindSettings shows in the summary and hands to the preview.
        return ColorPalette3.resolveDisplayColor(targetColor, ColorPalette3.getDefaultTint(), isEmpty());
    }

    @Override
    public final void bindItem(int index, @NonNull ColorPickCallback holder) {
        FragmentHost activity = (FragmentHost) this.host;
        Context context = activity.getContext();
        // Walk up the ContextWrapper chain to find the hosting Activity.
        Activity resolvedActivity;
        // Activity is itself a ContextWrapper, so the non-wrapper check must come first. A chain
        // that never reaches an Activity ends with null, and then nothing is shown.
        while (true) {
            if (!(context instanceof ContextWrapper)) {
                resolvedActivity = null;
                break;
            }
            if (context instanceof Activity) {
                resolvedActivity = (Activity) context;
                break;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (resolvedActivity != null) {
            DynamicHolder provider = new DynamicHolder(resolvedActivity);

            // No dialog is built for an activity that is finishing or destroyed.
            if (!resolvedActivity.isFinishing() && !resolvedActivity.isDestroyed()) {
                Activity destination = resolvedActivity;
                boolean isActionAllowed;
                try {
                    // Repeats the isEmpty() check, but against the application context of the
                    // resolved activity.
                    isActionAllowed = LauncherUtils3.resolveDebugPlan(destination.getApplicationContext(), "theme_custom_color").isEnabled();
                } catch (RuntimeException ignored) {
                    isActionAllowed = false;
                }

                // Without the custom-color entitlement, a paywall for THEME_CUSTOM_COLOR is built
                // instead of the picker. Its primary action runs RunnableTask3 with the
                // DynamicHolder created above.
                if (!isActionAllowed) {
                    ProFeature targetFeature = ProFeature.THEME_CUSTOM_COLOR;
                    RewardRequest rewardRequest = RewardRequest.fromActivity(destination);
                    PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(destination);
                    paywallBuilder.featuresText = (destination.getString(R.string.theme_color_custom_paywall_title));
                    paywallBuilder.ctaLabel = (destination.getString(R.string.theme_color_custom_paywall_message));
                    paywallBuilder.dialogView = (new AnimatedIconView((Context) resolvedActivity, 2));
                    paywallBuilder.setPrimaryAction((AppUtils3.getUpgradeLabel(resolvedActivity, destination.getString(R.string.setting_upgrade2))), null, new RunnableTask3(6, provider));
                    // The secondary action is left with an empty label and no handler, and the
                    // neutral action is cleared.
                    paywallBuilder.setSecondaryAction("", null, null);
                    paywallBuilder.cancelLabel = (destination.getString(R.string.common_cancel));
                    paywallBuilder.neutralAction = null;

                    ColorUtils.createPaywallDialog(targetFeature, rewardRequest, paywallBuilder.build());
                } else {
                    CommonDialog colorPickerDialog = new CommonDialog(destination);
                    colorPickerDialog.setImeAvoidEnabled(true);
                    // The grid opens at the given index. Its listener receives both the callback
                    // holder and this dialog.
                    ColorGridView colorChoiceView = new ColorGridView(destination, index);
                    colorChoiceView.setListener(new TaskDispatcher2(28, holder, colorPickerDialog));
                    colorPickerDialog.setCustomView(colorChoiceView);
                    // The dialog is shown inside the activity's root decor view, not as a separate
                    // window.
                    ViewGroup hostView = (ViewGroup) destination.getWindow().getDecorView().getRootView();
                    colorPickerDialog.showIn(hostView, false);
                }
            }
        }
    }

    @Override
    public final void setEnabledAt(int color, boolean custom) {
        DeskSettings deskWidgetPrefs = DeskSettingsFragment.getPrefs();

        CachedResourceValue accentColor = deskWidgetPrefs.accentSetting;
        // Both preferences are written before either key is reported, so listeners see the new
        // pair together. bindSettings then refreshes the summary and the preview with the stored
        // color.
        accentColor.setValue(color);

        CachedResourceValue customAccent = deskWidgetPrefs.customAccent;
        customAccent.setValue(custom);

        reportKeyChange(accentColor.key);
        reportKeyChange(customAccent.key);
        bindSettings();
    }

    @Override
    public final void onSceneReady() {
        // Marks the preview scene as ready and clears whatever it currently shows.
        this.sceneReady = true;
        ((DeskSettingsBinding) binding).deskPreview.clearScene();
    }

    @Override
    public final void onSceneResumed() {
        DeskSettingsBinding binding = (DeskSettingsBinding) this.binding;
        // The backend can be null, and then only the rows are refreshed. All four binders run
        // again so that changes made in sub-pages or elsewhere show on return.
        if (binding.deskPreview.backend != null) {
            binding.deskPreview.backend.reloadConfig();
        }
        bindSettings();
        bindDimWallpaper();
        bindToggles();
        bindProfileAndExclusions();
        binding.deskPreview.setScenePlaying(true);
    }

    @Override
    public final void onSceneHidden() {
        ((DeskSettingsBinding) binding).deskPreview.setDeskStartMenuOpen(false);
        // Closes the preview's start menu and refreshes the appearance summaries.
        bindSettings();
    }

    @Override
    public final void onSceneStopped() {
        ((DeskSettingsBinding) binding).deskPreview.setScenePlaying(false);
    }

    public final void bindSettings() {
        DeskSettings prefs = DeskSettingsFragment.getPrefs();
        FragmentHost activity = (FragmentHost) host;
        boolean proUnlocked;
        Context context = activity.getContext();
        if (context != null) {
            try {
                // A missing context or a RuntimeException from the plan check counts as locked.
                proUnlocked = LauncherUtils3.resolveDebugPlan((context.getApplicationContext()), "desk_appearance").isEnabled();
            } catch (RuntimeException ex) {
                proUnlocked = false;
            }
        } else {
            proUnlocked = false;
        }

        int resolvedAccentColor = position();
        DeskSettingsBinding binding = (DeskSettingsBinding) this.binding;

        CharSequence accentColorSummary;
        // A transparent stored accent shows "follow theme". Otherwise the resolved color's
        // position in PALETTE picks a name, and a color not in PALETTE (indexOf gives −1) shows
        // the custom summary with its hex value.
        if (DeskSettings.isTransparent((Integer) prefs.accentSetting.getValue())) {
            accentColorSummary = getString(R.string.accent_color_follow_theme);
        } else {
            int accentColorIndex = ColorPalette3.PALETTE.indexOf(resolvedAccentColor);
            if (accentColorIndex >= 0) {
                accentColorSummary = getString(accentColorNames[accentColorIndex]);
            } else {
                accentColorSummary = getFormattedString(R.string.accent_color_custom_summary, AccentColorPicker.formatHexColor(resolvedAccentColor));
            }
        }

        binding.deskAccent.setSubText(accentColorSummary, AccentColorPicker.createSwatchDrawable(activity.getContext(), resolvedAccentColor));

        // Premium-only styles fall back to a free one while the feature is locked.
        BackdropType storedBackdrop = BackdropType.fromName((String) prefs.taskbarMaterial.getValue());
        // A wallpaper-based material is shown only when unlocked; when locked the row shows
        // ACRYLIC. Non-wallpaper materials pass through unchanged.
        BackdropType optionLabel = storedBackdrop.usesWallpaper ? (proUnlocked ? storedBackdrop : BackdropType.ACRYLIC) : storedBackdrop;
        CharSequence taskbarMaterialName = getTaskbarMaterialLabel(optionLabel);
        if (optionLabel.usesWallpaper) {
            // The label of a wallpaper-based (premium) choice is additionally styled by
            // TextStyler.
            taskbarMaterialName = TextStyler.style(activity.getContext(), taskbarMaterialName);
        }

        // The summary reads "<material name> · <glass note>".
        SpannableStringBuilder taskbarSummary = new SpannableStringBuilder(taskbarMaterialName).append(" · ").append(getString(R.string.desk_settings_taskbar_color_glass_note));
        binding.deskTaskbarMaterial.setSubText((taskbarSummary), null);

        String resolvedFont = (String) prefs.font.getValue();
        // Only two labels exist: one when isDnaStyle is true and one for everything else.
        int fontNameResId = DeskSettings.isDnaStyle(resolvedFont)
                ? R.string.desk_font_dna
                : R.string.desk_font_desk;
        binding.deskFont.setSubText(getString(fontNameResId), null);

        BackgroundStyle desktopBackgroundStyle = BackgroundStyle.fromKey((String) prefs.startBackground.getValue());
        // Same gate for the start background: a locked gradient is shown as DEFAULT.
        BackgroundStyle backgroundPreset = desktopBackgroundStyle.isGradient ? (proUnlocked ? desktopBackgroundStyle : BackgroundStyle.DEFAULT) : desktopBackgroundStyle;
        CharSequence backgroundName = getBackgroundLabel(backgroundPreset);
        if (backgroundPreset.isGradient) {
            backgroundName = TextStyler.style(activity.getContext(), backgroundName);
        }
        binding.deskStartBackground.setSubText(backgroundName, null);

        this.currentAccent = resolvedAccentColor;
        // This repeats the fallback rules used for the summaries above, so the preview receives
        // exactly what the rows show. The two copies must change together.
        BackdropType resolvedBackdrop = BackdropType.fromName((String) prefs.taskbarMaterial.getValue());
        this.taskbarMaterial = resolvedBackdrop.usesWallpaper ? (proUnlocked ? resolvedBackdrop : BackdropType.ACRYLIC) : resolvedBackdrop;

        BackgroundStyle resolvedStyle = BackgroundStyle.fromKey((String) prefs.startBackground.getValue());
        this.backgroundStyle = resolvedStyle.isGradient ? (proUnlocked ? resolvedStyle : BackgroundStyle.DEFAULT) : resolvedStyle;

        if (binding.deskPreview.backend != null) {
            // Without a backend, the fields still hold the resolved values, and the next
            // bindSettings after the scene attaches pushes them.
            binding.deskPreview.backend.setBackdrop(currentAccent, taskbarMaterial, backgroundStyle);
        }

        // Runs on every bindSettings call, including those from setEnabledAt and the scene
        // callbacks.
        notifySettingsChanged();
    }

    public final void bindToggles() {
        DeskSettings deskWidgetPrefs = DeskSettingsFragment.getPrefs();

        DeskSettingsBinding deskSettingsBinding = (DeskSettingsBinding) binding;

        int grid_min = 4;
        Integer limit = (Integer) deskWidgetPrefs.columns.getValue();
        int checkSize = DeskSettings.clampColumns(limit);
        // Turns the clamped column count into a table index; for example, a stored 5 that clamps
        // to 5 gives index 1. This only works while clampColumns returns 4 to 6.
        int checkSelection = checkSize - grid_min;

        deskSettingsBinding.deskColumns.setSubText(getString(columnCountNames[checkSelection]), null);

        // Switch states are re-read from the preferences because changes may have been made
        // elsewhere; a null value shows as unchecked.
        deskSettingsBinding.deskLargeIcons.setChecked(Boolean.TRUE.equals((deskWidgetPrefs.largeIcons.getValue())));
        deskSettingsBinding.deskAddNewApps.setChecked(Boolean.TRUE.equals(deskWidgetPrefs.addNewApps.getValue()));

        DeskSettingsAction manager = new DeskSettingsAction(this, 9);
        // Action 9 is handed to DeskLayoutUtil.executor instead of running inline on this call.
        DeskLayoutUtil.executor.execute(manager);
    }

    /** The clear-recent row is usable only while recent apps are recorded. */
    public final void bindRecentClear(boolean recentEnabled) {
        ((DeskSettingsBinding) binding).deskRecentClear.setEnabled(recentEnabled);
    }

    public final void bindDimWallpaper() {
        int intValue;
        int alpha = 0;
        // A null preference counts as 0.
        Integer dimAlpha = (Integer) (DeskSettingsFragment.getPrefs().dimWallpaper.getValue());

        if (dimAlpha != null) {
            intValue = dimAlpha;
        } else {
            intValue = 0;
        }

        // Clamps the value to 0 to 50 for both the bar and its label; for example, a stored 80
        // shows 50 and "50%", and −5 shows 0 and "0%".
        alpha = Math.max(0, Math.min(50, intValue));
        DeskSettingsBinding deskSettingsBinding = (DeskSettingsBinding) binding;
        deskSettingsBinding.deskDimWallpaper.setProgress(alpha);
        deskSettingsBinding.deskDimWallpaper.setValueText(alpha + "%");
    }

    public final void bindProfileAndExclusions() {
        String playerProfileName = (String) DeskSettingsFragment.getPrefs().profileName.getValue();
        DeskSettingsBinding deskSettingsBinding = (DeskSettingsBinding) binding;
        String profileName;
        // A null or empty stored name falls back to the default profile name string.
        if (TextUtils.isEmpty(playerProfileName)) {
            profileName = getString(R.string.desk_profile_default_name);
        } else {
            profileName = playerProfileName;
        }

        deskSettingsBinding.deskProfile.setSubText(profileName, null);

        // The target of getExcludedRefs() is cast to a raw List just to read its size.
        int excludedCount = ((List) PageManager.getExcludedRefs().target).size();

        String excludedSummary;
        // Picks the wording by count: 0 uses the "none" string, 1 the singular, and anything else
        // the formatted count, so 3 gives the count string with 3.
        if (excludedCount == 0) {
            excludedSummary = getString(R.string.desk_settings_excluded_none);
        } else if (excludedCount == 1) {
            excludedSummary = getString(R.string.desk_settings_excluded_one);
        } else {
            excludedSummary = getFormattedString(R.string.desk_settings_excluded_count, excludedCount);
        }

        deskSettingsBinding.deskRecommendExcluded.setSubText(excludedSummary, null);
    }

    @NonNull
    public final String getBackgroundLabel(@NonNull BackgroundStyle style) {
        int nameRes;
        // Labels follow the ordinal, so they depend on BackgroundStyle's declaration order.
        // Ordinals 1 to 3 are the gradients, and 0 or any other value gets the default label.
        switch (style.ordinal()) {
            case 1:
                nameRes = R.string.desk_background_gradient_1;
                break;
            case 2:
                nameRes = R.string.desk_background_gradient_2;
                break;
            case 3:
                nameRes = R.string.desk_background_gradient_3;
                break;
            default:
                nameRes = R.string.desk_background_default;
                break;
        }
        return getString(nameRes);
    }

    @NonNull
    public final String getTaskbarMaterialLabel(@NonNull BackdropType material) {
        int nameRes;
        // Also ordinal-based: ordinals 1 to 5 have their own labels, and 0 or any unlisted ordinal
        // falls to the light label.
        switch (material.ordinal()) {
            case 1:
                nameRes = R.string.desk_taskbar_color_clear;
                break;
            case 2:
                nameRes = R.string.desk_taskbar_color_solid;
                break;
            case 3:
                nameRes = R.string.desk_taskbar_color_warm;
                break;
            case 4:
                nameRes = R.string.desk_taskbar_color_tinted;
                break;
            case 5:
                nameRes = R.string.desk_taskbar_color_dark;
                break;
            default:
                nameRes = R.string.desk_taskbar_color_light;
                break;
        }
        return getString(nameRes);
    }

    public final Dialog buildPaywallDialog(String title,
                                           String message,
                                           TryOnDialogAction onPrimary,
                                           TryOnDialogAction onDismiss) {
        FragmentHost activity = (FragmentHost) this.host;
        Context context = activity.getContext();
        // Builds a paywall for DESK_APPEARANCE with the caller's title and message. The upgrade
        // button runs onPrimary and the "not now" button's neutral action is onDismiss. The result
        // of createPaywallDialog is returned unchanged.
        ProFeature targetFeature = ProFeature.DESK_APPEARANCE;
        RewardRequest rewardRequest = RewardRequest.fromContext(context);
        PaywallDialogBuilder paywallBuilder = new PaywallDialogBuilder(context);
        paywallBuilder.featuresText = title;
        paywallBuilder.ctaLabel = message;
        paywallBuilder.dialogView = (new AnimatedIconView(context, 0));
        paywallBuilder.setPrimaryAction((AppUtils3.getUpgradeLabel(context, context.getString(R.string.setting_upgrade2))), null, onPrimary);
        paywallBuilder.setSecondaryAction("", null, null);
        paywallBuilder.cancelLabel = (context.getString(R.string.pro_try_on_not_now));
        paywallBuilder.neutralAction = onDismiss;
        return ColorUtils.createPaywallDialog(targetFeature, rewardRequest, paywallBuilder.build());
    }
}
