/*
 * Dialog for choosing a grid size with two number pickers and a live preview. newInstance packs
 * the starting rows and columns plus fixed bounds into the arguments bundle, and onViewCreated
 * reads them back, sizes the preview and sets up both pickers through initPicker. Picker changes
 * go to a PickerChangeListener tagged 0 for rows or 1 for columns. The OK and Cancel buttons go to
 * ButtonClickListener2, tagged 0 and 1.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lanravik.launcher.R;
import com.lanravik.launcher.one.settings.handler.impl.main.home.GridPreviewView;
import com.shawnlin.numberpicker.NumberPicker;

public class GridPickerDialog extends BaseDialogFragment {

    public GridSelectionListener listener;
    public GridPreviewView gridPreview;
    public NumberPicker rowsPicker;
    public NumberPicker columnsPicker;
    public int rows;
    public int columns;
    public int rowsMin, rowsMax;
    public int columnsMin, columnsMax;

    /**
     * The listener is kept in a field, not in the bundle. The bounds are fixed here, so
     * newInstance(6, 5, l) gives rows 4..13 starting at 6 and columns 3..12 starting at 5.
     */
    public static GridPickerDialog newInstance(int rows, int columns, GridSelectionListener listener) {
        GridPickerDialog dialog = new GridPickerDialog();
        Bundle b = new Bundle();
        b.putInt("r", rows);
        b.putInt("c", columns);
        b.putInt("rmin", 4);
        b.putInt("rmax", 13);
        b.putInt("cmin", 3);
        b.putInt("cmax", 12);
        dialog.setArguments(b);
        dialog.listener = listener;
        return dialog;
    }

    @Override
    public final View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        prepareDialog();
        return inflater.inflate(R.layout.dialog_grid_picker, container, false);
    }

    @Override
    public final void onViewCreated(final View view, final Bundle savedInstanceState) {

        final Bundle args = getArguments();
        // The second arguments apply only when a key is absent, so a dialog made through
        // newInstance takes the bounds set there, while one whose bundle lacks the keys gets rows
        // 3..8 starting at 5 and columns 3..6 starting at 4.
        rows = args.getInt("r", 5);
        columns = args.getInt("c", 4);
        rowsMin = args.getInt("rmin", 3);
        rowsMax = args.getInt("rmax", 8);
        columnsMin = args.getInt("cmin", 3);
        columnsMax = args.getInt("cmax", 6);

        gridPreview = view.findViewById(R.id.preview);
        gridPreview.setGridSize(rows, columns, false);

        rowsPicker = view.findViewById(R.id.rows_picker);
        columnsPicker = view.findViewById(R.id.cols_picker);

        initPicker(rowsPicker, rowsMin, rowsMax, rows, 0);
        initPicker(columnsPicker, columnsMin, columnsMax, columns, 1);

        Button okBtn = view.findViewById(R.id.btn_ok);
        Button cancelBtn = view.findViewById(R.id.btn_cancel);
        okBtn.setOnClickListener(new ButtonClickListener2(this, 0));
        cancelBtn.setOnClickListener(new ButtonClickListener2(this, 1));
    }

    private void initPicker(final NumberPicker picker, final int min, final int max, final int val, final int type) {

        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(val);
        // With wrapping off, scrolling stops at min and max instead of cycling, and blocking
        // descendant focus keeps the picker's inner text field from taking focus.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(
                new MultiplexAdapter(22, new PickerChangeListener(this, type)));
    }
}
