/*
 * Lists the module configuration entries and opens the matching settings screen when one is
 * tapped. setupView passes the root view group to LayoutUtils.attachClickListeners, with this
 * activity as the listener. onClick then dispatches on view id to search config, app drawer
 * settings or app categories, and ignores any other id.
 */
package com.lanravik.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.i.AppHostType;

import util.LayoutUtils;

public class DnaModulesActivity extends TitledActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_dna_modules;
    }

    @Override
    public void setupView() {
        super.setupView();
        LayoutUtils.attachClickListeners(this, (ViewGroup) findViewById(R.id.settingRoot));
    }

    @Override
    public int getTitleId() {
        return R.string.entrance_modules_configuration;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.settingSearch) {
            launchActivity(SearchConfigActivity.class);
        } else if (view.getId() == R.id.appDrawerItem) {
            Bundle bundle = new Bundle();
            // The extra is keyed by the simple name of AppHostType and carries TYPE_APP_DRAWER's
            // type value, so the receiving screen must read it with the same key.
            bundle.putInt(AppHostType.class.getSimpleName(), AppHostType.TYPE_APP_DRAWER.type());
            BaseActivity.launchWithBundle(view.getContext(), AppDrawerSetting.class, bundle);
        } else if (view.getId() == R.id.categoryItem) {
            launchActivity(AppCategorySetting.class);
        }
    }
}
