/*
 * Settings screen for a holo icon effect that binds seekbars, switches and spinners to a
 * HoloSettings instance and redraws a preview view after each change. Four values (autoSpin,
 * sensorMotion, effect, iconRotationMode) are mirrored in local fields. They reach prefs through
 * applySetting, either at once when isSubscribed holds, or later via commitPending, reflectColor
 * or the rewarded dialog from checkSubscription. pendingChanges tracks whether those local values
 * differ from prefs, and isUpdating suppresses write-back while loadSettingsToView pushes prefs
 * into the views. Most methods read prefs, which onBindViews fills, so binding has to come first.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import binding.ViewBinding;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.preview.CollapsingHeaderLayout;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HoloSettingsPage extends BaseConfigFragment {
    /**
     * Process-wide flag that onBindViews reads and clears with getAndSet(false), so a set value
     * makes only the next bind open the panel expanded.
     */
    public static final AtomicBoolean PENDING_RESTORE = new AtomicBoolean(false);
    public HoloSettings prefs;
    public LauncherPrefs proAccess;
    /**
     * True while loadSettingsToView pushes prefs into the views; onSettingChanged returns early
     * during that window.
     */
    public boolean isUpdating;
    public boolean destroyed;
    /**
     * Whether the settings panel is shown; while true, refreshPreview previews the local values
     * even without a subscription.
     */
    public boolean expanded;
    /**
     * Set when any of the four gated local values differs from its stored pref; cleared after each
     * commit or reload.
     */
    public boolean pendingChanges;
    public boolean fetching;
    /**
     * When true, onBackPressed returns false without checking or committing anything.
     */
    public boolean bypassBackCheck;
    /**
     * Built for ProFeature.HOLO_PRO; it shows the rewarded dialog in checkSubscription and is
     * released in onDestroyView.
     */
    public final TaggedHolder3 proAccessManager;
    /**
     * Local copies of the gated settings. effectIndex 1, switchIndex 0 and both toggles false are
     * the fallback values that refreshPreview uses when not unlocked and that isKeyLocked tests
     * for.
     */
    public int effectIndex;
    public int shapeIndex;
    public int switchIndex;
    public boolean primaryToggle;
    public boolean secondaryToggle;

    /**
     * Starts every gated value at its fallback and creates the pro-access manager; views are wired
     * later in onBindViews.
     */
    public HoloSettingsPage(FragmentHost parent, LayoutInflater inflater, FrameLayout container) {
        super(parent, inflater, container);
        this.proAccessManager = new TaggedHolder3(ProFeature.HOLO_PRO);
        this.effectIndex = 1;
        this.shapeIndex = 1;
        this.switchIndex = 0;
        this.primaryToggle = false;
        this.secondaryToggle = false;
    }

    /**
     * Fills prefs and proAccess from AppContainer, lays out the header row, loads the gated values
     * and wires every listener. It then calls loadSettingsToView so the views and preview reflect
     * the stored prefs.
     */
    @Override
    public final void onBindViews() {
        this.destroyed = false;
        String[] effectLabels = ((FragmentHost) this.host).getHostContext().getResources().getStringArray(R.array.holo_effect_labels);
        HoloSettings custom = AppContainer.instance.get(HoloSettings.class);
        this.prefs = custom;
        this.proAccess = AppContainer.instance.get(LauncherPrefs.class);
        HoloSettingsBinding yt = (HoloSettingsBinding) this.binding;
        View headerView = yt.headerItem;
        DnaSettingItemSingleViewWithDesc remoteItem = yt.headerItem;
        // The header row hides its icon when the layout has one; a missing icon_layout is skipped.
        View iconLayout = headerView.findViewById(R.id.icon_layout);
        if (iconLayout != null) {
            iconLayout.setVisibility(View.GONE);
        }
        View itemView = ((DnaSettingItemHolder) remoteItem.holder).itemView;
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        // Only ConstraintLayout params are adjusted. Width 0 means match constraints, start is
        // pinned to the parent (id 0), and the start-to-end link is cleared (-1, unset), so the
        // row stretches up to the start of decor_desc.
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.width = 0;
            params.startToStart = 0;
            params.startToEnd = -1;
            params.endToStart = R.id.decor_desc;
            params.setMarginStart(AppUtils5.getDimenPixels(R.dimen.primary_item_abs_padding_v));
            params.setMarginEnd(AppUtils5.dipToPx(12.0f));
            itemView.setLayoutParams(params);
        }
        // A null list shows a count of 0.
        updateAppCount(null);
        setClickAction(remoteItem, new HoloEffectTask(this, 1));
        // readValue is used here; loadSettingsToView later reloads the same fields with getValue.
        this.effectIndex = ((Integer) this.prefs.effect.readValue()).intValue();
        this.primaryToggle = ((Boolean) this.prefs.autoSpin.readValue()).booleanValue();
        this.secondaryToggle = ((Boolean) this.prefs.sensorMotion.readValue()).booleanValue();
        this.shapeIndex = HoloSettings.validateEffect(((Integer) this.prefs.displayMode.readValue()).intValue());
        // Any stored rotation mode other than 1 collapses to 0, e.g. stored 2 gives switchIndex 0.
        this.switchIndex = ((Integer) this.prefs.iconRotationMode.readValue()).intValue() == 1 ? 1 : 0;
        // Seekbars are not loaded yet, so this preview uses their current progress; the
        // loadSettingsToView call at the end refreshes it with stored values.
        refreshPreview();
        // One dispatcher serves all six seekbars, and one CheckedListener serves both the hue and
        // glow switches.
        SeekBarDispatcher adapter = new SeekBarDispatcher(1, this);
        DnaSettingSeekbar nhsSeeker = yt.seekHue;
        DnaSettingSpinner nhsSpin5 = yt.shapeSpinner;
        nhsSeeker.setOnSeekBarChangeListener(adapter);
        yt.seekSaturation.setOnSeekBarChangeListener(adapter);
        yt.seekBrightness.setOnSeekBarChangeListener(adapter);
        yt.seekSize.setOnSeekBarChangeListener(adapter);
        yt.seekSpread.setOnSeekBarChangeListener(adapter);
        yt.seekAlpha.setOnSeekBarChangeListener(adapter);
        CheckedListener listener = new CheckedListener(this, 2);
        yt.hueSwitch.setOnCheckedChangeListener(listener);
        yt.glowSwitch.setOnCheckedChangeListener(listener);
        // The shape spinner neither stores nor notifies on its own and opts out of the parent's
        // state save, so its selection comes from loadSettingsToView rather than restored view
        // state.
        nhsSpin5.setIgnoreStore(true);
        nhsSpin5.setIgnoreNotify(true);
        nhsSpin5.setSaveFromParentEnabled(false);
        nhsSpin5.setOnSpinnerSelectionListener(new SpinnerListener(this, 0));
        yt.switchSpinner.setOnSpinnerSelectionListener(new SpinnerListener(this, 1));
        yt.scaleView.setOnPreviewScaleChangedListener(new DispatchingHandler(18, this));
        // Both background tasks run again in onResume.
        LauncherDatabase.runOnBackground(new CollapsingHeaderBridge(17, this));
        LauncherDatabase.runOnBackground(new StateHolder5(25, this));
        yt.clickView.setOnClickListener(new AddCustomClickListener(22, this));
        // The panel opens expanded only when the flag was set; in that case the header layout gets
        // a one-shot pre-draw callback.
        boolean expanded = PENDING_RESTORE.getAndSet(false);
        setExpanded(expanded);
        if (expanded) {
            CollapsingHeaderLayout glLayout = yt.headerLayout;
            OneShotPreDraw.install(glLayout, new DispatchRunnable10(8, this, glLayout));
        }
        DnaSettingSwitch primary = yt.primarySwitch;
        DnaSettingSwitch secondary = yt.secondarySwitch;
        DnaSettingSpinner effect = yt.effectSpinner;
        primary.setOnCheckedChangeListener(null);
        secondary.setOnCheckedChangeListener(null);
        yt.primarySwitch.setOnCheckedChangeListener(new CheckedListener(this, 0));
        secondary.setOnCheckedChangeListener(new CheckedListener(this, 1));
        // The effect spinner does not store its own selection; TaskDispatcher2 receives the labels
        // to handle picks.
        effect.setIgnoreStore(true);
        effect.setOnSpinnerSelectionListener(new TaskDispatcher2(this, effectLabels, false, 7));
        styleSpinnerLayout(effect);
        loadSettingsToView();
    }

    /**
     * Reflows a spinner row so the name takes only its own width (-2, wrap content) with its end
     * constraint unset (-1). The value starts right after it, using the name's end margin as the
     * gap, and the dropdown text scrolls horizontally instead of wrapping. Both layouts must carry
     * ConstraintLayout params or the casts throw.
     */
    public static void styleSpinnerLayout(DnaSettingSpinner source) {
        View ground = source.findViewById(R.id.item_name_layout);
        ConstraintLayout.LayoutParams bundle = (ConstraintLayout.LayoutParams) ground.getLayoutParams();
        bundle.width = -2;
        bundle.endToStart = -1;
        ground.setLayoutParams(bundle);
        View adapter = source.findViewById(R.id.item_value_layout);
        ConstraintLayout.LayoutParams cam = (ConstraintLayout.LayoutParams) adapter.getLayoutParams();
        cam.startToEnd = R.id.item_name_layout;
        cam.setMarginStart(bundle.getMarginEnd());
        adapter.setLayoutParams(cam);
        ((TextView) source.findViewById(R.id.dropdown)).setHorizontallyScrolling(true);
    }

    /**
     * Returns false in every branch except the dialog branch, which returns checkSubscription's
     * result. Subscribed users get pending values written by reflectColor. Otherwise, with the
     * panel expanded and changes pending, values are committed when none sits at its fallback; if
     * one does, the dialog is requested.
     */
    @Override
    public final boolean onBackPressed() {
        if (!this.bypassBackCheck) {
            if (isSubscribed()) {
                if (this.pendingChanges) {
                    reflectColor();
                    return false;
                }
            } else if (this.expanded && this.pendingChanges) {
                if (!hasLockedChanges()) {
                    commitPending();
                    return false;
                }
                return checkSubscription(true);
            }
            return false;
        }
        return false;
    }

    /**
     * Writes each gated value that differs from prefs, but only when none of the four local values
     * is at its fallback; if any is, it returns with pendingChanges still set. Example: with both
     * toggles true and switchIndex 1 already stored, effectIndex 3 against stored 1 writes only
     * effect.
     */
    public final void commitPending() {
        if (hasLockedChanges()) {
            return;
        }
        String primary = this.prefs.autoSpin.key;
        if (isDifferent(primary)) {
            applySetting(primary);
        }
        String secondary = this.prefs.sensorMotion.key;
        if (isDifferent(secondary)) {
            applySetting(secondary);
        }
        String effect = this.prefs.effect.key;
        if (isDifferent(effect)) {
            applySetting(effect);
        }
        String shape = this.prefs.iconRotationMode.key;
        if (isDifferent(shape)) {
            applySetting(shape);
        }
        this.pendingChanges = false;
        refreshPreview();
    }

    /**
     * Copies the matching local field into its pref, and an iconRotationMode write also re-selects
     * switchSpinner. reportKeyChange runs for every key, even one matching none of the four.
     */
    public final void applySetting(String setting) {
        if (setting.equals(this.prefs.autoSpin.key)) {
            this.prefs.autoSpin.setValue(this.primaryToggle);
        } else if (setting.equals(this.prefs.sensorMotion.key)) {
            this.prefs.sensorMotion.setValue(this.secondaryToggle);
        } else if (setting.equals(this.prefs.effect.key)) {
            this.prefs.effect.setValue(this.effectIndex);
        } else if (setting.equals(this.prefs.iconRotationMode.key)) {
            this.prefs.iconRotationMode.setValue(this.switchIndex);
            ((HoloSettingsBinding) this.binding).switchSpinner.applySelection(this.switchIndex);
        }
        reportKeyChange(setting);
    }

    /**
     * Refreshes switch locks, then writes all four gated values whether or not they differ from
     * prefs.
     */
    public final void reflectColor() {
        updateSwitchLocks();
        applySetting(this.prefs.autoSpin.key);
        applySetting(this.prefs.sensorMotion.key);
        applySetting(this.prefs.effect.key);
        applySetting(this.prefs.iconRotationMode.key);
        this.pendingChanges = false;
        refreshPreview();
    }

    /**
     * Unlocked when the debug plan for holo_settings is enabled, or when proAccess is non-null and
     * the static pro-access check passes for the current time. proAccess itself is only
     * null-checked.
     */
    public final boolean isSubscribed() {
        Context context = ((FragmentHost) this.host).getHostContext().getApplicationContext();
        return LauncherUtils3.resolveDebugPlan(context, "holo_settings").isEnabled() || (this.proAccess != null && LauncherPrefs.isHoloProAccessActive(System.currentTimeMillis()));
    }

    /**
     * True when any gated local value sits at its fallback, as isKeyLocked defines it.
     */
    public final boolean hasLockedChanges() {
        return isKeyLocked(this.prefs.autoSpin.key) || isKeyLocked(this.prefs.sensorMotion.key) || isKeyLocked(this.prefs.effect.key) || isKeyLocked(this.prefs.iconRotationMode.key);
    }

    /**
     * Compares a local value with its stored pref. Rotation mode is normalized to 0/1 first, so
     * stored 2 equals local 0, and unknown keys report no difference.
     */
    public final boolean isDifferent(String key) {
        if (key.equals(this.prefs.autoSpin.key)) {
            return this.primaryToggle != ((Boolean) this.prefs.autoSpin.getValue()).booleanValue();
        } else if (key.equals(this.prefs.sensorMotion.key)) {
            return this.secondaryToggle != ((Boolean) this.prefs.sensorMotion.getValue()).booleanValue();
        } else if (key.equals(this.prefs.effect.key)) {
            return this.effectIndex != ((Integer) this.prefs.effect.getValue()).intValue();
        } else if (key.equals(this.prefs.iconRotationMode.key)) {
            return this.switchIndex != (((Integer) this.prefs.iconRotationMode.getValue()).intValue() == 1 ? 1 : 0);
        } else {
            return false;
        }
    }

    /**
     * A key needs applying when it differs from prefs and its local value is not the fallback.
     */
    public final boolean needsApply(String key) {
        return isDifferent(key) && !isKeyLocked(key);
    }

    /**
     * Returns true when the key's local value equals its fallback (toggle off, effect 1, switch 0)
     * and false for unknown keys. Example: effectIndex 4 gives false, effectIndex 1 gives true.
     */
    public final boolean isKeyLocked(String key) {
        boolean shouldDisable = true;
        if (key.equals(this.prefs.autoSpin.key)) {
            if (this.primaryToggle) {
                shouldDisable = false;
            }
            return shouldDisable;
        } else if (key.equals(this.prefs.sensorMotion.key)) {
            if (this.secondaryToggle) {
                shouldDisable = false;
            }
            return shouldDisable;
        } else if (key.equals(this.prefs.effect.key)) {
            if (this.effectIndex != 1) {
                shouldDisable = false;
            }
            return shouldDisable;
        } else if (!key.equals(this.prefs.iconRotationMode.key)) {
            return false;
        } else {
            if (this.switchIndex != 0) {
                shouldDisable = false;
            }
            return shouldDisable;
        }
    }

    /**
     * Subscribed users have the key written at once. Otherwise only a return to the fallback that
     * differs from prefs is written, and pendingChanges is recomputed over all four values. The
     * preview refreshes either way unless isUpdating is set.
     */
    public final void onSettingChanged(String setting) {
        if (this.isUpdating) {
            return;
        }
        if (isSubscribed()) {
            applySetting(setting);
        } else {
            if (isKeyLocked(setting) && isDifferent(setting)) {
                applySetting(setting);
            }
            // Same comparison as isDifferent for all four keys, with rotation mode normalized to
            // 0/1.
            this.pendingChanges = this.primaryToggle != ((Boolean) this.prefs.autoSpin.getValue()).booleanValue() || this.secondaryToggle != ((Boolean) this.prefs.sensorMotion.getValue()).booleanValue() || this.effectIndex != ((Integer) this.prefs.effect.getValue()).intValue() || this.switchIndex != (((Integer) this.prefs.iconRotationMode.getValue()).intValue() == 1 ? 1 : 0);
        }
        refreshPreview();
    }

    /**
     * Reloads the local fields from prefs and pushes them, plus the six slider values passed
     * through HoloSettings clamps, into the views. isUpdating brackets the view writes so any
     * onSettingChanged call during them returns early.
     */
    public final void loadSettingsToView() {
        this.effectIndex = ((Integer) this.prefs.effect.getValue()).intValue();
        this.primaryToggle = ((Boolean) this.prefs.autoSpin.getValue()).booleanValue();
        this.secondaryToggle = ((Boolean) this.prefs.sensorMotion.getValue()).booleanValue();
        this.shapeIndex = HoloSettings.validateEffect(((Integer) this.prefs.displayMode.getValue()).intValue());
        this.switchIndex = ((Integer) this.prefs.iconRotationMode.getValue()).intValue() == 1 ? 1 : 0;
        this.isUpdating = true;
        updateSwitchLocks();
        ((HoloSettingsBinding) this.binding).primarySwitch.setChecked(this.primaryToggle);
        ((HoloSettingsBinding) this.binding).secondarySwitch.setChecked(this.secondaryToggle);
        String[] effectLabels = ((FragmentHost) this.host).getHostContext().getResources().getStringArray(R.array.holo_effect_labels);
        // -1 selects the last label; any other index outside the remaining labels clears the selection
        int effectPosition = this.effectIndex;
        // With 5 labels, index 2 stays 2, -1 becomes 4, and 4 or 7 become -1.
        if (effectPosition == -1) {
            effectPosition = effectLabels.length - 1;
        } else if (effectPosition < 0 || effectPosition >= effectLabels.length - 1) {
            effectPosition = -1;
        }
        ((HoloSettingsBinding) this.binding).effectSpinner.applySelection(effectPosition);
        ((HoloSettingsBinding) this.binding).shapeSpinner.applySelection(this.shapeIndex);
        ((HoloSettingsBinding) this.binding).switchSpinner.applySelection(this.switchIndex);
        ((HoloSettingsBinding) this.binding).seekHue.setProgress(HoloSettings.clampLabelSize(((Integer) this.prefs.sensitivity.readValue()).intValue()));
        ((HoloSettingsBinding) this.binding).seekSaturation.setProgress(HoloSettings.clampInertiaDamping(((Integer) this.prefs.inertiaDamping.readValue()).intValue()));
        ((HoloSettingsBinding) this.binding).seekBrightness.setProgress(((Integer) this.prefs.scale.readValue()).intValue());
        ((HoloSettingsBinding) this.binding).seekSize.setProgress(HoloSettings.clampSensitivity(((Integer) this.prefs.iconSize.readValue()).intValue()));
        ((HoloSettingsBinding) this.binding).seekSpread.setProgress(HoloSettings.clampSensitivity(((Integer) this.prefs.labelSize.readValue()).intValue()));
        ((HoloSettingsBinding) this.binding).seekAlpha.setProgress(HoloSettings.clampEdgeIconRatio(((Integer) this.prefs.edgeIconRatio.readValue()).intValue()));
        this.isUpdating = false;
        // Views now match prefs, so nothing is pending.
        this.pendingChanges = false;
        refreshPreview();
    }

    /**
     * Pushes the current state to the preview. Without a subscription and with the panel
     * collapsed, gated values fall back to effect 1, switch 0 and both toggles off. Slider values
     * come straight from seekbar progress, clamped as in loadSettingsToView.
     */
    public final void refreshPreview() {
        boolean unlocked = isSubscribed() || this.expanded;
        int effect = unlocked ? this.effectIndex : 1;
        int shape = this.shapeIndex;
        int switchId = unlocked ? this.switchIndex : 0;
        boolean pulse = unlocked && this.secondaryToggle;
        boolean samplePulse = unlocked && this.primaryToggle;
        int size = HoloSettings.clampSensitivity(((HoloSettingsBinding) this.binding).seekSize.getSeekBar().getProgress());
        int spread = HoloSettings.clampSensitivity(((HoloSettingsBinding) this.binding).seekSpread.getSeekBar().getProgress());
        int alpha = HoloSettings.clampEdgeIconRatio(((HoloSettingsBinding) this.binding).seekAlpha.getSeekBar().getProgress());
        // Size and alpha sliders show only for display modes that isDisplayModeEnabled accepts;
        // spread hides when the normalized shape is 1.
        int normalizedShape = HoloSettings.validateEffect(shape);
        ((HoloSettingsBinding) this.binding).seekSize.setVisibility(HoloSettings.isDisplayModeEnabled(normalizedShape) ? View.VISIBLE : View.GONE);
        ((HoloSettingsBinding) this.binding).seekAlpha.setVisibility(HoloSettings.isDisplayModeEnabled(normalizedShape) ? View.VISIBLE : View.GONE);
        ((HoloSettingsBinding) this.binding).seekSpread.setVisibility(HoloSettings.validateEffect(normalizedShape) == 1 ? View.GONE : View.VISIBLE);
        ((HoloSettingsBinding) this.binding).previewView.applySettings(effect, HoloSettings.clampLabelSize(((HoloSettingsBinding) this.binding).seekHue.getSeekBar().getProgress()), HoloSettings.clampInertiaDamping(((HoloSettingsBinding) this.binding).seekSaturation.getSeekBar().getProgress()), ((HoloSettingsBinding) this.binding).seekBrightness.getSeekBar().getProgress(), shape, switchId, size, spread, alpha);
        HoloSettingsPreviewView preview = ((HoloSettingsBinding) this.binding).previewView;
        boolean hueChecked = ((HoloSettingsBinding) this.binding).hueSwitch.getSwitchView().isChecked();
        boolean glowChecked = ((HoloSettingsBinding) this.binding).glowSwitch.getSwitchView().isChecked();
        // The preview is invalidated only when the clock or icon flag actually changes.
        if (preview.showClock != hueChecked || preview.showIcons != glowChecked) {
            preview.showClock = hueChecked;
            preview.showIcons = glowChecked;
            preview.invalidate();
        }
        ((HoloSettingsBinding) this.binding).previewView.setSensorMotionEnabled(pulse);
        // Pending callbacks are cleared before posting, so repeated refreshes leave one queued
        // spin step instead of several; the first step runs after 16 ms. Without autoSpin the
        // handler is only emptied.
        if (samplePulse) {
            Carousel animator = ((HoloSettingsBinding) this.binding).previewView.animator;
            animator.handler.removeCallbacksAndMessages(null);
            animator.handler.postDelayed(new SpinStepRunnable(animator, 0.16f, 0.08f), 16L);
            return;
        }
        ((HoloSettingsBinding) this.binding).previewView.animator.handler.removeCallbacksAndMessages(null);
    }

    /**
     * The two switches and the rotation spinner are set to ignore the store exactly when the user
     * is not subscribed.
     */
    public final void updateSwitchLocks() {
        boolean locked = !isSubscribed();
        ((HoloSettingsBinding) this.binding).primarySwitch.setIgnoreStore(locked);
        ((HoloSettingsBinding) this.binding).secondarySwitch.setIgnoreStore(locked);
        ((HoloSettingsBinding) this.binding).switchSpinner.setIgnoreStore(locked);
    }

    /**
     * Collapsing without a subscription while changes are pending either commits them or, when a
     * value sits at its fallback, requests the dialog and leaves the panel as it was. Visibility
     * 0/8 is VISIBLE/GONE, and the arrow turns 180 degrees when open.
     */
    public final void setExpanded(boolean expanded) {
        boolean wasExpanded = this.expanded;
        if (wasExpanded && !expanded && !isSubscribed() && this.pendingChanges) {
            if (hasLockedChanges()) {
                checkSubscription(false);
                return;
            } else {
                commitPending();
            }
        }
        this.expanded = expanded;
        ((HoloSettingsBinding) this.binding).panelView.setVisibility(expanded ? 0 : 8);
        ((HoloSettingsBinding) this.binding).arrowView.setRotation(expanded ? 180.0f : 0.0f);
        refreshPreview();
    }

    /**
     * Needs an Activity as host context; otherwise it returns false without showing anything. It
     * resets fetching, then shows the dialog with HoloEffectTask as the runnable and a DataHolder
     * carrying the flag.
     */
    public final boolean checkSubscription(boolean pendingAfterReward) {
        Context context = ((FragmentHost) this.host).getHostContext();
        if (!(context instanceof Activity)) {
            return false;
        }
        Activity activity = (Activity) context;
        this.fetching = false;
        RewardRequest request = RewardRequest.fromActivity(activity).withRunnable(new HoloEffectTask(this, 0));
        DataHolder listener = new DataHolder(this, pendingAfterReward);
        this.proAccessManager.showRewardedDialog(request, listener);
        return true;
    }

    /**
     * A null list counts as 0 items; the count picks the plural form and fills the header
     * description.
     */
    public final void updateAppCount(List list) {
        int count = list == null ? 0 : list.size();
        ((HoloSettingsBinding) this.binding).headerItem.setDesc(((FragmentHost) this.host).getHostContext().getResources().getQuantityString(R.plurals.holo_app_manage_app_count, count, Integer.valueOf(count)));
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return HoloSettingsBinding.inflate(inflater, container);
    }

    /**
     * Marks the page destroyed and stops preview work: the scale listener is detached, sensor
     * motion is turned off, queued spin steps are removed and the dialog is released.
     */
    @Override
    public final void onDestroyView() {
        this.destroyed = true;
        ((HoloSettingsBinding) this.binding).scaleView.setOnPreviewScaleChangedListener(null);
        ((HoloSettingsBinding) this.binding).previewView.setSensorMotionEnabled(false);
        ((HoloSettingsBinding) this.binding).previewView.animator.handler.removeCallbacksAndMessages(null);
        this.proAccessManager.releaseDialog();
    }

    /**
     * Pending values are written if the user is now subscribed. Without pending values, prefs are
     * reloaded; pending values without a subscription are kept and only switch locks refresh. The
     * background tasks from onBindViews then run again.
     */
    @Override
    public final void onResume() {
        if (this.pendingChanges && isSubscribed()) {
            reflectColor();
        } else if (!this.pendingChanges) {
            loadSettingsToView();
        } else {
            updateSwitchLocks();
        }
        LauncherDatabase.runOnBackground(new CollapsingHeaderBridge(17, this));
        LauncherDatabase.runOnBackground(new StateHolder5(25, this));
    }
}
