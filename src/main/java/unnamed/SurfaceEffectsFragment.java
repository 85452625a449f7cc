/*
 * A settings page for choosing one of three surface effects and tuning its strength. createBinding
 * inflates the layout and checks that every required child exists. setupViews wires the row
 * clicks, seeds the two strength sliders from the stored settings and loads the current effect.
 * refreshEffectStates then redraws the row selection, the availability text and which tuning group
 * is visible, all from one HomeLayoutState snapshot. The fields dialog, pendingReason and
 * pendingRequestCode let a requirement dialog be rebuilt after a configuration change, and paused
 * stops refreshes after detachFrom until setupViews runs again.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;
import binding.ViewBinding;

import android.app.Dialog;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.view.SurfaceEffectsPreviewHostView;
import com.lanravik.launcher.one.settings.view.SurfaceEffectsPreviewView;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.ui.widget.container.DnaDampedNestContainer;

import java.util.Set;

public final class SurfaceEffectsFragment extends BaseSettingsPage {

    /**
     * Compared with both availability.requirement and the dialog reason to choose the
     * blur-or-wallpaper wording; any other value gets the wallpaper-only text.
     */
    private static final String REQUIREMENT_BLUR_OR_WALLPAPER = "needs_blur_or_data";

    /**
     * A row's effect index comes from its setting's PageState.index, not from its position here;
     * refreshEffectStates ties indexes 0, 1 and 2 to the adaptive tint, frosted glass and liquid
     * glass tuning groups.
     */
    public final int[] effectIds = {R.id.surface_effect_adaptive_tint, R.id.surface_effect_frosted_glass, R.id.surface_effect_liquid_glass};
    /**
     * dialog, pendingReason and pendingRequestCode are set together in showRequirementDialog and
     * cleared together wherever the dialog is dismissed; a non-null pendingReason marks a dialog
     * that onConfigChanged should rebuild.
     */
    public AppAlertDialog dialog;
    public String pendingReason;
    public int pendingRequestCode;
    /**
     * Compared against each row's PageState.index to mark the selected row and to decide which
     * tuning group is shown.
     */
    public int currentEffect = 0;
    /**
     * While true, refreshEffectStates returns at once; detachFrom sets it and setupViews clears
     * it.
     */
    public boolean paused;

    /**
     * Registered with WallpaperCache in onResumeContent, and again in refreshEffectStates whenever
     * the captured state has createTaskbar false.
     */
    public final FlingRunnable wallpaperListener = new FlingRunnable(3, this);

    public static ViewBinding bindingOf(SurfaceEffectsFragment fragment) {
        return fragment.binding;
    }

    /**
     * Clears paused first, because the final refreshEffectStates call would otherwise be skipped
     * when the page is set up again after detachFrom.
     */
    @Override
    public final void setupViews() {
        paused = false;

        // Each checkable row receives a click action that carries the row itself.
        for (int id : effectIds) {
            DnaSettingCheckableItemView v = ((SurfaceEffectsBinding) binding).rootView.findViewById(id);
            setClickAction(v, new DispatchRunnable5(17, this, v));
        }

        ((SurfaceEffectsBinding) binding).surfaceEffectsPreviewHost.setMaterialTierListener(new TaggedCallbackHolder(6, this));
        setClickAction(((SurfaceEffectsBinding) binding).adaptiveTintThemeColor, new ActivityLauncherTask(this, 1));

        DnaSettingSeekbar adaptiveStrength = ((SurfaceEffectsBinding) binding).adaptiveTintStrength;
        adaptiveStrength.setIgnoreStore(true);
        adaptiveStrength.setIgnoreNotify(true);
        float adaptiveValue = (Float) MiscUtils.getSettings().adaptiveTintStrength.getValue();
        // A NaN stored value shows 0; any other value is clamped to 0..100 and rounded. For
        // example, 130.4 becomes 100 and 42.6 becomes 43.
        adaptiveStrength.setProgress(
                Math.round(!Float.isNaN(adaptiveValue) ? Math.max(0.0f, Math.min(100.0f, adaptiveValue)) : 0.0f));
        adaptiveStrength.setOnSeekBarChangeListener(new SliderChangeListener(this, 0));
        adaptiveStrength.getDecorIcon().setOnClickListener(new SeekBarClickListener(this, adaptiveStrength, 1));

        DnaSettingSeekbar frostedGlassStrength = ((SurfaceEffectsBinding) binding).frostedGlassBlurStrength;
        frostedGlassStrength.setIgnoreStore(true);
        frostedGlassStrength.setIgnoreNotify(true);
        float frostedValue = (Float) MiscUtils.getSettings().frostedBlurStrength.getValue();
        // A NaN stored value falls back to 100; any other value is clamped to 25..400 and rounded.
        // For example, 10 becomes 25 and 612.7 becomes 400.
        frostedGlassStrength.setProgress(
                Math.round(!Float.isNaN(frostedValue) ? Math.max(25.0f, Math.min(400.0f, frostedValue)) : 100.0f));
        frostedGlassStrength.setOnSeekBarChangeListener(new SliderChangeListener(this, 1));
        frostedGlassStrength.getDecorIcon().setOnClickListener(new SeekBarClickListener(this, frostedGlassStrength, 0));

        setClickAction(((SurfaceEffectsBinding) binding).liquidGlassPlaygroundEntry, new ActivityLauncherTask(this, 0));
        // This must run before refreshEffectStates, which reads currentEffect to mark the selected
        // row and to choose the visible tuning group.
        this.currentEffect = ProviderUtils.sanitizeMode(
                ProviderUtils.sanitizeMode((Integer) MiscUtils.getSettings().surfaceEffect.getValue()));
        refreshEffectStates();
    }

    /**
     * A showing requirement dialog is dismissed and built again so that it picks up the new
     * configuration. After that, the slider tints are reapplied and the row states are redrawn.
     */
    @Override
    public final void onConfigChanged(Configuration config) {
        Dialog dialog = this.dialog;
        if (dialog != null && dialog.isShowing() && pendingReason != null) {
            // The reason and request code are copied first, because the dismissal below sets
            // pendingReason to null before showRequirementDialog needs them.
            final String reason = pendingReason;
            final int requestCode = pendingRequestCode;
            DelegatingDialog current = this.dialog;
            if (current != null) {
                this.dialog = null;
                pendingReason = null;
                current.dismiss();
            }
            showRequirementDialog(requestCode, reason);
        }
        ((SurfaceEffectsBinding) binding).adaptiveTintStrength.applyTint();
        ((SurfaceEffectsBinding) binding).frostedGlassBlurStrength.applyTint();
        refreshEffectStates();
    }

    /**
     * Sets paused before anything else, so later refreshEffectStates calls do nothing until
     * setupViews runs again. Any open requirement dialog is then dismissed and its pending state
     * cleared.
     */
    @Override
    public final void detachFrom() {
        paused = true;
        DelegatingDialog current = dialog;
        if (current != null) {
            dialog = null;
            pendingReason = null;
            current.dismiss();
        }
        super.detachFrom();
    }

    /**
     * id always holds the last ID looked up, so when a break leaves the block, the error names the
     * first missing view. The two description views, group_host and the three effect rows are only
     * checked for presence and are not kept in the binding; setupViews and refreshEffectStates
     * look the rows up later through rootView.
     */
    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.surface_effects_layout, null, false);
        int id;
        // Any break out of this labeled block skips the return and goes to the missing-view error.
        missingId:
        {
            id = R.id.adaptive_tint_group;
            LinearLayoutCompat adaptiveTintGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (adaptiveTintGroup == null) break missingId;
            id = R.id.adaptive_tint_strength;
            DnaSettingSeekbar adaptiveTintStrength = (DnaSettingSeekbar) ViewBindings.findChildViewById(view, id);
            if (adaptiveTintStrength == null) break missingId;
            id = R.id.adaptive_tint_theme_color;
            DnaSettingItemSingleView adaptiveTintThemeColor = (DnaSettingItemSingleView) ViewBindings.findChildViewById(view, id);
            if (adaptiveTintThemeColor == null) break missingId;
            id = R.id.effect_config_desc;
            if ((DnaSettingDescView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.effect_selection_desc;
            if ((DnaSettingDescView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.frosted_glass_blur_strength;
            DnaSettingSeekbar frostedGlassBlurStrength = (DnaSettingSeekbar) ViewBindings.findChildViewById(view, id);
            if (frostedGlassBlurStrength == null) break missingId;
            id = R.id.frosted_glass_group;
            LinearLayoutCompat frostedGlassGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (frostedGlassGroup == null) break missingId;
            id = R.id.group_host;
            if ((LinearLayoutCompat) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.liquid_glass_playground_entry;
            DnaSettingItemView liquidGlassPlaygroundEntry = (DnaSettingItemView) ViewBindings.findChildViewById(view, id);
            if (liquidGlassPlaygroundEntry == null) break missingId;
            id = R.id.liquid_glass_tuning_group;
            LinearLayoutCompat liquidGlassTuningGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(view, id);
            if (liquidGlassTuningGroup == null) break missingId;
            id = R.id.surface_effect_adaptive_tint;
            if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.surface_effect_frosted_glass;
            if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.surface_effect_liquid_glass;
            if ((DnaSettingCheckableItemView) ViewBindings.findChildViewById(view, id) == null) break missingId;
            id = R.id.surface_effects_preview;
            SurfaceEffectsPreviewView surfaceEffectsPreview = (SurfaceEffectsPreviewView) ViewBindings.findChildViewById(view, id);
            if (surfaceEffectsPreview == null) break missingId;
            id = R.id.surface_effects_preview_host;
            SurfaceEffectsPreviewHostView surfaceEffectsPreviewHost = (SurfaceEffectsPreviewHostView) ViewBindings.findChildViewById(view, id);
            if (surfaceEffectsPreviewHost == null) break missingId;
            // The inflated root itself is cast to DnaDampedNestContainer and becomes the binding's
            // root view.
            return new SurfaceEffectsBinding((DnaDampedNestContainer) view, adaptiveTintGroup, adaptiveTintStrength,
                    adaptiveTintThemeColor, frostedGlassBlurStrength, frostedGlassGroup, liquidGlassPlaygroundEntry,
                    liquidGlassTuningGroup, surfaceEffectsPreview, surfaceEffectsPreviewHost);
        }
        // The missing ID is reported by its resource name; the return of null is reached only if
        // this call returns normally.
        ErrorReporter.throwNullPointer("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * The strength is raised to at least 25 and clamped to 25..400 before it is stored, so 10 is
     * stored as 25.0 and 500 as 400.0. Resetting lastUpdateTime to 0 also makes
     * refreshEffectStates treat the cache as empty, which holds back the liquid glass
     * source_unavailable text until the cache is filled again.
     */
    public final void applyBlurStrength(int strength) {
        int value = Math.max(25, strength);
        LauncherPrefs settings = MiscUtils.getSettings();
        float clamped = Math.max(25.0f, Math.min(400.0f, value));
        settings.frostedBlurStrength.setValue(clamped);
        WallpaperCache cache = WallpaperCache.getInstance();
        // Drop the cached wallpaper snapshot so it is rebuilt with the new strength
        synchronized (cache.lock) {
            cache.generation += 1L;
            cache.lastUpdateTime = 0L;
            cache.cachedBitmap = null;
            cache.cachedBitmapKey = 0;
        }
        // The new value is synced before refreshEffectStates captures a fresh HomeLayoutState.
        MiscUtils.syncState();
        refreshEffectStates();
    }

    /** Called by the strength sliders after they stored a new value. */
    public final void refreshPreview() {
        refreshEffectStates();
    }

    /**
     * The state is captured once and used for every row and for all three tuning groups. Nothing
     * happens before createBinding or while paused.
     */
    public final void refreshEffectStates() {
        if (binding == null || paused) return;
        HomeLayoutState state = HomeLayoutState.capture(getContext2(),
                AppUtils3.isCrossWindowBlurEnabled(getContext2()));
        if (!state.createTaskbar) {
            WallpaperCache.getInstance().addCallback(wallpaperListener);
        }
        ((SurfaceEffectsBinding) binding).surfaceEffectsPreviewHost.setSurfaceEffect(currentEffect);
        ((SurfaceEffectsBinding) binding).surfaceEffectsPreview.setSurfaceEffect(currentEffect);

        for (int id : effectIds) {
            DnaSettingCheckableItemView v = ((SurfaceEffectsBinding) binding).rootView.findViewById(id);
            v.updateIconTint();
            // A row counts as selected when its setting's index matches currentEffect.
            boolean selected = ((PageState) v.setting).index == currentEffect;
            EffectAvailability availability = GlanceUtils.checkWallpaperRequirement(((PageState) v.setting).index, state);
            // The selected row never counts as disabled, even when its requirement is unmet, so it
            // keeps full alpha and its fallback text.
            boolean disabled = !selected && !availability.available;
            // Reason the liquid glass effect is shown with a fallback
            String liquidFallbackReason;
            if (state.powerSave) {
                liquidFallbackReason = "power_save";
            } else if (state.seedPinned) {
                liquidFallbackReason = "";
            } else if (!state.createRoot) {
                liquidFallbackReason = "api_below_33";
            } else if (!state.createHome) {
                liquidFallbackReason = "shader_not_compiled";
            } else if (!state.createTaskbar) {
                liquidFallbackReason = "source_unavailable";
            } else {
                liquidFallbackReason = "none";
            }
            // Disabled rows still stay enabled and clickable, with only the 0.56 alpha marking
            // them, so their click action still runs.
            v.setEnabled(true);
            v.setClickable(true);
            v.setAlpha(disabled ? 0.56f : 1.0f);
            CheckableItemHolder holder = (CheckableItemHolder) v.holder;
            // Without a holder or a subName, the text is left unchanged, but the select icon below
            // is still updated.
            if (holder != null && holder.subName != null) {
                if (disabled) {
                    holder.subName.setVisibility(View.VISIBLE);
                    holder.subName.setText(REQUIREMENT_BLUR_OR_WALLPAPER.equals(availability.requirement)
                            ? R.string.surface_effect_requires_blur_or_wallpaper_data
                            : R.string.surface_effect_requires_wallpaper_data);
                } else {
                    boolean liquidGlass = ((PageState) v.setting).index == 2;
                    WallpaperCache cache = WallpaperCache.getInstance();
                    boolean cacheHasData = false;
                    // Wallpaper data counts as present once lastUpdateTime is non-zero, and
                    // applyBlurStrength resets it to 0.
                    synchronized (cache.lock) {
                        if (cache.lastUpdateTime != 0) cacheHasData = true;
                    }
                    boolean fallbackShown = false;
                    if (selected && liquidGlass) {
                        switch (liquidFallbackReason) {
                            case "source_unavailable", "api_below_33", "shader_not_compiled", "low_ram", "power_save":
                                // A missing source is only reported once wallpaper data has been captured
                                if (cacheHasData || !"source_unavailable".equals(liquidFallbackReason)) {
                                    holder.subName.setVisibility(View.VISIBLE);
                                    holder.subName.setText(switch (liquidFallbackReason) {
                                        case "source_unavailable" -> R.string.surface_effect_requires_wallpaper_data;
                                        case "api_below_33" -> R.string.surface_effect_liquid_fallback_api;
                                        case "shader_not_compiled" -> R.string.surface_effect_liquid_fallback_shader;
                                        case "low_ram" -> R.string.surface_effect_liquid_fallback_low_ram;
                                        case "power_save" -> R.string.surface_effect_liquid_fallback_power_save;
                                        default -> 0;
                                    });
                                    fallbackShown = true;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // When no fallback is shown, the row's own sub text is used, and a subTextRes
                    // of 0 hides the line.
                    if (!fallbackShown) {
                        if (((PageState) v.setting).subTextRes == 0) {
                            holder.subName.setVisibility(View.GONE);
                        } else {
                            holder.subName.setVisibility(View.VISIBLE);
                            holder.subName.setText(((PageState) v.setting).subTextRes);
                        }
                    }
                }
            }
            ((CheckableItemHolder) v.holder).selectIcon.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }

        // The liquid glass and frosted glass groups need the effect to be both selected and
        // available, while the adaptive tint group depends on the selection alone.
        boolean liquidSelected = currentEffect == 2;
        boolean liquidAvailable = GlanceUtils.checkWallpaperRequirement(2, state).available;
        ((SurfaceEffectsBinding) binding).liquidGlassTuningGroup.setVisibility(liquidSelected && liquidAvailable ? View.VISIBLE : View.GONE);
        ((SurfaceEffectsBinding) binding).adaptiveTintGroup.setVisibility(currentEffect == 0 ? View.VISIBLE : View.GONE);
        boolean frostedSelected = currentEffect == 1;
        boolean frostedAvailable = GlanceUtils.checkWallpaperRequirement(1, state).available;
        ((SurfaceEffectsBinding) binding).frostedGlassGroup.setVisibility(frostedSelected && frostedAvailable ? View.VISIBLE : View.GONE);
    }

    /**
     * Any dialog already open is dismissed first, so at most one requirement dialog is tracked.
     * The mode and reason are stored only after the dialog is built, so onConfigChanged can
     * rebuild it with the same arguments.
     */
    public final void showRequirementDialog(int mode, String reason) {
        DelegatingDialog current = dialog;
        if (current != null) {
            dialog = null;
            pendingReason = null;
            current.dismiss();
        }
        ThemedDialogBuilder builder = new ThemedDialogBuilder(getContext2(), 0);
        builder.setTitle(R.string.surface_effect_requirement_dialog_title);
        builder.setMessage(REQUIREMENT_BLUR_OR_WALLPAPER.equals(reason)
                ? R.string.surface_effect_requirement_blur_or_wallpaper_message
                : R.string.surface_effect_requirement_wallpaper_message);
        builder.setNegativeButton(android.R.string.cancel, null);
        // The positive button's handler receives the requested mode.
        builder.setPositiveButton(R.string.surface_effect_choose_wallpaper_action, new DialogClickHandler2(this, mode, 3));
        AppAlertDialog created = builder.buildDialog();
        dialog = created;
        pendingRequestCode = mode;
        pendingReason = reason;
        created.setOnDismissListener(new DialogDismissListener(this, created, 3));
        created.show();
    }

    @Override
    public final int getLayoutId() {
        return R.string.surface_effects;
    }

    /**
     * The effect is read again from the settings, since it may have changed while the page was
     * away, and the listener is registered before the redraw.
     */
    @Override
    public final void onResumeContent() {
        WallpaperCache.getInstance().addCallback(wallpaperListener);
        this.currentEffect = ProviderUtils.sanitizeMode(
                ProviderUtils.sanitizeMode((Integer) MiscUtils.getSettings().surfaceEffect.getValue()));
        refreshEffectStates();
    }

    @Override
    public final void onSettingsUpdated(Set keys) {
        ((ServiceRegistry) AppContainer.instance).get(LauncherPrefs.class).getClass();
        // Only changes to theme_color or theme_color_source trigger a redraw; other keys and an
        // empty set are ignored.
        if (!keys.contains("theme_color")) {
            if (!keys.contains("theme_color_source")) {
                return;
            }
        }
        refreshEffectStates();
    }
}
