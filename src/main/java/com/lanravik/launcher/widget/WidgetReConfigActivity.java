/*
 * Declares an activity built on BaseActivity that reports layout id 0.
 */
package com.lanravik.launcher.widget;

import com.lanravik.launcher.base.view.BaseActivity;

public class WidgetReConfigActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }
}
