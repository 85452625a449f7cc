/*
 * Bottom panel that edits four panel slots, each with an on/off switch and a mode spinner, and
 * writes every change straight into PanelSettings. Controls are looked up in onFrameReady(), the
 * spinner value table is built in onFrameInit(), and onFrameCreated() loads the stored values
 * before attaching listeners so that loading writes nothing back. Any user change sets
 * pendingRestart, and hide() then asks for a launcher restart instead of closing.
 */
package com.lanravik.launcher.dna.ui;

import com.lanravik.core.utils.KeyboardUtils;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatSpinner;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomDialog;
import com.lanravik.launcher.dna.style.base.ui.DialogConfig;
import com.lanravik.launcher.dna.user.PanelSettings;
import com.google.android.material.switchmaterial.SwitchMaterial;

public class PanelSettingView extends BottomPopLayout implements CompoundButton.OnCheckedChangeListener, AdapterView.OnItemSelectedListener {

    /**
     * Stored mode value for each spinner position: position 0 saves 1, 1 saves 2, 2 saves 32 and 3
     * saves 16; indexOfValue() and onItemSelected() both read it, so it must be built before they
     * run.
     */
    public int[] options;
    public SwitchMaterial switchFirst, switchSecond, switchThird, switchFourth;
    public AppCompatSpinner spinnerFirst, spinnerSecond, spinnerThird, spinnerFourth;

    /**
     * Set by any switch or spinner change, even one that restores the old value, and cleared once
     * the restart dialog has been shown.
     */
    public boolean pendingRestart;

    public PanelSettingView(Context context) {
        super(context);
    }

    @Override
    public void onFrameReady() {
        switchFirst = findViewById(R.id.panel_switch_1);
        switchSecond = findViewById(R.id.panel_switch_2);
        switchThird = findViewById(R.id.panel_switch_3);
        switchFourth = findViewById(R.id.panel_switch_4);
        spinnerFirst = findViewById(R.id.panel_spinner_linked_switch_1);
        spinnerSecond = findViewById(R.id.panel_spinner_linked_switch_2);
        spinnerThird = findViewById(R.id.panel_spinner_linked_switch_3);
        spinnerFourth = findViewById(R.id.panel_spinner_linked_switch_4);
    }

    @Override
    public void onFrameInit() {
        super.onFrameInit();
        options = new int[] { 1, 2, 32, 16 };
    }

    /**
     * Reverse lookup from a stored mode to its spinner position, e.g. 32 gives 2; a value not in
     * the table gives 0, so the first entry is shown.
     */
    private int indexOfValue(int enumInt) {
        for (int i = 0; i < options.length; i++) {
            if (options[i] == enumInt) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public void onFrameCreated() {
        // switches
        switchFirst.setChecked(PanelSettings.getInstance().isFirstEnabled());
        switchSecond.setChecked(PanelSettings.getInstance().isSecondEnabled());
        switchThird.setChecked(PanelSettings.getInstance().isThirdEnabled());
        switchFourth.setChecked(PanelSettings.getInstance().isFourthEnabled());
        // Listeners are attached only after the switches hold their stored state, so setChecked()
        // above does not save anything or set pendingRestart.
        switchFirst.setOnCheckedChangeListener(this);
        switchSecond.setOnCheckedChangeListener(this);
        switchThird.setOnCheckedChangeListener(this);
        switchFourth.setOnCheckedChangeListener(this);

        spinnerFirst.setSelection(indexOfValue(PanelSettings.getInstance().getFirstMode()));
        spinnerSecond.setSelection(indexOfValue(PanelSettings.getInstance().getSecondMode()));
        spinnerThird.setSelection(indexOfValue(PanelSettings.getInstance().getThirdMode()));
        spinnerFourth.setSelection(indexOfValue(PanelSettings.getInstance().getFourthMode()));

        // Spinners deliver selection callbacks after layout, so a listener attached at once could
        // see the initial setSelection() calls as user changes; the 200 ms delay lets those pass
        // first.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                spinnerFirst.setOnItemSelectedListener(PanelSettingView.this);
                spinnerSecond.setOnItemSelectedListener(PanelSettingView.this);
                spinnerThird.setOnItemSelectedListener(PanelSettingView.this);
                spinnerFourth.setOnItemSelectedListener(PanelSettingView.this);
            }
        }, 200);
    }

    @Override
    public void hide() {
        if (pendingRestart) {
            CommonBottomDialog dialog = new CommonBottomDialog(getContext());
            dialog.bindConfig(new DialogConfig.DialogConfigBuilder()
                    .setTitle(R.string.restart_launcher_title)
                    .setMessage(R.string.restart_launcher)
                    .setPositiveText(R.string.restart_launcher_now)
                    .setPositiveListener(new DialogConfig.DialogClickListener() {
                        @Override
                        public void onClick() {
                            // Passes the command string reboot to KeyboardUtils.sendCommand().
                            KeyboardUtils.sendCommand(getContext(), "reboot");
                        }
                    })
                    .setNegativeText(R.string.restart_launcher_later)
                    .setNegativeListener(new DialogConfig.DialogClickListener() {
                        @Override
                        public void onClick() {
                            // pendingRestart is already false here, so this call closes the panel,
                            // and the toast follows.
                            PanelSettingView.this.hide();
                            Toast.makeText(getContext(), R.string.restart_launcher_toast, Toast.LENGTH_LONG).show();
                        }
                    })
                    .build());
            dialog.show(this);
            pendingRestart = false;

            return;
        }
        super.hide();
    }

    @Override
    public int getLayoutId() {
        return R.layout.panel_settings;
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (buttonView == switchFirst) {
            PanelSettings.getInstance().setFirstEnabled(isChecked);
        } else if (buttonView == switchSecond) {
            PanelSettings.getInstance().setSecondEnabled(isChecked);
        } else if (buttonView == switchThird) {
            PanelSettings.getInstance().setThirdEnabled(isChecked);
        } else if (buttonView == switchFourth) {
            PanelSettings.getInstance().setFourthEnabled(isChecked);
        }
        pendingRestart = true;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The position must be within the four entries of options, which it indexes directly.
        if (parent == spinnerFirst) {
            PanelSettings.getInstance().setFirstMode(options[position]);
        } else if (parent == spinnerSecond) {
            PanelSettings.getInstance().setSecondMode(options[position]);
        } else if (parent == spinnerThird) {
            PanelSettings.getInstance().setThirdMode(options[position]);
        } else if (parent == spinnerFourth) {
            PanelSettings.getInstance().setFourthMode(options[position]);
        }
        pendingRestart = true;
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
