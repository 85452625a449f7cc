/*
 * Shows the hidden items in a RecyclerView under a fixed title, with a back control that closes
 * the screen. It saves and syncs the shared LockSettings each time the screen is paused.
 */
package com.lanravik.launcher.setting.hideLock;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.user.LockSettings;

import hidelock.HiddenItemsAdapter;

public class HideLockManageActivity extends BaseActivity {

    public TextView titleView;
    public RecyclerView recyclerView;

    @Override
    public void bindViews() {
        super.bindViews();
        titleView = findViewById(R.id.title);
        recyclerView = findViewById(R.id.files_list);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.atlantis_file_manager;
    }

    @Override
    public void setupData() {
        super.setupData();

    }

    @Override
    public void setupView() {
        super.setupView();
        titleView.setText(R.string.f_hide_lock_manage_files_title);
        HiddenItemsAdapter adapter = new HiddenItemsAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, not only when the screen is closed, so the settings are written out
        // whenever it leaves the foreground; save comes before sync.
        LockSettings.getInstance().save();
        LockSettings.getInstance().sync();
    }
}
