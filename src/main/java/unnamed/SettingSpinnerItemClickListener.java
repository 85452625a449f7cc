/*
 * Handles a click on an item in a spinner's dropdown. A disabled position only clears focus and
 * returns. Otherwise the click is recorded when tracking is on, and the selection listener is
 * notified. Focus is then cleared and the spinner's callback receives the clicked position.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.lanravik.launcher.setting.ui.normal.DnaSettingSpinner;

public final class SettingSpinnerItemClickListener implements AdapterView.OnItemClickListener
{
    private final DnaSettingSpinner spinner;


    @Override
    public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id)
    {
        int mode = DnaSettingSpinner.defaultMode;
        DnaSettingSpinner spinner = this.spinner;
        if (spinner.disabledPositions.contains(position)) {
            spinner.editText.clearFocus();
            spinner.clearFocus();
            return;
        }

        if (spinner.trackingEnabled)
            spinner.selectionRecorder.record(position);

        OnItemSelectionListener itemSelectionListener = spinner.selectionListener;
        if (itemSelectionListener != null)
        {
            int selectedPosition = spinner.selectedPosition;
            SpinnerModel model = spinner.model;
            // onSelected fires when the clicked position equals the spinner's stored
            // selectedPosition, and onDeselected fires otherwise; both receive the model's value.
            if (selectedPosition == position)
                itemSelectionListener.onSelected(((ItemEntry) model).value);
            else
                itemSelectionListener.onDeselected(((ItemEntry) model).value);
        }

        spinner.editText.clearFocus();
        spinner.clearFocus();
        CrossFadeRunner callback = spinner.callback;
        if (callback != null) callback.onItemPicked(position);
    }

    public SettingSpinnerItemClickListener(DnaSettingSpinner spinner)
    {
        this.spinner = spinner;
    }
}
