/*
 * Runs one of two actions on a NotificationDotSettingsFragment, chosen by the task value given at
 * construction. Task 0 handles a tap on the notification dot master switch. It either toggles the
 * switch or, when notification listener access is off, forces the switch off, opens the listener
 * settings and sets the host's pendingEnable flag. Any other value builds a BadgeColorPicker
 * seeded from model.dotColor, wires its views and listeners, and shows it in a CommonDialog. The
 * chosen color goes to a MultiTaskAction built from the same host and model.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;

public final class ColorPickerTask implements Runnable {
    /**
     * Selects the branch in run: 0 for the master switch, anything else for the color picker.
     */
    public final int task;
    public final NotificationDotSettings model;
    public final NotificationDotSettingsFragment host;

    public ColorPickerTask(NotificationDotSettingsFragment host, NotificationDotSettings model, int task) {
        this.task = task;
        this.host = host;
        this.model = model;
    }

    @Override
    public void run() {
        switch (task) {
            case 0: {
                // Without listener access the switch is set unchecked with setIgnoreStore(true)
                // instead of being toggled; with access, setIgnoreStore(false) is set before the
                // toggle.
                if (!ColorUtils.isNotificationListenerEnabled()) {
                    ((NotificationDotBinding) host.binding).notificationDotMasterSwitch.setIgnoreStore(true);
                    ((NotificationDotBinding) host.binding).notificationDotMasterSwitch.setChecked(false);
                    ColorUtils.openNotificationListenerSettings(host.requireHostContext());
                    host.pendingEnable = true;
                } else {
                    ((NotificationDotBinding) host.binding).notificationDotMasterSwitch.setIgnoreStore(false);
                    ((NotificationDotBinding) host.binding).notificationDotMasterSwitch.getSwitchView().toggle();
                }

                // Runs on both paths, so the key change is reported whether or not the switch was
                // toggled.
                host.reportKeyChange(model.dotEnabled.key);
                break;
            }
            default: {
                CommonDialog dialog = new CommonDialog(host.requireHostContext());
                Context ctx = host.requireHostContext();
                int currentColor = (Integer) model.dotColor.getValue();
                BadgeColorPicker picker = new BadgeColorPicker(ctx);
                picker.initialColor = currentColor;
                int[] presets = BadgeColorPicker.PRESET_COLORS;
                boolean isPreset = false;
                // Only the first 12 entries of PRESET_COLORS are compared; a match marks a preset
                // as selected.
                for (int i = 0; i < 12; i++) {
                    if (presets[i] == currentColor) {
                        isPreset = true;
                        break;
                    }
                }
                picker.presetSelected = isPreset;
                // When the current color is a preset, the custom editor starts from the theme's
                // colorPrimary instead, or from a fixed fallback color when that attribute does
                // not resolve. A color that matches no preset becomes the custom color itself.
                if (isPreset) {
                    TypedValue tv = new TypedValue();
                    if (ctx.getTheme().resolveAttribute(android.R.attr.colorPrimary, tv, true)) {
                        currentColor = tv.data;
                    } else {
                        currentColor = 0xFF007AFF;
                    }
                }
                picker.customColor = currentColor;
                picker.setOrientation(LinearLayout.VERTICAL);
                // Inflated with attach set to true into the picker, so the findViewById calls
                // below search the picker's own children and must come after this line.
                LayoutInflater.from(ctx).inflate(R.layout.badge_color_picker, picker, true);

                RecyclerView grid = picker.findViewById(R.id.preset_color_grid);
                grid.setLayoutManager(new GridLayoutManager(grid.getContext(), 6));
                picker.presetAdapter = new PresetColorAdapter(picker);
                grid.setAdapter(picker.presetAdapter);
                picker.hueSlider = picker.findViewById(R.id.hue_slider);
                picker.saturationSlider = picker.findViewById(R.id.saturation_slider);
                picker.brightnessSlider = picker.findViewById(R.id.brightness_slider);
                picker.colorPreview = picker.findViewById(R.id.color_preview);
                picker.customCheck = picker.findViewById(R.id.custom_check);
                picker.hexLabel = picker.findViewById(R.id.color_hex_label);
                // Example: an opaque pure red custom color gives hsv [0, 1, 1], so hue is set to 0
                // and saturation and brightness to 100; hue keeps its 0–360 degree scale while the
                // other two are scaled from 0–1 to 0–100.
                float[] hsv = new float[3];
                Color.colorToHSV(picker.customColor, hsv);
                picker.hueSlider.setValue(Math.round(hsv[0]));
                picker.saturationSlider.setValue(Math.round(hsv[1] * 100));
                picker.brightnessSlider.setValue(Math.round(hsv[2] * 100));
                // Refreshed once by hand because the slider values above were set before any
                // listener was attached.
                picker.refreshPreview();
                picker.refreshHexLabel();
                picker.refreshSelection();
                // Attached only after the initial slider values are set, so seeding the sliders
                // does not fire the listener.
                SliderChangeListener sliderListener = new SliderChangeListener(picker);
                picker.hueSlider.addOnChangeListener(sliderListener);
                picker.saturationSlider.addOnChangeListener(sliderListener);
                picker.brightnessSlider.addOnChangeListener(sliderListener);
                PickerClickListener clickListener = new PickerClickListener(0, picker);
                picker.findViewById(R.id.confirm_custom_color).setOnClickListener(clickListener);
                picker.colorPreview.setOnClickListener(clickListener);
                picker.setOnColorSelectedListener(new MultiTaskAction(27, host, model));
                dialog.setCustomView(picker);
                dialog.showIn((ViewGroup) ((NotificationDotBinding) host.binding).root.getRootView(), false);
                break;
            }
        }
    }
}
