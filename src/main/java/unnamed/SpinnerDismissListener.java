package unnamed;

import android.widget.AutoCompleteTextView;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

/**
 * Closing a DnaSettingSpinner's dropdown (kind 0): the field shows the selected entry again, in
 * case typing or a disabled pick changed its text, and drops focus so the outline closes.
 */
public final class SpinnerDismissListener implements AutoCompleteTextView.OnDismissListener {
    public final int kind;
    public final Object target;

    public SpinnerDismissListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss() {
        switch (kind) {
            case 0:
            default: {
                DnaSettingSpinner spinner = (DnaSettingSpinner) target;
                spinner.applySelection(spinner.selectedIndex);
                if (spinner.dropdownView != null) {
                    spinner.dropdownView.clearFocus();
                }
                return;
            }
        }
    }
}
