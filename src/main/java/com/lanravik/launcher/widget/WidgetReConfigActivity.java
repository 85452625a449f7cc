package com.lanravik.launcher.widget;

import com.lanravik.launcher.base.view.BaseActivity;

public class WidgetReConfigActivity extends BaseActivity {

    @Override
    protected int getLayoutResId() {
        return 0;
    }
}
