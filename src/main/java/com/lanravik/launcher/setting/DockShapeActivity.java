/*
 * Settings screen where a radio group chooses between a round and an extended dock shape, stored
 * as a DockShape in DockSettings. On setup the stored shape checks the matching radio. Each later
 * selection is written immediately, and the screen reports RESULT_OK to its caller.
 */
package com.lanravik.launcher.setting;

import card.DockShape;
import com.lanravik.launcher.dna.user.DockSettings;

import android.app.Activity;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;

public class DockShapeActivity extends TitledActivity {
    public DnaSettingRadioGroup shapeGroup;

    @Override
    public void bindViews() {
        super.bindViews();
        shapeGroup = findViewById(R.id.dock_shape);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dock_shape;
    }

    @Override
    public void setupView() {
        super.setupView();
        shapeGroup.setOnItemSelectedListener(new DnaSettingRadioGroup.ItemSelectedListener() {
            @Override
            public void onItemSelected(View v) {
                onShapeSelected(v.getId());
            }
        });
        shapeGroup.setCheck(getSelectedShapeId());
        // The result is set during setup, before any selection, so it does not depend on the user
        // changing the shape.
        setResult(Activity.RESULT_OK);
    }

    @Override
    public int getTitleId() {
        return R.string.settingDockShape;
    }

    /**
     * Unknown or null shapes check the round option.
     */
    public final int getSelectedShapeId() {
        DockShape dockShape = DockSettings.getInstance().getShape();
        if (dockShape == DockShape.ROUND) return R.id.round_option;
        if (dockShape == DockShape.EXTEND) return R.id.extend_option;
        return R.id.round_option;
    }

    /**
     * Ids other than the two options store ROUND.
     */
    public void onShapeSelected(int shapeId) {
        if (shapeId == R.id.round_option) {
            DockSettings.getInstance().setShape(DockShape.ROUND);
        } else if (shapeId == R.id.extend_option) {
            DockSettings.getInstance().setShape(DockShape.EXTEND);
        } else {
            DockSettings.getInstance().setShape(DockShape.ROUND);
        }
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onDestroy() {
        setResult(Activity.RESULT_OK);
        super.onDestroy();
    }
}
