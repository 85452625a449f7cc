/*
 * Lets the user set the dark theme from a bottom panel: a manual dark switch, an automatic switch
 * and a list of schedule options, each a FrameLayout whose second child is its check mark.
 * onFrameReady looks up the views, and onFrameCreated, which relies on them, loads NightModeConfig
 * and DarkModeFeature, sets both switches and marks the saved option. Picking an option stores its
 * mode name, turns automatic mode on and has DarkModeFeature reapply the mode; the fourth option
 * also shows the saved light and dark times, which two time pickers edit before selecting it
 * again.
 */
package com.lanravik.launcher.dna.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.lanravik.adapter.runtime.feature.impl.darkmode.DarkModeFeature;
import com.lanravik.launcher.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.timepicker.MaterialTimePicker;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import nightmode.NightModeConfig;

import locator.ServiceLocator;

public class DarkModeSettingView extends BottomPopLayout implements
        CompoundButton.OnCheckedChangeListener {
    public ImageView iconView;
    public SwitchMaterial darkSwitch;
    public LinearLayoutCompat optionsContainer;
    public NightModeConfig darkModeSettings;
    public DarkModeFeature darkModeFeature;
    public SwitchMaterial autoSwitch;
    public TextView hintText;
    public int[] optionLabels;
    public View customRangeContainer;
    public TextView scheduleText;
    public TextView customRangeText;

    public DarkModeSettingView(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dark_mode_panel;
    }

    @Override
    public void onFrameReady() {
        iconView = findViewById(R.id.theme_in_theme_mode_iv);
        darkSwitch = findViewById(R.id.dark_mode_switch);
        autoSwitch = findViewById(R.id.dark_theme_auto_switch);
        optionsContainer = findViewById(R.id.pl_container);
        hintText = findViewById(R.id.combination_hint);

        customRangeContainer = findViewById(R.id.custom_ll);
        scheduleText = customRangeContainer.findViewById(R.id.schedule);
        customRangeText = customRangeContainer.findViewById(R.id.custom_t2);

        // Hint text for the first three options, in child order; updateSelection reads it only for
        // indices below 3.
        optionLabels = new int[]{
                2131951952,
                2131951718,
                2131952579,
        };

    }

    @Override
    public void onFrameCreated() {
        darkModeSettings = ServiceLocator.getInstance().getConfigs().get(NightModeConfig.class);
        darkModeFeature = ServiceLocator.getInstance().getFeature(DarkModeFeature.class);
        updateDarkModeIcon();
        // Checked before the listener is set, so restoring the state does not run onCheckedChanged
        // and reapply the mode.
        darkSwitch.setChecked(darkModeFeature.isUiModeNight(getContext()));
        darkSwitch.setOnCheckedChangeListener(this);
        autoSwitch.setChecked(darkModeSettings.isAutoMode());
        autoSwitch.setOnCheckedChangeListener(this);
        restoreSelection();
        // Only FrameLayout children are options; their clicks go to onClick below.
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            View child = optionsContainer.getChildAt(i);
            if (child instanceof FrameLayout) {
                child.setOnClickListener(this);
            }
        }
        setOnClickListeners(scheduleText, customRangeText);
    }

    /**
     * Detaches this listener around setChecked, so a programmatic change does not run
     * onCheckedChanged and reapply the mode.
     */
    public final void setSwitchCheckedSilently(SwitchMaterial switchCompat, boolean value) {
        switchCompat.setOnCheckedChangeListener(null);
        switchCompat.setChecked(value);
        switchCompat.setOnCheckedChangeListener(this);
    }

    /**
     * Syncs the panel to the current UI mode: the icon, the switch label (the turn-off text while
     * night is on), the stored night flag and, silently, the switch itself.
     */
    public final void updateDarkModeIcon() {
        boolean isNight = darkModeFeature.isUiModeNight(getContext());
        if (DebugConfig.DEBUG) {
            Logger.debug("NIGHT_MODE", "updateDarkModeIcon isNight : " + isNight);
        }
        iconView.setImageResource(isNight ? R.mipmap.dark_on : R.mipmap.dark_off);
        darkSwitch.setText(isNight ? R.string.dark_theme_custom_turn_off_title : R.string.dark_theme_custom_turn_on_title);
        darkModeSettings.setNightMode(isNight);
        setSwitchCheckedSilently(darkSwitch, isNight);
    }

    @Override
    public void onHide() {

    }

    /**
     * Changes are applied only when they differ from the stored config. Example: night off and
     * auto on, the user checks the dark switch: the night flag becomes true, then unchecking
     * autoSwitch re-enters this method, which stores auto off and applies, and the outer call
     * applies again.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean handle = false;
        if (buttonView == darkSwitch) {
            if (darkModeSettings.isNightMode() != isChecked) {
                darkModeSettings.setNightMode(isChecked);
                handle = true;
            }
            if (autoSwitch.isChecked()) {
                autoSwitch.setChecked(false);
            }
        } else if (buttonView == autoSwitch) {
            if (darkModeSettings.isAutoMode() != isChecked) {
                darkModeSettings.setAutoMode(isChecked);
                handle = true;
            }
        }

        if (handle) {
            darkModeFeature.checkoutNightMode2(getContext());
        }
    }

    /**
     * The view must be a FrameLayout in optionsContainer; its index picks the mode name. Checking
     * autoSwitch may re-enter onCheckedChanged and store auto mode before the mode is applied
     * here.
     */
    public final void selectOption(View view) {
        FrameLayout frameLayout = (FrameLayout) view;
        View checkMaskView = frameLayout.getChildAt(1);
        checkMaskView.setVisibility(View.VISIBLE);
        int index = optionsContainer.indexOfChild(view);
        darkModeSettings.setModeName(modeName(index));
        autoSwitch.setChecked(true);
        darkModeFeature.checkoutNightMode2(getContext());

        updateSelection(index);
    }

    /**
     * Indices 0 to 2 show that option's hint; 3 and above show the custom times, zero-padded, so a
     * light time of 7:05 reads as the turn-on label, then 07 : 05.
     */
    private void updateSelection(int index) {
        if (index < 3) {
            hintText.setVisibility(View.VISIBLE);
            customRangeContainer.setVisibility(View.GONE);
            hintText.setText(optionLabels[index]);
        } else {
            hintText.setVisibility(View.GONE);
            customRangeContainer.setVisibility(View.VISIBLE);
            scheduleText.setText(getContext().getString(R.string.dark_theme_custom_turn_on_title) + " • " + formatTime(darkModeSettings.getLightHour()) + " : " + formatTime(darkModeSettings.getLightMinute()));
            customRangeText.setText(getContext().getString(R.string.dark_theme_custom_turn_off_title) + " • " + formatTime(darkModeSettings.getDarkHour()) + " : " + formatTime(darkModeSettings.getDarkMinute()));
        }
    }

    public final String formatTime(int time) {
        return time < 10 ? "0" + time : String.valueOf(time);
    }

    /**
     * Index to stored mode name; every index from 3 up maps to CUSTOM.
     */
    public final String modeName(int i) {
        return i == 0 ? "SYSTEM" : i == 1 ? "BATTERY" : i == 2 ? "SUNSET_TO_SUNRISE" : "CUSTOM";
    }

    /**
     * The loop index i equals indexOfChild, so names line up with selectOption; a saved name that
     * matches no index leaves every check mark hidden.
     */
    public final void restoreSelection() {
        String checkedModeName = darkModeSettings.getModeName();
        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            View child = optionsContainer.getChildAt(i);
            if (child instanceof FrameLayout) {
                FrameLayout frameLayout = (FrameLayout) child;
                if (TextUtils.equals(checkedModeName, modeName(i))) {
                    View checkMaskView = frameLayout.getChildAt(1);
                    checkMaskView.setVisibility(View.VISIBLE);
                    updateSelection(optionsContainer.indexOfChild(frameLayout));
                } else {
                    frameLayout.getChildAt(1).setVisibility(View.GONE);
                }
            }
        }
    }

    public final void hideAllCheckmarks() {
        View child;
        FrameLayout frameLayout;
        View checkmark;

        for (int i = 0; i < optionsContainer.getChildCount(); i++) {
            child = optionsContainer.getChildAt(i);
            if (child instanceof FrameLayout) {
                frameLayout = (FrameLayout) child;
                checkmark = frameLayout.getChildAt(1);
                checkmark.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clears every mark first so only the clicked option stays marked.
     */
    public final void onOptionClicked(View optionView) {
        hideAllCheckmarks();
        selectOption(optionView);
    }

    /**
     * super.onClick runs first so a tap on the mask still hides the panel; the four mode ids share
     * one path and the two time labels open pickers.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mode_sunrise_to_sunset) {
            onOptionClicked(v);
        } else if (v.getId() == R.id.mode_battery_saver) {
            onOptionClicked(v);
        } else if (v.getId() == R.id.mode_custom_auto) {
            onOptionClicked(v);
        } else if (v.getId() == R.id.mode_system) {
            onOptionClicked(v);
        } else if (v == scheduleText) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
            MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setHour(darkModeSettings.getLightHour())
                    .setMinute(darkModeSettings.getLightMinute())
                    .setTimeFormat(0)
                    .setInputMode(0)
                    .setTitleText(2131951851)
                    .build();
            // On confirm the new time is stored and the fourth option, child 3, is selected so the
            // custom schedule is applied and shown.
            picker.addOnPositiveButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    darkModeSettings.setLightHour(picker.getHour());
                    darkModeSettings.setLightMinute(picker.getMinute());
                    selectOption(optionsContainer.getChildAt(3));
                }
            });
            picker.show(appCompatActivity.getSupportFragmentManager(), "Light");
        } else if (v == customRangeText) {
            NightModeConfig nightModeSettings = ServiceLocator.getInstance().getConfigs().get(NightModeConfig.class);
            AppCompatActivity appCompatActivity = (AppCompatActivity) getContext();
            MaterialTimePicker picker = new MaterialTimePicker.Builder()
                    .setHour(nightModeSettings.getDarkHour())
                    .setMinute(nightModeSettings.getDarkMinute())
                    .setTimeFormat(0)
                    .setInputMode(0)
                    .setTitleText(2131951848)
                    .build();
            picker.addOnPositiveButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    nightModeSettings.setDarkHour(picker.getHour());
                    nightModeSettings.setDarkMinute(picker.getMinute());
                    selectOption(optionsContainer.getChildAt(3));
                }
            });
            picker.show(appCompatActivity.getSupportFragmentManager(), "Dark");
        }
    }
}
