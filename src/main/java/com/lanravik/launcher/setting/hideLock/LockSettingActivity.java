package com.lanravik.launcher.setting.hideLock;

import android.graphics.Color;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanravik.launcher.R;
import util.DensityUtils;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.setting.hideLock.applock.AppLockActivity;
import com.lanravik.launcher.setting.hideLock.hide.HiddenAppActivity;

/**
 * The privacy settings: one row for each hide and lock screen (hidden apps, app lock, the unlock
 * pattern, the hidden files). The settings open it behind the lock check when one is set.
 */
public class LockSettingActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setupView() {
        super.setupView();
        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.rgb(0x20, 0x21, 0x24));
        list.setPadding(0, DensityUtils.dpToPx(48), 0, 0);
        addTitle(list, R.string.f_hide_lock_title);
        addRow(list, R.string.hidden_apps, HiddenAppActivity.class);
        addRow(list, R.string.app_lock, AppLockActivity.class);
        addRow(list, R.string.f_lock_draw_pattern, PatternEntranceActivity.class);
        addRow(list, R.string.f_hide_lock_manage_files_title, HideLockManageActivity.class);
        setContentView(list);
    }

    public final void addTitle(LinearLayout list, int titleRes) {
        TextView title = new TextView(this);
        title.setText(titleRes);
        title.setTextColor(Color.WHITE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        int pad = DensityUtils.dpToPx(16);
        title.setPadding(pad, pad, pad, pad);
        list.addView(title);
    }

    public final void addRow(LinearLayout list, int titleRes, Class page) {
        TextView row = new TextView(this);
        row.setText(titleRes);
        row.setTextColor(Color.WHITE);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = DensityUtils.dpToPx(16);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> launchActivity(page));
        list.addView(row);
    }
}
