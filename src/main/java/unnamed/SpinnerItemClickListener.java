package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

/**
 * A pick in a DnaSettingSpinner's dropdown. A disabled entry puts the current choice back in the
 * field. Another entry becomes the selection: it is stored unless storing is off, reported to the
 * wrap key unless notifying is off, and always handed to the selection listener.
 */
public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final DnaSettingSpinner spinner;

    public SpinnerItemClickListener(DnaSettingSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        DnaSettingSpinner spinner = this.spinner;
        if (spinner.disabledPositions.contains(position)) {
            spinner.applySelection(spinner.selectedIndex);
            return;
        }
        int index = spinner.resolveIndex(position);
        spinner.applySelection(index);
        if (index == spinner.selectedIndex) {
            return;
        }
        spinner.selectedIndex = index;
        if (spinner.storeEnabled && spinner.valueHolder != null) {
            spinner.valueHolder.setValue(index);
        }
        if (spinner.notifyEnabled) {
            WrapKey wrapKey = spinner.wrapKey;
            if (wrapKey != null) {
                wrapKey.onUserChange(((SwitchSetting) spinner.setting).key);
            }
        }
        // Told even when notifying is off, as DnaSettingSeekbar's listener is: the pages that turn
        // storing and notifying off store the pick in their own listener.
        OnValueChangedListener listener = spinner.spinnerSelectionListener;
        if (listener != null) {
            listener.onValueChanged(index);
        }
    }
}
