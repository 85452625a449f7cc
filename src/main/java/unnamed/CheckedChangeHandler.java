package unnamed;

import android.widget.CompoundButton;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public final DockSettingsFragment owner;

    public CheckedChangeHandler(DockSettingsFragment dockSettingsFragment, int i) {
        this.kind = i;
        this.owner = dockSettingsFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.kind) {
            case 0:
                if (!this.owner.suppressListener) {
                    if (isChecked && !this.owner.hasMagnifyAccess()) {
                        this.owner.setMagnifyChecked(false);
                        this.owner.updateTuningEnabled();
                        this.owner.pendingMagnifyEnable = true;
                        RewardRequest rewardRequest = RewardRequest.fromContext(((FragmentHost) this.owner.hostPage).getContext2());
                        DelegatingHandler delegatingHandler = new DelegatingHandler(6, this.owner);
                        this.owner.magnifyFeature.requestAccess(rewardRequest, delegatingHandler);
                        break;
                    } else {
                        this.owner.setMagnifyEnabled(isChecked);
                    }
                }
                break;
            case 1:
                this.owner.pushPreviewConfig();
                this.owner.updateEnabledState();
                break;
            default:
                this.owner.pushPreviewConfig();
                break;
        }
    }
}
