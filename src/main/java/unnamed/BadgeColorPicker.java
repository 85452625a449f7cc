package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import com.lanravik.launcher.R;

import java.util.Locale;

/**
 * The notification dot colour picker: twelve preset swatches, and a custom colour made from hue,
 * saturation and brightness sliders with a preview, its hex code and a confirm button. Picking a
 * preset or confirming the custom colour tells the listener and closes the dialog around it.
 */
public final class BadgeColorPicker extends LinearLayout {
    /** The presets, in the order of their names in NotificationDotSettingsFragment.updateColorLabel. */
    public static final int[] PRESET_COLORS = {
            -50384, -27392, -13312, -13318311, -16726082, -13586233,
            -16745729, -10987818, -5287202, -53931, -6126498, -7434605};

    /** Tells which colour was picked. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public int initialColor;
    /** Whether the current colour is one of the presets (else the custom colour is). */
    public boolean presetSelected;
    public int customColor;
    public PresetColorAdapter presetAdapter;
    public Slider hueSlider;
    public Slider saturationSlider;
    public Slider brightnessSlider;
    public View colorPreview;
    public ImageView customCheck;
    public TextView hexLabel;
    public OnColorSelectedListener listener;

    public BadgeColorPicker(Context context) {
        super(context);
    }

    /** Sets the slider ranges as soon as the layout is added: hue 0-360, the others 0-100. */
    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        setRange(child.findViewById(R.id.hue_slider), 360f);
        setRange(child.findViewById(R.id.saturation_slider), 100f);
        setRange(child.findViewById(R.id.brightness_slider), 100f);
    }

    private static void setRange(View view, float max) {
        if (view instanceof Slider) {
            Slider slider = (Slider) view;
            slider.setValueFrom(0f);
            slider.setValueTo(max);
            slider.setStepSize(1f);
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    /** The custom colour from the three sliders. */
    public int sliderColor() {
        float[] hsv = {hueSlider.getValue(), saturationSlider.getValue() / 100f,
                brightnessSlider.getValue() / 100f};
        return Color.HSVToColor(hsv);
    }

    /** A slider moved: the custom colour follows it and becomes the current choice. */
    public void onSliderChanged() {
        this.customColor = sliderColor();
        this.presetSelected = false;
        refreshPreview();
        refreshHexLabel();
        refreshSelection();
    }

    public void refreshPreview() {
        if (colorPreview == null) {
            return;
        }
        GradientDrawable swatch = new GradientDrawable();
        swatch.setShape(GradientDrawable.OVAL);
        swatch.setColor(this.customColor);
        colorPreview.setBackground(swatch);
    }

    public void refreshHexLabel() {
        if (hexLabel != null) {
            hexLabel.setText(String.format(Locale.ROOT, "#%06X", 0xFFFFFF & this.customColor));
        }
    }

    /** The check marks the custom colour while no preset is the current one. */
    public void refreshSelection() {
        if (customCheck != null) {
            customCheck.setVisibility(this.presetSelected ? View.GONE : View.VISIBLE);
        }
        if (presetAdapter != null) {
            presetAdapter.notifyDataSetChanged();
        }
    }

    /** Whether the swatch of this preset shows as chosen. */
    public boolean isPresetChosen(int color) {
        return this.presetSelected && color == this.initialColor;
    }

    public void selectPreset(int color) {
        this.initialColor = color;
        this.presetSelected = true;
        refreshSelection();
        deliver(color);
    }

    public void confirmCustomColor() {
        this.presetSelected = false;
        deliver(this.customColor);
    }

    private void deliver(int color) {
        OnColorSelectedListener l = this.listener;
        if (l != null) {
            l.onColorSelected(color);
        }
        // The picker sits in an in-window dialog; the choice closes it.
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof CommonDialog) {
                ((CommonDialog) parent).dismiss();
                return;
            }
        }
    }
}
