/*
 * The only logic is supplying its layout; all behavior comes from BaseActivity.
 */
package com.lanravik.launcher.setting;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;

public class AppSphereSetting extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_sphere_setting;
    }

}
