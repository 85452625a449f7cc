/*
 * Shows the display and touch preferences and writes each change straight to AppSettings.
 * bindViews looks up the views. setupView then restores every switch from AppSettings before
 * attaching this activity as their shared listener. The two callbacks tell controls apart by
 * identity: switches by their inner switch view, spinners by the adapter view passed in. The
 * display-cutout spinner is shown and wired only on Android P and later.
 */
package com.lanravik.launcher.setting;

import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.setting.ui.desc.DnaSettingDescView;
import com.lanravik.launcher.setting.ui.normal.DnaSettingSingleLineSwitch;

public class DisplayAndTouch extends TitledActivity implements CompoundButton.OnCheckedChangeListener,
        AdapterView.OnItemSelectedListener {

    public DnaSettingSingleLineSwitch firstSwitch;
    public DnaSettingSingleLineSwitch secondSwitch;
    public DnaSettingSingleLineSwitch thirdSwitch;

    public AppCompatSpinner orientationSpinner;

    public DnaSettingDescView modeDescView;
    public AppCompatSpinner modeSpinner;

    public DnaSettingSingleLineSwitch touchSwitchA;
    public DnaSettingSingleLineSwitch touchSwitchB;
    public DnaSettingSingleLineSwitch touchSwitchC;

    @Override
    public void bindViews() {
        super.bindViews();
        firstSwitch = findViewById(R.id.displayFirstSwitchItem);
        secondSwitch = findViewById(R.id.displaySecondSwitchItem);
        thirdSwitch = findViewById(R.id.displayThirdSwitchItem);
        orientationSpinner = findViewById(R.id.orientationSpinner);
        modeSpinner = findViewById(R.id.displayModeSpinner);
        modeDescView = findViewById(R.id.displayModeDescView);
        touchSwitchA = findViewById(R.id.displayFifthSwitchItem);
        touchSwitchB = findViewById(R.id.touchGestureFirstSwitchItem);
        touchSwitchC = findViewById(R.id.touchGestureSecondSwitchItem);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_display_and_touch;
    }

    @Override
    public void setupView() {
        super.setupView();
        // Checked states are set before the listeners are attached below, so restoring them does
        // not run onCheckedChanged and save the same values again.
        firstSwitch.setChecked(AppSettings.getInstance().isFirstSwitchEnabled());
        secondSwitch.setChecked(AppSettings.getInstance().isSecondSwitchEnabled());
        thirdSwitch.setChecked(AppSettings.getInstance().isThirdSwitchEnabled());
        touchSwitchA.setChecked(AppSettings.getInstance().isTouchSwitchAEnabled());
        touchSwitchB.setChecked(AppSettings.getInstance().isTouchSwitchBEnabled());
        touchSwitchC.setChecked(AppSettings.getInstance().isTouchSwitchCEnabled());

        firstSwitch.setOnCheckedChangeListener(this);
        secondSwitch.setOnCheckedChangeListener(this);
        thirdSwitch.setOnCheckedChangeListener(this);
        // The stored orientation is used directly as the spinner index, and onItemSelected stores
        // the index back, so the order of spinner entries must match the stored values.
        orientationSpinner.setSelection(AppSettings.getInstance().getScreenOrientation());
        orientationSpinner.setOnItemSelectedListener(this);

        // Below API 28 both cutout views are hidden and no listener is attached, so onItemSelected
        // can only ever see modeSpinner on P and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            modeDescView.setVisibility(View.VISIBLE);
            modeSpinner.setVisibility(View.VISIBLE);
            // A stored mode of 2 selects index 1; any other stored value selects index 0.
            if (AppSettings.getInstance().getDisplayCutoutMode() == 2) {
                modeSpinner.setSelection(1);
            } else {
                modeSpinner.setSelection(0);
            }
            modeSpinner.setOnItemSelectedListener(this);
        } else {
            modeDescView.setVisibility(View.GONE);
            modeSpinner.setVisibility(View.GONE);
        }
        touchSwitchA.setOnCheckedChangeListener(this);
        touchSwitchB.setOnCheckedChangeListener(this);
        touchSwitchC.setOnCheckedChangeListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.entrance_display_and_touch;
    }

    /**
     * The callback receives the inner CompoundButton, so each item is matched through
     * getSwitchView(); a button that matches none of the items is ignored.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (compoundButton == firstSwitch.getSwitchView()) {
            AppSettings.getInstance().setFirstSwitchEnabled(b);
        } else if (compoundButton == secondSwitch.getSwitchView()) {
            AppSettings.getInstance().setSecondSwitchEnabled(b);
        } else if (compoundButton == thirdSwitch.getSwitchView()) {
            AppSettings.getInstance().setThirdSwitchEnabled(b);
        } else if (compoundButton == touchSwitchA.getSwitchView()) {
            AppSettings.getInstance().setTouchSwitchAEnabled(b);
        } else if (compoundButton == touchSwitchB.getSwitchView()) {
            AppSettings.getInstance().setTouchSwitchBEnabled(b);
        } else if (compoundButton == touchSwitchC.getSwitchView()) {
            AppSettings.getInstance().setTouchSwitchCEnabled(b);
        }
    }

    /**
     * Left empty: every change on this screen arrives through the switch and spinner callbacks
     * instead.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Spinners are told apart by comparing the adapter view itself, not by id.
        if (orientationSpinner == adapterView) {
            AppSettings.getInstance().setScreenOrientation(i);
        } else if (modeSpinner == adapterView) {
            // The index is shifted by one: index 0 stores 1 and index 1 stores 2. This reverses
            // the mapping in setupView, so stored 1 or 2 round-trips unchanged.
            AppSettings.getInstance().setDisplayCutoutMode(i + 1);
        }
    }

    /**
     * Nothing is stored when the selection is cleared, so the last saved value stays.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

}
