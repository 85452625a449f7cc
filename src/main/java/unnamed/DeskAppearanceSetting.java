/*
 * Runs a settings layer that offers either the start menu background (mode 0) or the taskbar color
 * (any other mode) as a list of radio buttons with a live preview. createInitialMap seeds a
 * one-entry map from the stored preference. saveState redraws the buttons from a holder's value,
 * and publishValues pushes a pending value into the preview owned by the controller. onMissingKeys
 * commits a value to preferences. Gradient backgrounds and wallpaper-based taskbar colors are the
 * gated options: isChangeAllowed reports them, and a commit of one is refused unless the
 * "desk_appearance" plan resolves as enabled.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.ModeHomeScreenPreviewView;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescDetailView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingRadioButton;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Settings layer with two modes: 0 picks the start menu background, any other value the taskbar color.
 */
public final class DeskAppearanceSetting extends TryOnLayer {
    /**
     * Chooses the branch in every switch below: 0 means start background, and every other value
     * means taskbar color.
     */
    public final int mode;
    /**
     * Supplies the host context, option labels, preview binding, current accent and styles, and
     * the paywall dialog.
     */
    public final DeskSettingsFragment controller;

    /**
     * Stores mode and controller after the base constructor has run, then builds the binding again
     * so it matches this mode.
     */
    public DeskAppearanceSetting(FragmentHost host, DeskSettingsFragment controller, LayoutInflater inflater, ViewGroup group, int mode) {
        super(host, inflater, group);
        this.mode = mode;
        this.controller = controller;
        // The base constructor built the views before mode was set; they are built for this mode.
        this.binding = createHolder(inflater, group);
    }

    /**
     * Returns a string resource id for the layer title.
     */
    @Override
    public final int getTitle() {
        switch (this.mode) {
            case 0:
                return R.string.desk_settings_start_background;
            default:
                return R.string.desk_settings_taskbar_color;
        }
    }

    /**
     * Binds the radio button of each enum constant to a TaskRunner3 that carries this layer, the
     * preference key, the constant and a fixed code per mode.
     */
    @Override
    public final void initOptions() {
        switch (this.mode) {
            case 0:
                String key = DeskSettingsFragment.getPrefs().startBackground.key;
                for (BackgroundStyle style : BackgroundStyle.values()) {
                    bindOption(getStartButton(style), new TaskRunner3(this, key, style, 21));
                }
                return;
            default:
                String taskbarKey = DeskSettingsFragment.getPrefs().taskbarMaterial.key;
                for (BackdropType material : BackdropType.values()) {
                    bindOption(getTaskbarButton(material), new TaskRunner3(this, taskbarKey, material, 22));
                }
        }
    }

    /**
     * Commits the value stored in the map under the mode's preference key. The string is parsed
     * with fromKey or fromName, and the canonical key or name is written back. A gated option is
     * stored only if the plan check succeeds. For example, a gradient style with a disabled plan
     * is logged and dropped, and the preference stays unchanged.
     */
    @Override
    public final void onMissingKeys(Map map) {
        // Starting at false means a null context or a RuntimeException from the plan lookup counts
        // as a refusal.
        boolean permitted = false;
        DeskSettingsFragment deskSettingsFragment = this.controller;
        switch (this.mode) {
            case 0:
                BackgroundStyle style = BackgroundStyle.fromKey((String) map.get(DeskSettingsFragment.getPrefs().startBackground.key));
                boolean gradient = style.isGradient;
                String styleKey = style.key;
                if (gradient) {
                    Context context = ((FragmentHost) deskSettingsFragment.host).getContext();
                    if (context != null) {
                        try {
                            permitted = LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "desk_appearance").isEnabled();
                        } catch (RuntimeException ignored) {
                        }
                    }
                    if (!permitted) {
                        Logger5.logMessage("DeskHomeScreenImpl", "refused to store a locked start background: ".concat(styleKey), true);
                        return;
                    }
                }
                // The value is set before reportKeyChange, so anything reacting to the report
                // reads the new value.
                DeskSettings prefs = DeskSettingsFragment.getPrefs();
                prefs.startBackground.setValue(styleKey);
                deskSettingsFragment.reportKeyChange(prefs.startBackground.key);
                return;
            default:
                // Same flow as mode 0, but usesWallpaper is the gate and the material's name is
                // the stored value.
                BackdropType material = BackdropType.fromName((String) map.get(DeskSettingsFragment.getPrefs().taskbarMaterial.key));
                boolean usesWallpaper = material.usesWallpaper;
                String materialName = material.name;
                if (usesWallpaper) {
                    Context context = ((FragmentHost) deskSettingsFragment.host).getContext();
                    if (context != null) {
                        try {
                            permitted = LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "desk_appearance").isEnabled();
                        } catch (RuntimeException ignored) {
                        }
                    }
                    if (!permitted) {
                        Logger5.logMessage("DeskHomeScreenImpl", "refused to store a locked taskbar color: ".concat(materialName), true);
                        return;
                    }
                }
                DeskSettings taskbarPrefs = DeskSettingsFragment.getPrefs();
                taskbarPrefs.taskbarMaterial.setValue(materialName);
                deskSettingsFragment.reportKeyChange(taskbarPrefs.taskbarMaterial.key);
        }
    }

    /**
     * Both branches do the same plan check on the application context, and return false when the
     * host has no context or the lookup throws a RuntimeException.
     */
    @Override
    public final boolean isProUser() {
        DeskSettingsFragment deskSettingsFragment = this.controller;
        switch (this.mode) {
            case 0:
                Context context = ((FragmentHost) deskSettingsFragment.host).getContext();
                if (context == null) {
                    return false;
                }
                try {
                    return LauncherUtils3.resolveDebugPlan(context.getApplicationContext(), "desk_appearance").isEnabled();
                } catch (RuntimeException ignored) {
                    return false;
                }
            default:
                Context taskbarContext = ((FragmentHost) deskSettingsFragment.host).getContext();
                if (taskbarContext == null) {
                    return false;
                }
                try {
                    return LauncherUtils3.resolveDebugPlan(taskbarContext.getApplicationContext(), "desk_appearance").isEnabled();
                } catch (RuntimeException ignored) {
                    return false;
                }
        }
    }

    /**
     * Returns true exactly for the options that onMissingKeys gates: gradient start backgrounds,
     * or taskbar materials that use the wallpaper.
     */
    @Override
    public final boolean isChangeAllowed(String key, String value) {
        switch (this.mode) {
            case 0:
                return BackgroundStyle.fromKey(value).isGradient;
            default:
                return BackdropType.fromName(value).usesWallpaper;
        }
    }

    /**
     * Parses the raw value into its enum and asks the controller for the label that the radio
     * buttons also show.
     */
    @Override
    public final String formatEntry(String key, String value) {
        switch (this.mode) {
            case 0:
                return this.controller.getBackgroundLabel(BackgroundStyle.fromKey(value));
            default:
                return this.controller.getTaskbarMaterialLabel(BackdropType.fromName(value));
        }
    }

    /**
     * Updates the preview from the pending map without touching preferences. Mode 0 combines the
     * chosen style with the controller's current accent and stored taskbar material. Other modes
     * combine the chosen material with the controller's stored background style.
     */
    @Override
    public final void publishValues(Map map) {
        DeskSettingsFragment deskSettingsFragment = this.controller;
        switch (this.mode) {
            case 0:
                BackgroundStyle style = BackgroundStyle.fromKey((String) map.get(DeskSettingsFragment.getPrefs().startBackground.key));
                DeskSettingsBinding deskSettingsBinding = (DeskSettingsBinding) deskSettingsFragment.binding;
                ModeHomeScreenPreviewView modeHomeScreenPreviewView = deskSettingsBinding.deskPreview;
                int previewMode = deskSettingsFragment.currentAccent;
                BackdropType backdropType = deskSettingsFragment.taskbarMaterial;
                SceneController modeViewController = modeHomeScreenPreviewView.backend;
                // The backend can be null, in which case setBackdrop is skipped.
                if (modeViewController != null) {
                    modeViewController.setBackdrop(previewMode, backdropType, style);
                }
                // Opens the preview's start menu in mode 0 whether or not the backend existed.
                deskSettingsBinding.deskPreview.setDeskStartMenuOpen(true);
                return;
            default:
                BackdropType material = BackdropType.fromName((String) map.get(DeskSettingsFragment.getPrefs().taskbarMaterial.key));
                ModeHomeScreenPreviewView taskbarPreview = ((DeskSettingsBinding) deskSettingsFragment.binding).deskPreview;
                int taskbarPreviewMode = deskSettingsFragment.currentAccent;
                BackgroundStyle backgroundStyle = deskSettingsFragment.backgroundStyle;
                SceneController taskbarController = taskbarPreview.backend;
                if (taskbarController != null) {
                    taskbarController.setBackdrop(taskbarPreviewMode, material, backgroundStyle);
                    return;
                }
                return;
        }
    }

    /**
     * Redraws every radio button: the label comes from the controller, the gated flag is passed to
     * buildDisplayText and buildHint, and a button is selected only when its constant equals the
     * value the holder reports for the preference key.
     */
    @Override
    public final void saveState(GridLayoutResult switchedHolder) {
        DeskSettingsFragment deskSettingsFragment = this.controller;
        switch (this.mode) {
            case 0:
                BackgroundStyle selected = BackgroundStyle.fromKey(switchedHolder.lookupValue(DeskSettingsFragment.getPrefs().startBackground.key));
                for (BackgroundStyle backgroundStyle : BackgroundStyle.values()) {
                    DnaSettingRadioButton startButton = getStartButton(backgroundStyle);
                    boolean gradient = backgroundStyle.isGradient;
                    startButton.setTitleText(buildDisplayText(deskSettingsFragment.getBackgroundLabel(backgroundStyle), gradient));
                    // Start background options get no hint text of their own; buildHint receives
                    // only the gated flag.
                    startButton.setSubTextWithBadge(buildHint(null, gradient), null);
                    startButton.setSelected(backgroundStyle == selected);
                }
                return;
            default:
                BackdropType selectedMaterial = BackdropType.fromName(switchedHolder.lookupValue(DeskSettingsFragment.getPrefs().taskbarMaterial.key));
                for (BackdropType backdropType : BackdropType.values()) {
                    DnaSettingRadioButton taskbarButton = getTaskbarButton(backdropType);
                    boolean usesWallpaper = backdropType.usesWallpaper;
                    taskbarButton.setTitleText(buildDisplayText(deskSettingsFragment.getTaskbarMaterialLabel(backdropType), usesWallpaper));
                    int ordinal = backdropType.ordinal();
                    // Ordinal 4 (the tinted button in getTaskbarButton) gets the tinted
                    // description, ordinal 5 (dark) gets the dark description, and every other
                    // ordinal passes null.
                    taskbarButton.setSubTextWithBadge(buildHint(ordinal != 4 ? ordinal != 5 ? null : resolveString(R.string.desk_taskbar_color_dark_desc) : resolveString(R.string.desk_taskbar_color_tinted_desc), usesWallpaper), null);
                    taskbarButton.setSelected(backdropType == selectedMaterial);
                }
        }
    }

    /**
     * Both modes build the same paywall dialog from the controller and pass the key, value and
     * both actions through.
     */
    @Override
    public final Dialog createDialog(String key, String value, TryOnDialogAction primary, TryOnDialogAction secondary) {
        switch (this.mode) {
            case 0:
                return this.controller.buildPaywallDialog(key, value, primary, secondary);
            default:
                return this.controller.buildPaywallDialog(key, value, primary, secondary);
        }
    }

    /**
     * Both modes open the billing manager with the host's context.
     */
    @Override
    public final void onPaywallClosed() {
        DeskSettingsFragment deskSettingsFragment = this.controller;
        switch (this.mode) {
            case 0:
                BillingNavigator.openBillingManager(((FragmentHost) deskSettingsFragment.host).getContext());
                return;
            default:
                BillingNavigator.openBillingManager(((FragmentHost) deskSettingsFragment.host).getContext());
        }
    }

    /**
     * Parses the stored preference and converts it back to its key or name, so the seed map holds
     * the canonical form. It has one entry, keyed by the mode's preference key.
     */
    @Override
    public final LinkedHashMap createInitialMap() {
        switch (this.mode) {
            case 0:
                LinkedHashMap map = new LinkedHashMap();
                map.put(DeskSettingsFragment.getPrefs().startBackground.key, BackgroundStyle.fromKey((String) DeskSettingsFragment.getPrefs().startBackground.getValue()).key);
                return map;
            default:
                LinkedHashMap taskbarMap = new LinkedHashMap();
                taskbarMap.put(DeskSettingsFragment.getPrefs().taskbarMaterial.key, BackdropType.fromName((String) DeskSettingsFragment.getPrefs().taskbarMaterial.getValue()).name);
                return taskbarMap;
        }
    }

    /**
     * Requires the taskbar binding; a start background binding here fails the cast. Ordinals 0 to
     * 5 map to the six buttons, and any other ordinal falls back to the light button.
     */
    public DnaSettingRadioButton getTaskbarButton(BackdropType material) {
        DeskTaskbarColorLayerBinding layer = (DeskTaskbarColorLayerBinding) this.binding;
        switch (material.ordinal()) {
            case 0:
                return layer.deskTaskbarColorLight;
            case 1:
                return layer.deskTaskbarColorClear;
            case 2:
                return layer.deskTaskbarColorSolid;
            case 3:
                return layer.deskTaskbarColorWarm;
            case 4:
                return layer.deskTaskbarColorTinted;
            case 5:
                return layer.deskTaskbarColorDark;
            default:
                return layer.deskTaskbarColorLight;
        }
    }

    /**
     * Requires the start background binding. Ordinal 0 and any ordinal outside 1 to 3 give the
     * default button; 1 gives mist, 2 dusk and 3 pine.
     */
    public DnaSettingRadioButton getStartButton(BackgroundStyle style) {
        DeskStartBackgroundLayerBinding layer = (DeskStartBackgroundLayerBinding) this.binding;
        switch (style.ordinal()) {
            case 0:
            default:
                return layer.deskStartBackgroundDefault;
            case 1:
                return layer.deskStartBackgroundMist;
            case 2:
                return layer.deskStartBackgroundDusk;
            case 3:
                return layer.deskStartBackgroundPine;
        }
    }

    /**
     * Inflates the mode's layout without attaching it, then looks up each required view in a fixed
     * order. missingId is set just before each lookup, so the first null leaves it naming that
     * view; for example, a missing dusk button reports desk_start_background_dusk. The root is
     * cast to LinearLayoutCompat once the first two lookups succeed.
     */
    @Override
    public final ViewBinding createHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View root;
        // Id of the first view found missing, reported after the switch.
        int missingId;
        switch (this.mode) {
            case 0:
                root = layoutInflater.inflate(R.layout.desk_start_background_layer, viewGroup, false);
                missingId = R.id.desk_start_background_default;
                DnaSettingRadioButton deskStartBackgroundDefault = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_start_background_default);
                if (deskStartBackgroundDefault != null) {
                    missingId = R.id.desk_start_background_dusk;
                    DnaSettingRadioButton deskStartBackgroundDusk = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_start_background_dusk);
                    if (deskStartBackgroundDusk != null) {
                        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) root;
                        missingId = R.id.desk_start_background_mist;
                        DnaSettingRadioButton deskStartBackgroundMist = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_start_background_mist);
                        if (deskStartBackgroundMist != null) {
                            missingId = R.id.desk_start_background_pine;
                            DnaSettingRadioButton deskStartBackgroundPine = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_start_background_pine);
                            if (deskStartBackgroundPine != null) {
                                return new DeskStartBackgroundLayerBinding(linearLayoutCompat, deskStartBackgroundDefault, deskStartBackgroundDusk, deskStartBackgroundMist, deskStartBackgroundPine);
                            }
                        }
                    }
                }
                break;
            default:
                root = layoutInflater.inflate(R.layout.desk_taskbar_color_layer, viewGroup, false);
                missingId = R.id.desk_taskbar_color_clear;
                DnaSettingRadioButton deskTaskbarColorClear = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_clear);
                if (deskTaskbarColorClear != null) {
                    missingId = R.id.desk_taskbar_color_dark;
                    DnaSettingRadioButton deskTaskbarColorDark = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_dark);
                    if (deskTaskbarColorDark != null) {
                        LinearLayoutCompat taskbarLayout = (LinearLayoutCompat) root;
                        missingId = R.id.desk_taskbar_color_light;
                        DnaSettingRadioButton deskTaskbarColorLight = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_light);
                        if (deskTaskbarColorLight != null) {
                            missingId = R.id.desk_taskbar_color_note;
                            // The note view must be present for the binding to be built, although
                            // it is not passed to the binding.
                            DnaSettingDescDetailView deskTaskbarColorNote = (DnaSettingDescDetailView) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_note);
                            if (deskTaskbarColorNote != null) {
                                missingId = R.id.desk_taskbar_color_solid;
                                DnaSettingRadioButton deskTaskbarColorSolid = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_solid);
                                if (deskTaskbarColorSolid != null) {
                                    missingId = R.id.desk_taskbar_color_tinted;
                                    DnaSettingRadioButton deskTaskbarColorTinted = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_tinted);
                                    if (deskTaskbarColorTinted != null) {
                                        missingId = R.id.desk_taskbar_color_warm;
                                        DnaSettingRadioButton deskTaskbarColorWarm = (DnaSettingRadioButton) ViewFinder2.findViewByIdRecursive(root, R.id.desk_taskbar_color_warm);
                                        if (deskTaskbarColorWarm != null) {
                                            return new DeskTaskbarColorLayerBinding(taskbarLayout, deskTaskbarColorClear, deskTaskbarColorDark, deskTaskbarColorLight, deskTaskbarColorSolid, deskTaskbarColorTinted, deskTaskbarColorWarm);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        ErrorReporter5.fail("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        // Reached only when ErrorReporter5.fail returns instead of throwing.
        return null;
    }
}
