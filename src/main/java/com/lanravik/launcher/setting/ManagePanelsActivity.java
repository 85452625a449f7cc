/*
 * Shows the manage panels layout under its title; the screen has no behavior of its own and
 * ignores clicks.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;

public class ManagePanelsActivity extends TitledActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_manage_panels;
    }

    @Override
    public int getTitleId() {
        return R.string.title_manage_panels;
    }

    @Override
    public void onClick(View v) {

    }
}
