/*
 * Activity without a layout that toggles night mode through the App singleton as soon as it is
 * created and then finishes right away, so launching it acts as a one-shot switch.
 */
package com.lanravik.launcher.setting;

import android.os.Bundle;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.view.BaseActivity;

public class NightModeChanger extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().switchNightMode(getContext());
        finish();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }
}
