/*
 * Settings page for the first-launch animation. `setupViews` reads the enabled flag and the scale,
 * delay and duration values from CacheStore (defaults 150, 150 and 600) into the preview and seek
 * bars, then wires the controls. `isEditable` compares the seek bars with those defaults. Unless
 * the preview is marked ready, the debug plan is on, or the classic unlock animation is active,
 * customized values open a rewarded dialog and return true. `onPageHidden` cancels the preview's
 * pending steps, and `resetDefaults` writes the three defaults back.
 */
package unnamed;

import binding.ViewBinding;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.config.details.classic.UnlockAnimPreviewView;

public final class UnlockAnimSettingsPage extends BaseSettingsPage {
    /**
     * Null until `setupViews` runs; `isEditable` treats null as "not active".
     */
    public LauncherPrefs cooldownState;
    public boolean feedbackShown;
    public final TaggedHolder3 prefsHolder;
    public boolean previewReady;

    public UnlockAnimSettingsPage() {
        ProFeature feature = ProFeature.UNLOCK_ANIMATION;
        // Holds the feature's dialog state; released in `detachFrom`.
        this.prefsHolder = new TaggedHolder3(feature);
    }

    public static void markFeedbackShown() {
        CacheStore store = CacheStore.getInstance();
        // Stores true asynchronously, so a read made right after may not see it yet.
        Boolean shown = true;
        store.putAsync(shown, "_anim_settings_feedback");
    }

    @Override
    public final void setupViews() {
        this.cooldownState = ((ServiceRegistry2)AppContainer.instance).get(LauncherPrefs.class);
        Context context = this.getContext2();
        int enabledKeyRes = R.string.config_classic_first_launch_anim_enabled;
        String enabledKey = context.getString(enabledKeyRes);
        // The stored flag defaults to true when absent and can only switch the control on; a
        // stored false leaves the switch as it is.
        if ((Boolean)CacheStore.getInstance().getWithFallback(Boolean.TRUE, enabledKey) && !((ClassicAnimConfigBinding)this.binding).firstLaunchEnabledSwitch.getSwitchView().isChecked()) {
            ((ClassicAnimConfigBinding)this.binding).firstLaunchEnabledSwitch.setChecked(true);
        }

        boolean checked = ((ClassicAnimConfigBinding)this.binding).firstLaunchEnabledSwitch.getSwitchView().isChecked();
        // Controls are synced to the switch before the listener is attached, so neither this sync
        // nor the check above triggers it.
        this.setControlsEnabled(checked);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchEnabledSwitch.setOnCheckedChangeListener(new CheckedChangeHandler2(2, this));
        String scaleKey = this.getContext2().getString(R.string.config_classic_first_launch_anim_scale);
        Integer defaultValue = 150;
        int scale = (Integer)CacheStore.getInstance().getWithFallback(defaultValue, scaleKey);
        // Delay reuses the scale's default of 150; only duration defaults to 600.
        int delay = (Integer)CacheStore.getInstance().getWithFallback(defaultValue, this.getContext2().getString(R.string.config_classic_first_launch_anim_delay));
        CacheStore store = CacheStore.getInstance();
        defaultValue = 600;
        String durationKey = this.getContext2().getString(R.string.config_classic_first_launch_anim_duration);
        // The values reach the preview before the posted task runs, so that later step sees the
        // stored settings.
        int duration = (Integer)store.getWithFallback(defaultValue, durationKey);
        ((ClassicAnimConfigBinding)this.binding).animPreview.setInitialScale(scale);
        ((ClassicAnimConfigBinding)this.binding).animPreview.setMaxDelay(delay);
        ((ClassicAnimConfigBinding)this.binding).animPreview.setDuration(duration);
        ((ClassicAnimConfigBinding)this.binding).animPreview.post(new ThemeChangeListener(14, this));
        ((ClassicAnimConfigBinding)this.binding).firstLaunchScaleSeekbar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 0));
        ((ClassicAnimConfigBinding)this.binding).firstLaunchDelaySeekbar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 1));
        ((ClassicAnimConfigBinding)this.binding).firstLaunchDurationSeekbar.setOnSeekBarChangeListener(new PreviewSeekBarListener(this, 2));
        // The reset button is tinted with the theme color and given a contrasting text color.
        int themeColor = ColorUtils3.getThemeColor(this.getContext2());
        int textColor = ColorUtils3.getContrastColor(themeColor);
        ((ClassicAnimConfigBinding)this.binding).resetButton.setBackgroundTintList(ColorStateList.valueOf(themeColor));
        ((ClassicAnimConfigBinding)this.binding).resetButton.setTextColor(textColor);
        ((ClassicAnimConfigBinding)this.binding).resetButton.setOnClickListener(new ConditionalClickListener(2, this));
    }

    @Override
    public final void onPageHidden() {
        UnlockAnimPreviewView preview = ((ClassicAnimConfigBinding)this.binding).animPreview;
        // Both pending preview runnables are removed and cleared so neither fires after the page
        // is hidden; the views are then reset.
        Runnable step = preview.pendingStartTask;
        if (step != null) {
            preview.removeCallbacks(step);
            preview.pendingStartTask = null;
        }

        step = preview.pendingHideTask;
        if (step != null) {
            preview.removeCallbacks(step);
            preview.pendingHideTask = null;
        }

        preview.resetViews();
    }

    @Override
    public final ViewBinding createBinding(LayoutInflater inflater) {
        return ClassicAnimConfigBinding.inflate(inflater);
    }

    @Override
    public final void detachFrom() {
        // The dialog is released before the base class detaches.
        this.prefsHolder.releaseDialog();
        super.detachFrom();
    }

    @Override
    public final int getLayoutId() {
        return R.string.setting_classic_animation;
    }

    @Override
    public final boolean isEditable() {
        // Checks run in order: preview ready, debug plan, then unlock state; any one passing
        // returns false.
        if (!this.previewReady) {
            Context appContext = this.getContext2().getApplicationContext();
            if (!LauncherUtils3.resolveDebugPlan(appContext, "classic_animation_settings").isEnabled()) {
                LauncherPrefs prefs = this.cooldownState;
                // `prefs` serves only as a null check, since the active test is static and uses
                // the current time.
                if (prefs == null || !LauncherPrefs.isClassicUnlockAnimationActive(System.currentTimeMillis())) {
                    int scale = ((ClassicAnimConfigBinding)this.binding).firstLaunchScaleSeekbar.getSeekBar().getProgress();
                    int delay = ((ClassicAnimConfigBinding)this.binding).firstLaunchDelaySeekbar.getSeekBar().getProgress();
                    int duration = ((ClassicAnimConfigBinding)this.binding).firstLaunchDurationSeekbar.getSeekBar().getProgress();
                    // Compares live seek bar progress, not the stored values. 150/150/600 returns
                    // false, while a duration of 700 leads to the dialog.
                    if (scale == 150 && delay == 150 && duration == 600) {
                        return false;
                    }

                    // customized values need an unlock before leaving the page
                    Context context = this.getContext2();
                    if (context instanceof Activity) {
                        Activity activity = (Activity)context;
                        // Cleared before the dialog opens, so its callbacks start from false.
                        this.feedbackShown = false;
                        RewardRequest request = RewardRequest.fromActivity(activity).withRunnable(new DispatchRunnable4(16, this));
                        MultiHolder2 onResult = new MultiHolder2(2, this);
                        this.prefsHolder.showRewardedDialog(request, onResult);
                    }

                    // Returns true even when the context is not an Activity and no dialog was
                    // shown.
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public final void onShow() {
        // The preview animates only while the switch is on.
        if (((ClassicAnimConfigBinding)this.binding).firstLaunchEnabledSwitch.getSwitchView().isChecked()) {
            ((ClassicAnimConfigBinding)this.binding).animPreview.startAnimation();
        }

    }

    /**
     * Writes the same defaults that `setupViews` and `isEditable` use. The seek bars are not moved
     * here.
     */
    public final void resetDefaults() {
        Context context = this.getContext2();
        int keyRes = R.string.config_classic_first_launch_anim_scale;
        String scaleKey = context.getString(keyRes);
        keyRes = R.string.config_classic_first_launch_anim_delay;
        String delayKey = this.getContext2().getString(keyRes);
        keyRes = R.string.config_classic_first_launch_anim_duration;
        String durationKey = this.getContext2().getString(keyRes);
        CacheStore store = CacheStore.getInstance();
        Integer defaultValue = 150;
        store.putAsync(defaultValue, scaleKey);
        CacheStore.getInstance().putAsync(defaultValue, delayKey);
        CacheStore.getInstance().putAsync(600, durationKey);
    }

    public final void setControlsEnabled(boolean enabled) {
        float alpha;
        if (enabled) {
            alpha = 1.0F;
        } else {
            // Disabled controls are dimmed to 0.38 alpha. The header only fades, while the seek
            // bars and reset button are also disabled.
            alpha = 0.38F;
        }

        ((ClassicAnimConfigBinding)this.binding).customParamsHeader.setAlpha(alpha);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchScaleSeekbar.setAlpha(alpha);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchDelaySeekbar.setAlpha(alpha);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchDurationSeekbar.setAlpha(alpha);
        ((ClassicAnimConfigBinding)this.binding).resetButton.setAlpha(alpha);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchScaleSeekbar.setEnabled(enabled);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchDelaySeekbar.setEnabled(enabled);
        ((ClassicAnimConfigBinding)this.binding).firstLaunchDurationSeekbar.setEnabled(enabled);
        ((ClassicAnimConfigBinding)this.binding).resetButton.setEnabled(enabled);
    }
}
