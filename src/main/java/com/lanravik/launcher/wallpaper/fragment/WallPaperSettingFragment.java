/*
 * Supplies the layout for the wallpaper settings page; its data and view setup hooks do nothing.
 */
package com.lanravik.launcher.wallpaper.fragment;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseFragment;

public class WallPaperSettingFragment extends BaseFragment {


    @Override
    public int getLayoutId() {
        return R.layout.wall_setting_settings_fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
