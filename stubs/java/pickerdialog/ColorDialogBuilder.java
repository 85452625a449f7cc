package pickerdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;

import picker.ColorChangeListener;

// Stand-in for QuadFlask's ColorPickerDialogBuilder under the short name and the several member
// names its callers use (with/of/create, initialColor/setInitialColor, density/setDensity/
// setPickerSize, wheelType/setWheelType/setShape, the three colour-listener setters): an
// AlertDialog around a ColorPickerView, as com.flask.colorpicker.builder.ColorPickerDialogBuilder builds it.
public class ColorDialogBuilder {
    private final AlertDialog.Builder builder;
    private final ColorPickerView pickerView;
    private boolean alphaSlider;
    private boolean colorEdit;

    private ColorDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        int size = Math.round(280 * context.getResources().getDisplayMetrics().density);
        pickerView.setMinimumWidth(size);
        pickerView.setMinimumHeight(size);
        builder.setView(pickerView);
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public static ColorDialogBuilder of(Context context) {
        return new ColorDialogBuilder(context);
    }

    public static ColorDialogBuilder create(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder setCancelable(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    public ColorDialogBuilder initialColor(int color) {
        pickerView.setInitialColor(color);
        return this;
    }

    public ColorDialogBuilder setInitialColor(int color) {
        return initialColor(color);
    }

    public ColorDialogBuilder density(int density) {
        pickerView.setDensity(density);
        return this;
    }

    public ColorDialogBuilder setDensity(int density) {
        return density(density);
    }

    public ColorDialogBuilder setPickerSize(int density) {
        return density(density);
    }

    public ColorDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        pickerView.setWheelType(type);
        return this;
    }

    public ColorDialogBuilder setWheelType(ColorPickerView.WHEEL_TYPE type) {
        return wheelType(type);
    }

    public ColorDialogBuilder setShape(ColorPickerView.WHEEL_TYPE type) {
        return wheelType(type);
    }

    public ColorDialogBuilder setShape(ColorPickerView.c_2 type) {
        pickerView.setWheelType(type);
        return this;
    }

    public ColorDialogBuilder showAlphaSlider(boolean show) {
        alphaSlider = show;
        return this;
    }

    public ColorDialogBuilder setColorEditEnabled(boolean enabled) {
        colorEdit = enabled;
        return this;
    }

    /** The listener hears each colour picked on the wheel. */
    public ColorDialogBuilder setOnColorChangedListener(ColorChangeListener listener) {
        pickerView.a(listener);
        return this;
    }

    public ColorDialogBuilder setColorChangeListener(ColorChangeListener listener) {
        return setOnColorChangedListener(listener);
    }

    public ColorDialogBuilder setOnColorChanged(ColorChangeListener listener) {
        return setOnColorChangedListener(listener);
    }

    public ColorDialogBuilder setPositiveButton(int textRes, ColorSelectListener listener) {
        builder.setPositiveButton(textRes, (dialog, which) -> {
            int color = pickerView.getSelectedColor();
            listener.onColorSelected(dialog, color, new Integer[]{color});
        });
        return this;
    }

    public ColorDialogBuilder setNegativeButton(int textRes, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(textRes, listener);
        return this;
    }

    public AlertDialog build() {
        return builder.create();
    }
}
