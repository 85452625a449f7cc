/*
 * One switch listener shared by several settings pages, with the constructor fixing both the
 * target and the kind. Kind 4 writes the notification summary setting and refreshes the summary
 * page, a DeviceSettingsFragment target updates its zoom controls, and any other instance acts on
 * a DockSettingsFragment. target and payload are typed Object, so every cast in onCheckedChanged
 * relies on which constructor built the instance.
 */
package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    /** DockSettingsFragment for kinds 0-2, DeviceSettingsFragment (kind 1) or LockAndSummaryFragment (kind 4). */
    public final Object target;
    /** Kind 4: the MetroSettings whose notification summary the switch sets. */
    public final Object payload;

    public CheckedChangeHandler(DockSettingsFragment dockSettingsFragment, int i) {
        this.kind = i;
        this.target = dockSettingsFragment;
        this.payload = null;
    }

    /** Kind 1: DeviceSettingsFragment's wallpaper zoom switch. */
    public CheckedChangeHandler(int kind, DeviceSettingsFragment page) {
        this.kind = kind;
        this.target = page;
        this.payload = null;
    }

    /** Kind 4: the summary page's notification summary switch. */
    public CheckedChangeHandler(int kind, LockAndSummaryFragment page, MetroSettings settings) {
        this.kind = kind;
        this.target = page;
        this.payload = settings;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Kind is tested before the target type; kind 4 needs the three-argument constructor,
        // because the casts assume a LockAndSummaryFragment target and a MetroSettings payload.
        if (this.kind == 4) {
            // The summary setting follows the switch; the rows are enabled and dimmed with it.
            LockAndSummaryFragment page = (LockAndSummaryFragment) this.target;
            CachedResourceValue summary = ((MetroSettings) this.payload).notificationSummary;
            summary.setValue(isChecked);
            page.reportKeyChange(summary.key);
            page.updateItemsEnabled();
            return;
        }
        // Dispatch here goes by target type, not by kind, so any kind other than 4 on a
        // DeviceSettingsFragment ends up here.
        if (this.target instanceof DeviceSettingsFragment) {
            // The zoom amount and its checkboxes follow the switch.
            ((DeviceSettingsFragment) this.target).updateSeekbarState(isChecked);
            return;
        }
        DockSettingsFragment owner = (DockSettingsFragment) this.target;
        switch (this.kind) {
            case 0:
                // While owner.suppressListener is set, the change is ignored entirely.
                if (!owner.suppressListener) {
                    // Switching on without access puts the switch back to off, records
                    // pendingMagnifyEnable and shows a rewarded dialog whose result goes to a
                    // DelegatingHandler over owner; otherwise the feature is set directly from the
                    // switch.
                    if (isChecked && !owner.hasMagnifyAccess()) {
                        owner.setMagnifyChecked(false);
                        owner.updateTuningEnabled();
                        owner.pendingMagnifyEnable = true;
                        RewardRequest rewardRequest = RewardRequest.fromContext(((FragmentHost) owner.host).getContext2());
                        DelegatingHandler delegatingHandler = new DelegatingHandler(6, owner);
                        owner.magnifyFeature.showRewardedDialog(rewardRequest, delegatingHandler);
                        break;
                    } else {
                        owner.setMagnifyEnabled(isChecked);
                    }
                }
                break;
            case 1:
                // Kind 1 also refreshes the enabled state; every other kind only pushes the
                // preview config.
                owner.pushPreviewConfig();
                owner.updateEnabledState();
                break;
            default:
                owner.pushPreviewConfig();
                break;
        }
    }
}
