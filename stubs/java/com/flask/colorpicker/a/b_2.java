package com.flask.colorpicker.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.d_2;

// Stand-in for QuadFlask's ColorPickerDialogBuilder, under the names its callers use: an
// AlertDialog around a ColorPickerView.
public class b_2 {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private boolean alphaSlider;
    private boolean lightnessSlider;
    private boolean colorEdit;
    private boolean colorPreview;

    private b_2(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        int size = Math.round(280 * context.getResources().getDisplayMetrics().density);
        pickerView.setMinimumWidth(size);
        pickerView.setMinimumHeight(size);
        builder.setView(pickerView);
    }

    /** Starts a builder. */
    public static b_2 az(Context context) {
        return new b_2(context);
    }

    /** Sets the title. */
    public b_2 bX(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the first colour. */
    public b_2 jw(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    /** Sets the wheel type. */
    public b_2 a(ColorPickerView.a_2 type) {
        pickerView.setWheelType(type);
        return this;
    }

    /** Sets the density of the wheel. */
    public b_2 jx(int density) {
        pickerView.setDensity(density);
        return this;
    }

    /** Shows an alpha slider. */
    public b_2 co(boolean show) {
        alphaSlider = show;
        return this;
    }

    /** Shows a lightness slider. */
    public b_2 cp(boolean show) {
        lightnessSlider = show;
        return this;
    }

    /** Shows a colour text field. */
    public b_2 cq(boolean show) {
        colorEdit = show;
        return this;
    }

    /** Shows a preview of the colour. */
    public b_2 cr(boolean show) {
        colorPreview = show;
        return this;
    }

    /** Sets the listener that hears each colour picked. */
    public b_2 b(d_2 listener) {
        pickerView.addOnColorSelectedListener(listener::iB);
        return this;
    }

    /** Sets the positive button. */
    public b_2 a(String text, a_2 listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            listener.a(dialog, color, new Integer[]{color});
        });
        return this;
    }

    /** Sets the negative button. */
    public b_2 c(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog. */
    public AlertDialog Ta() {
        return builder.create();
    }
}
