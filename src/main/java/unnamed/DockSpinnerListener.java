package unnamed;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

/**
 * Dock spinners of DockSettingsFragment whose position maps to a stored value: kind 0 the form 2
 * page count (2..5), 1 the dock columns (0 follows home, else 3..7), 2 the form 4 item cap (0 no
 * cap, else 4..12 in steps of two), 3 the form 3 collapsed row (0/1). Like the form row spinners
 * (SpinnerValueListener) a change goes through the fragment's form-tuning paywall; position 0 is
 * free.
 */
public final class DockSpinnerListener implements OnValueChangedListener, Runnable {
    public final DockSettingsFragment fragment;
    public final DnaSettingSpinner spinner;
    public final ClassicSettings settings;
    public final int kind;
    public int position;

    public DockSpinnerListener(DockSettingsFragment fragment, DnaSettingSpinner spinner, ClassicSettings settings, int kind) {
        this.fragment = fragment;
        this.spinner = spinner;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(int value) {
        DockSettingsFragment owner = this.fragment;
        int old;
        switch (this.kind) {
            case 0:
                old = owner.maxPages - 2;
                break;
            case 1:
                old = owner.magnifyLabels ? 0 : Math.max(3, Math.min(7, owner.cornerRadius)) - 2;
                break;
            case 2:
                old = owner.iconSize <= 0 ? 0 : (Math.max(4, Math.min(12, owner.iconSize)) - 4) / 2 + 1;
                break;
            default:
                old = owner.showLabelsMode;
                break;
        }
        DockSpinnerListener task = new DockSpinnerListener(owner, this.spinner, this.settings, this.kind);
        task.position = value;
        owner.guardWithPaywall(this.spinner, old, value, value == 0, task);
    }

    /** Stores the chosen position (set on the copy handed to the paywall guard). */
    @Override
    public void run() {
        DockSettingsFragment owner = this.fragment;
        int value = this.position;
        switch (this.kind) {
            case 0:
                owner.maxPages = value + 2;
                this.settings.dockForm2MaxPages.setValue(owner.maxPages);
                break;
            case 1:
                owner.magnifyLabels = value == 0;
                this.settings.dockColsFollowHome.setValue(owner.magnifyLabels);
                if (value != 0) {
                    owner.cornerRadius = value + 2;
                    ((CachedResourceValue) ((TaggedHolder3) this.settings.dockColumnsSourceAlt.get()).primary).setValue(owner.cornerRadius);
                }
                break;
            case 2:
                owner.iconSize = value == 0 ? 0 : (value - 1) * 2 + 4;
                this.settings.dockForm4MaxItems.setValue(owner.iconSize);
                break;
            default:
                owner.showLabelsMode = value == 1 ? 1 : 0;
                this.settings.dockForm3CollapsedRow.setValue(owner.showLabelsMode);
                break;
        }
        owner.pushPreviewConfig();
    }
}
