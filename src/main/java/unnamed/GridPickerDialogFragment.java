/*
 * Dialog for choosing a grid's row and column counts with two number pickers and a preview.
 * newInstance puts the starting size and the allowed ranges into the arguments bundle and keeps
 * the listener in a field. getContentView prepares the dialog and inflates its layout.
 * onViewCreated then reads the bundle back, bounds and seeds each picker, and attaches callbacks.
 * Each callback holds this fragment and an index, 0 or 1, that tells the rows picker from the
 * columns picker and OK from Cancel.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.GridPreviewView;
import com.shawnlin.numberpicker.NumberPicker;

public class GridPickerDialogFragment extends BaseDialogFragment2 {

    public GridSelectionListener listener;

    public GridPreviewView preview;

    public NumberPicker rowsPicker;
    public NumberPicker colsPicker;

    public int rows;
    public int cols;
    public int rowsMin;
    public int rowsMax;
    public int colsMin;
    public int colsMax;

    public static GridPickerDialogFragment newInstance(int rows, int cols,
                                                       GridSelectionListener listener) {
        GridPickerDialogFragment frag = new GridPickerDialogFragment();
        Bundle args = new Bundle();
        args.putInt("", rows);
        args.putInt("", cols);
        // Rows may range from 4 to 13 and columns from 3 to 12. These values win over the narrower
        // fallbacks in onViewCreated, which apply only when a key is absent.
        args.putInt("rmin", 4);
        args.putInt("rmax", 13);
        args.putInt("cmin", 3);
        args.putInt("cmax", 12);
        frag.setArguments(args);
        // The listener lives only on this instance and is not put in the bundle.
        frag.listener = listener;
        return frag;
    }

    @Override
    public final View getContentView(LayoutInflater inflater, ViewGroup group) {
        prepareDialog();
        return inflater.inflate(R.layout.dialog_grid_picker, group, false);
    }

    @Override
    public final void onViewCreated(View view) {
        BaseBundle args = this.arguments;
        rows = args.getInt("", 5);
        cols = args.getInt("", 4);
        // With a bundle from newInstance, the rows picker gets 4..13, not the fallback 3..8.
        rowsMin = args.getInt("rmin", 3);
        rowsMax = args.getInt("rmax", 8);
        colsMin = args.getInt("cmin", 3);
        colsMax = args.getInt("cmax", 6);

        preview = view.findViewById(R.id.preview);
        preview.setGridSize(rows, cols, false);

        rowsPicker = view.findViewById(R.id.rows_picker);
        colsPicker = view.findViewById(R.id.cols_picker);

        rowsPicker.setMinValue(rowsMin);
        rowsPicker.setMaxValue(rowsMax);
        // Setting the bounds first means the initial value is applied within the final range
        // rather than within the picker's defaults.
        rowsPicker.setValue(rows);
        // With wrapping off, scrolling stops at the minimum and maximum instead of jumping from
        // the maximum back to the minimum.
        rowsPicker.setWrapSelectorWheel(false);
        // Blocking descendant focus keeps the picker's inner text field from taking focus, so the
        // value is chosen by scrolling rather than typing.
        rowsPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // Index 0 tags rows changes. The columns picker below uses index 1 with the same callback
        // class.
        rowsPicker.setOnValueChangedListener(
                new PickerValueChangeListener(2, new GridValueCallback(this, 0)));

        colsPicker.setMinValue(colsMin);
        colsPicker.setMaxValue(colsMax);
        colsPicker.setValue(cols);
        colsPicker.setWrapSelectorWheel(false);
        colsPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        colsPicker.setOnValueChangedListener(
                new PickerValueChangeListener(2, new GridValueCallback(this, 1)));

        Button btnOk = view.findViewById(R.id.btn_ok);
        Button btnCancel = view.findViewById(R.id.btn_cancel);
        // OK and Cancel share one listener class and are told apart by index 0 and 1.
        btnOk.setOnClickListener(new GridButtonClickListener(this, 0));
        btnCancel.setOnClickListener(new GridButtonClickListener(this, 1));
    }
}
