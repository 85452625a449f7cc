/*
 * A panel controller for holo launcher settings. bindViews copies five stored preferences into
 * draft fields, wires the widget listeners and loads the widgets; refreshPreview pushes the
 * drafts, or defaults, into the preview view. When isSettingsActive is true, each edit is written
 * to the store at once. Otherwise, drafts at their default are saved directly, and non-default
 * drafts raise hasChanges and are resolved on collapse or back, either by committing or by showing
 * a rewarded dialog. loadSettings raises loading so that onSettingChanged ignores calls while the
 * widgets are being set.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.launcher.R;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSwitch;
import com.module.holo.view.HoloSettingsPreviewView;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HoloSettingsController extends ViewStubController {

    /**
     * Taken with getAndSet(false) in bindViews, so one request opens only the next bound panel.
     */
    public static final AtomicBoolean refreshRequested = new AtomicBoolean(false);

    /**
     * Shows the rewarded dialog and is released in onDetach.
     */
    public final TaggedHolder3 permissionManager = new TaggedHolder3(ProFeature.HOLO_PRO);

    public HoloSettings store;
    public LauncherPreferences scheduler;
    public boolean loading;
    /**
     * True when the drafts differ from the store while access is inactive. It is cleared by
     * commitChanges, applyAll and loadSettings.
     */
    public boolean hasChanges;
    /**
     * When set, onBackPressed does nothing and returns false.
     */
    public boolean locked;
    public boolean expanded;
    public boolean released;

    /**
     * Draft values. Their defaults of 1, false, false, 1 and 0 are the values isDefault treats as
     * default.
     */
    public int effectMode = 1;
    public boolean primaryEnabled = false;
    public boolean secondaryEnabled = false;
    public int effectLevel = 1;
    public int toggleState = 0;
    public boolean rewardEarned;

    public HoloSettingsController(ViewStub snapshotView, SettingPage settingPage) {
        super(snapshotView, settingPage);
    }

    public final void setExpanded(final boolean expanded) {
        final HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // Only a collapse is checked. With pending non-default drafts and no access, the dialog is
        // shown and the panel stays open. Otherwise every changed draft is back at its default and
        // can be committed.
        if (this.expanded && !expanded) {
            if (!isSettingsActive() && hasChanges) {
                if (hasPendingChanges()) {
                    showPermissionDialog(false);
                    return;
                }
                commitChanges();
            }
        }
        this.expanded = expanded;
        c.panelView.setVisibility(expanded ? View.VISIBLE : View.GONE);
        c.arrowView.setRotation(expanded ? 180f : 0f);
        // The preview depends on expanded, so it is redrawn after the change.
        refreshPreview();
    }

    @Override
    public final ViewBinding inflateView() {
        return HoloSettingsBinding.bind(((ViewStub) this.stub).inflate());
    }

    @Override
    public final void bindViews() {
        // Cleared here and set in onDetach.
        released = false;
        Context context = ((SettingPage) this.page).getPageContext();
        String[] array = context.getResources().getStringArray(R.array.holo_effect_labels);
        this.store = AppContainer.instance.get(HoloSettings.class);
        this.scheduler = AppContainer.instance.get(LauncherPreferences.class);
        final HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        DnaSettingItemSingleViewWithDesc appCountItem = c.headerItem;
        View iconLayout = appCountItem.findViewById(R.id.icon_layout);
        if (iconLayout != null) {
            iconLayout.setVisibility(View.GONE);
        }
        // Let the title take the space freed by the hidden icon, up to the description.
        View titleView = ((DnaSettingItemHolder) appCountItem.holder).titleView;
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // Width 0 with start on the parent (id 0) and end on decor_desc makes the title fill
            // the space between them. startToEnd -1 removes any earlier start constraint.
            params.width = 0;
            params.startToStart = 0;
            params.startToEnd = -1;
            params.endToStart = R.id.decor_desc;
            params.setMarginStart(context.getResources().getDimensionPixelSize(R.dimen.primary_item_abs_padding_v));
            params.setMarginEnd(DisplayUtils.dpToPxInt(12.0F));
            titleView.setLayoutParams(params);
        }

        // Shows a count of 0 until a real list is passed.
        updateAppCount(null);
        setItemClickListener(appCountItem, new ItemActionListener(this, 1));

        // Read here with readValue. loadSettings, called at the end of this method, reads them
        // again with getValue.
        effectMode = (Integer) store.effect.readValue();
        primaryEnabled = (Boolean) store.autoSpin.readValue();
        secondaryEnabled = (Boolean) store.sensorMotion.readValue();
        effectLevel = HoloSettings.validateEffect((Integer) store.displayMode.readValue());
        // Any stored value other than 1 becomes 0.
        toggleState = ((Integer) store.iconRotationMode.readValue()).intValue() == 1 ? 1 : 0;
        refreshPreview();
        // A single listener instance serves all six seek bars, and another serves both switches.
        final SeekBarListener2 seekBarListener = new SeekBarListener2(1, this);
        c.seekHue.setOnSeekBarChangeListener(seekBarListener);
        c.seekSaturation.setOnSeekBarChangeListener(seekBarListener);
        c.seekBrightness.setOnSeekBarChangeListener(seekBarListener);
        c.seekSize.setOnSeekBarChangeListener(seekBarListener);
        c.seekSpread.setOnSeekBarChangeListener(seekBarListener);
        c.seekAlpha.setOnSeekBarChangeListener(seekBarListener);
        final CheckedListener toggleWatcherObj = new CheckedListener(this, 2);
        c.hueSwitch.setOnCheckedChangeListener(toggleWatcherObj);
        c.glowSwitch.setOnCheckedChangeListener(toggleWatcherObj);
        c.shapeSpinner.setOnSpinnerSelectionListener(new ModeChangeListener(this, 0));
        c.switchSpinner.setOnSpinnerSelectionListener(new ModeChangeListener(this, 1));
        c.scaleView.setOnPreviewScaleChangedListener(new DispatchingHandler(13, this));
        c.scaleView.setCollapsedBy(c.scrollView.getScrollY());
        c.scrollView.setOnScrollChangeListener(new ScrollChangeListener(1, this));
        // These same two background tasks are started again on each onRefresh.
        LauncherDatabase.runOnBackground(new MultiDispatcher(10, this));
        LauncherDatabase.runOnBackground(new CallbackAdapter(16, this));
        c.clickView.setOnClickListener(new AddCustomClickListener(22, this));
        // expanded is still false at this point, so the collapse check in setExpanded cannot
        // trigger here.
        setExpanded(refreshRequested.getAndSet(false));
        DnaSettingSwitch primaryToggle = c.primarySwitch;
        DnaSettingSpinner effectModeSpinner = c.effectSpinner;
        DnaSettingSwitch secondaryToggle = c.secondarySwitch;
        primaryToggle.setOnCheckedChangeListener(null);
        secondaryToggle.setOnCheckedChangeListener(null);
        c.primarySwitch.setOnCheckedChangeListener(new CheckedListener(this, 0));
        final CheckedListener secondaryListener = new CheckedListener(this, 1);
        secondaryToggle.setOnCheckedChangeListener(secondaryListener);
        // Unlike the four widgets toggled by updateEditable, the effect spinner always ignores the
        // store.
        effectModeSpinner.setIgnoreStore(true);
        effectModeSpinner.setOnSpinnerSelectionListener(new MultiTypeHolder(28, this, array));
        // Runs after all listeners are attached, with loading set so that their callbacks are
        // ignored.
        loadSettings();
    }

    @Override
    public final boolean onBackPressed() {
        // Returns true only when the rewarded dialog is shown. With access, all drafts are
        // written. When collapsed or with nothing changed, nothing happens. If only default drafts
        // changed, they are committed. Pending drafts open the dialog.
        if (locked) return false;
        if (isSettingsActive()) {
            if (hasChanges) {
                applyAll();
            }
        } else if (!expanded) {
            return false;
        } else if (!hasChanges) {
            return false;
        } else if (!hasPendingChanges()) {
            commitChanges();
        } else {
            return showPermissionDialog(true);
        }
        return false;
    }

    public final boolean showPermissionDialog(boolean afterCollapse) {
        Context context = ((SettingPage) this.page).getPageContext();
        // Without an Activity no dialog can be shown. Back is then not consumed, and setExpanded
        // still returns without collapsing.
        if (!(context instanceof Activity)) return false;
        Activity activity = (Activity) context;
        // Reset before each dialog. The second handler is given afterCollapse.
        rewardEarned = false;
        // The rewarded dialog's request: this activity, with the unlock runnable.
        RewardRequest request = RewardRequest.fromActivity(activity).withRunnable(new ItemActionListener(this, 0));
        permissionManager.showRewardedDialog(request, new StateHolder2(this, afterCollapse));
        return true;
    }

    @Override
    public final void onDetach() {
        released = true;
        final HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // Drops the scale callback, stops sensor motion and clears pending animator messages,
        // including spin steps posted by refreshPreview.
        c.scaleView.setOnPreviewScaleChangedListener(null);
        c.previewView.setSensorMotionEnabled(false);
        c.previewView.animator.handler.removeCallbacksAndMessages(null);
        permissionManager.releaseDialog();
    }

    @Override
    public final void onRefresh() {
        // With access, drafts are written. With no drafts, the store is reloaded. With unsaved
        // drafts, they are kept and only the editable state is updated.
        if (hasChanges && isSettingsActive()) {
            applyAll();
        } else if (!hasChanges) {
            loadSettings();
        } else {
            updateEditable();
        }
        LauncherDatabase.runOnBackground(new MultiDispatcher(10, this));
        LauncherDatabase.runOnBackground(new CallbackAdapter(16, this));
    }

    public final boolean isChanged(String key) {
        // Each draft is compared to its store value with the same mapping that loadSettings uses.
        // An unknown key gives false.
        if (key.equals(store.autoSpin.key)) return primaryEnabled != ((Boolean) store.autoSpin.getValue()).booleanValue();
        if (key.equals(store.sensorMotion.key)) return secondaryEnabled != ((Boolean) store.sensorMotion.getValue()).booleanValue();
        if (key.equals(store.effect.key)) return effectMode != ((Integer) store.effect.getValue()).intValue();
        if (key.equals(store.displayMode.key)) return effectLevel != HoloSettings.validateEffect(((Integer) store.displayMode.getValue()).intValue());
        return key.equals(store.iconRotationMode.key) && toggleState != (((Integer) store.iconRotationMode.getValue()).intValue() == 1 ? 1 : 0);
    }

    public final boolean isPending(String key) {
        // Example: autoSpin stored false with the draft true is pending. A draft of false against
        // a stored true is changed but at its default, so it is not pending.
        return isChanged(key) && !isDefault(key);
    }

    public final boolean hasPendingChanges() {
        return isPending(store.autoSpin.key)
                || isPending(store.sensorMotion.key)
                || isPending(store.effect.key)
                || isPending(store.displayMode.key)
                || isPending(store.iconRotationMode.key);
    }

    public final boolean isDefault(String key) {
        // An unknown key gives false.
        if (key.equals(store.autoSpin.key)) return !primaryEnabled;
        if (key.equals(store.sensorMotion.key)) return !secondaryEnabled;
        if (key.equals(store.effect.key)) return effectMode == 1;
        if (key.equals(store.displayMode.key)) return effectLevel == 1;
        return key.equals(store.iconRotationMode.key) && toggleState == 0;
    }

    public final void updateEditable() {
        boolean active = isSettingsActive();
        HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // Without access, these widgets do not write to the store themselves.
        c.primarySwitch.setIgnoreStore(!active);
        c.secondarySwitch.setIgnoreStore(!active);
        c.shapeSpinner.setIgnoreStore(!active);
        c.switchSpinner.setIgnoreStore(!active);
    }

    public final boolean isSettingsActive() {
        // Evaluated fresh on every call. It is true when the debug plan is enabled, or, when a
        // scheduler is present, when pro access is active at the current time.
        boolean unlocked = LauncherUtils3.resolveDebugPlan(((SettingPage) this.page).getPageContext().getApplicationContext(), "holo_settings").isEnabled();
        if (unlocked) return true;
        LauncherPreferences sched = scheduler;
        if (sched != null) return LauncherPrefs.isHoloProAccessActive(System.currentTimeMillis());
        return false;
    }

    public final void applySetting(String key) {
        HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // For display mode and rotation the matching spinner is also re-synced. Every key, even an
        // unknown one, is reported to the page.
        if (key.equals(store.autoSpin.key)) {
            store.autoSpin.setValue(primaryEnabled);
        } else if (key.equals(store.sensorMotion.key)) {
            store.sensorMotion.setValue(secondaryEnabled);
        } else if (key.equals(store.effect.key)) {
            store.effect.setValue(effectMode);
        } else if (key.equals(store.displayMode.key)) {
            store.displayMode.setValue(effectLevel);
            c.shapeSpinner.setSelectedIndex(effectLevel);
        } else if (key.equals(store.iconRotationMode.key)) {
            store.iconRotationMode.setValue(toggleState);
            c.switchSpinner.setSelectedIndex(toggleState);
        }
        ((SettingPage) this.page).reportKeyChange(key);
    }

    public final void saveIfChanged(String key) {
        if (isChanged(key)) {
            applySetting(key);
        }
    }

    public final void commitChanges() {
        // Any pending draft blocks the whole commit, so non-default values are never saved this
        // way. Otherwise only changed keys are written.
        if (hasPendingChanges()) return;
        saveIfChanged(store.autoSpin.key);
        saveIfChanged(store.sensorMotion.key);
        saveIfChanged(store.effect.key);
        saveIfChanged(store.displayMode.key);
        saveIfChanged(store.iconRotationMode.key);
        hasChanges = false;
        refreshPreview();
    }

    public final void updateAppCount(List apps) {
        int count = apps == null ? 0 : apps.size();
        HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // A null list counts as 0.
        c.headerItem.setDesc(((SettingPage) this.page).getPageContext().getResources().getQuantityString(R.plurals.holo_app_manage_app_count, count, count));
    }

    public final void applyAll() {
        // Writes all five drafts, whether changed or not, and reports each key.
        updateEditable();
        applySetting(store.autoSpin.key);
        applySetting(store.sensorMotion.key);
        applySetting(store.effect.key);
        applySetting(store.displayMode.key);
        applySetting(store.iconRotationMode.key);
        hasChanges = false;
        refreshPreview();
    }

    public final void onSettingChanged(String key) {
        // Ignores calls made while loadSettings sets the widgets.
        if (loading) return;
        if (isSettingsActive()) {
            applySetting(key);
        } else {
            // Without access, a draft returned to its default is saved at once, and hasChanges is
            // recomputed over all five. Example: turning autoSpin on is not saved and sets
            // hasChanges; turning it off again matches the store, so hasChanges clears.
            if (isDefault(key)) {
                saveIfChanged(key);
            }
            hasChanges = primaryEnabled != ((Boolean) store.autoSpin.getValue()).booleanValue()
                    || secondaryEnabled != ((Boolean) store.sensorMotion.getValue()).booleanValue()
                    || effectMode != ((Integer) store.effect.getValue()).intValue()
                    || effectLevel != HoloSettings.validateEffect(((Integer) store.displayMode.getValue()).intValue())
                    || toggleState != (((Integer) store.iconRotationMode.getValue()).intValue() == 1 ? 1 : 0);
        }
        refreshPreview();
    }

    public final void loadSettings() {
        HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // These overwrite any unsaved drafts, and hasChanges is cleared below.
        effectMode = (Integer) store.effect.getValue();
        primaryEnabled = (Boolean) store.autoSpin.getValue();
        secondaryEnabled = (Boolean) store.sensorMotion.getValue();
        effectLevel = HoloSettings.validateEffect((Integer) store.displayMode.getValue());
        toggleState = ((Integer) store.iconRotationMode.getValue()).intValue() == 1 ? 1 : 0;
        loading = true;
        updateEditable();
        c.primarySwitch.setChecked(primaryEnabled);
        c.secondarySwitch.setChecked(secondaryEnabled);
        DnaSettingSpinner spinner = c.effectSpinner;
        int mode = effectMode;
        String[] items = ((SettingPage) this.page).getPageContext().getResources().getStringArray(R.array.holo_effect_labels);
        int setSelectionIndex;
        // A mode of -1 selects the last label. Other negative modes, and modes at or past the last
        // index, select -1. Example with 5 labels: -1 gives 4, 4 gives -1, and 2 gives 2.
        if (mode == -1) {
            setSelectionIndex = items.length - 1;
        } else if (mode < 0 || mode >= items.length - 1) {
            setSelectionIndex = -1;
        } else {
            setSelectionIndex = mode;
        }
        spinner.setSelectedIndex(setSelectionIndex);
        c.shapeSpinner.setSelectedIndex(effectLevel);
        c.switchSpinner.setSelectedIndex(toggleState);
        // The seek bars are loaded from the store through the same clamps that refreshPreview
        // applies to their progress.
        c.seekHue.setProgress(HoloSettings.clampLabelSize((Integer) store.sensitivity.readValue()));
        c.seekSaturation.setProgress(HoloSettings.clampInertiaDamping((Integer) store.inertiaDamping.readValue()));
        c.seekBrightness.setProgress((Integer) store.scale.readValue());
        c.seekSize.setProgress(HoloSettings.clampSensitivity((Integer) store.iconSize.readValue()));
        c.seekSpread.setProgress(HoloSettings.clampSensitivity((Integer) store.labelSize.readValue()));
        c.seekAlpha.setProgress(HoloSettings.clampEdgeIconRatio((Integer) store.edgeIconRatio.readValue()));
        loading = false;
        hasChanges = false;
        refreshPreview();
    }

    public final void refreshPreview() {
        final HoloSettingsBinding c = (HoloSettingsBinding) this.binding;
        // Without an active session or the expanded panel the preview shows the defaults.
        boolean previewActive = isSettingsActive() || expanded;
        int mode = previewActive ? effectMode : 1;
        int rawLevel = previewActive ? effectLevel : 1;
        int rotation = previewActive ? toggleState : 0;
        boolean sensorEnabled = previewActive && secondaryEnabled;
        boolean autoSpin = previewActive && primaryEnabled;
        // The seek bar values are read from the widgets, not the store, so unsaved slider moves
        // still show in the preview.
        int iconSize = HoloSettings.clampSensitivity(c.seekSize.getSeekBar().getProgress());
        int labelSize = HoloSettings.clampSensitivity(c.seekSpread.getSeekBar().getProgress());
        int edgeRatio = HoloSettings.clampEdgeIconRatio(c.seekAlpha.getSeekBar().getProgress());
        int displayMode = HoloSettings.validateEffect(rawLevel);
        // Size and alpha are shown only for enabled display modes. Spread is hidden when the
        // validated mode is 1.
        c.seekSize.setVisibility(HoloSettings.isDisplayModeEnabled(displayMode) ? View.VISIBLE : View.GONE);
        c.seekAlpha.setVisibility(HoloSettings.isDisplayModeEnabled(displayMode) ? View.VISIBLE : View.GONE);
        c.seekSpread.setVisibility(HoloSettings.validateEffect(displayMode) == 1 ? View.GONE : View.VISIBLE);
        c.previewView.applySettings(mode, HoloSettings.clampLabelSize(c.seekHue.getSeekBar().getProgress()), HoloSettings.clampInertiaDamping(c.seekSaturation.getSeekBar().getProgress()), c.seekBrightness.getSeekBar().getProgress(), rawLevel, rotation, iconSize, labelSize, edgeRatio);
        HoloSettingsPreviewView previewView = c.previewView;
        boolean primaryChecked = c.hueSwitch.getSwitchView().isChecked();
        boolean secondaryChecked = c.glowSwitch.getSwitchView().isChecked();
        // The preview repaints only when the clock or icon flag actually changes.
        if (previewView.showClock != primaryChecked || previewView.showIcons != secondaryChecked) {
            previewView.showClock = primaryChecked;
            previewView.showIcons = secondaryChecked;
            previewView.invalidate();
        }
        c.previewView.setSensorMotionEnabled(sensorEnabled);
        if (autoSpin) {
            Carousel animator = c.previewView.animator;
            // Clears earlier steps before posting a new one after 16 ms, so repeated refreshes do
            // not stack spin loops.
            animator.handler.removeCallbacksAndMessages(null);
            animator.handler.postDelayed(new SpinStepRunnable(animator, 0.16F, 0.08F), 16L);
            return;
        }
        // With auto-spin off, pending steps are dropped, which stops the spin.
        c.previewView.animator.handler.removeCallbacksAndMessages(null);
    }
}
