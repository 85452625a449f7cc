/*
 * Theme color picker built on a radio group. Each selection calls ThemeColorManager.apply(), and
 * so does each configuration change that reaches this activity.
 */
package com.lanravik.launcher.setting;

import android.content.res.Configuration;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.ThemeColorManager;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;

public class ChooseThemeColorActivity extends TitledActivity {

    public DnaSettingRadioGroup radioGroup;

    @Override
    public void bindViews() {
        super.bindViews();
        radioGroup = findViewById(R.id.radio_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_theme_color;
    }

    @Override
    public void setupView() {
        super.setupView();
        radioGroup.setOnItemSelectedListener(new DnaSettingRadioGroup.ItemSelectedListener() {
            @Override
            public void onItemSelected(View view) {
                ThemeColorManager.getInstance().apply();
            }
        });
    }

    @Override
    public int getTitleId() {
        return R.string.theme_color;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // This callback runs only for configuration changes the activity handles itself instead of
        // being recreated, and apply runs again for them.
        ThemeColorManager.getInstance().apply();
    }

    /**
     * Empty, so any click delivered here is ignored.
     */
    @Override
    public void onClick(View v) {
    }
}
