package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

// Stand-in for QuadFlask's ColorPickerDialogBuilder: an AlertDialog around a ColorPickerView.
public class ColorPickerDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private boolean alphaSlider;
    private boolean lightnessSlider;
    private boolean colorEdit;
    private boolean colorPreview;

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        int size = Math.round(280 * context.getResources().getDisplayMetrics().density);
        pickerView.setMinimumWidth(size);
        pickerView.setMinimumHeight(size);
        builder.setView(pickerView);
    }

    /** Starts a builder. */
    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    /** Sets the title. */
    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    /** Sets the first colour. */
    public ColorPickerDialogBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    /** Sets the wheel type. */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.a_2 type) {
        pickerView.setWheelType(type);
        return this;
    }

    /** Sets the density of the wheel. */
    public ColorPickerDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    /** Shows an alpha slider. */
    public ColorPickerDialogBuilder showAlphaSlider(boolean show) {
        alphaSlider = show;
        return this;
    }

    /** Shows a lightness slider. */
    public ColorPickerDialogBuilder showLightnessSlider(boolean show) {
        lightnessSlider = show;
        return this;
    }

    /** Shows a colour text field. */
    public ColorPickerDialogBuilder showColorEdit(boolean show) {
        colorEdit = show;
        return this;
    }

    /** Shows a preview of the colour. */
    public ColorPickerDialogBuilder showColorPreview(boolean show) {
        colorPreview = show;
        return this;
    }

    /** Sets the listener that hears each colour picked. */
    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        pickerView.addOnColorSelectedListener(listener::onColorSelected);
        return this;
    }

    /** Sets the positive button. */
    public ColorPickerDialogBuilder setPositiveButton(String text, ColorPickerClickListener listener) {
        builder.setPositiveButton(text, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            listener.onClick(dialog, color, new Integer[]{color});
        });
        return this;
    }

    /** Sets the negative button. */
    public ColorPickerDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /** Builds the dialog. */
    public AlertDialog build() {
        return builder.create();
    }
}
