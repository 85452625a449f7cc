package pickerdialog;

import android.content.DialogInterface;

// Stand-in for QuadFlask's ColorPickerClickListener under the short name its callers import: the
// colour dialog's button was pressed with this colour picked.
public interface ColorSelectListener {
    void onColorSelected(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
