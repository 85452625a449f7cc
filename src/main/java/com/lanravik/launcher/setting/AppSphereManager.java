/*
 * Screen for managing home-screen spheres: it lists them through SphereAdapter in a vertical
 * RecyclerView and shows their count from SphereRepository. Each sphere click re-reads the count,
 * and onPause saves the repository, so its state is stored every time the screen leaves the
 * foreground.
 */
package com.lanravik.launcher.setting;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.dna.user.SphereRepository;

import holosphere.SphereAdapter;

public class AppSphereManager extends BaseActivity {

    public RecyclerView listView;
    public TextView countView;
    public TextView titleView;

    @Override
    public void bindViews() {
        super.bindViews();
        titleView = findViewById(R.id.title);
        countView = findViewById(R.id.apps_count);
        listView = findViewById(R.id.list_view);

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean isSystemUiHidden() {
        // Returns false so this screen keeps the system UI visible.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_app_sphere_manager;
    }

    @Override
    public void setupView() {
        super.setupView();
        titleView.setText(R.string.manage_homescreen);
        // The count is set once here and then re-read from SphereRepository on each sphere click,
        // because the click callback carries no data.
        updateCountText();
        listView.setAdapter(new SphereAdapter(new SphereAdapter.OnSphereClickListener() {
            @Override
            public void onSphereClick() {
                updateCountText();
            }
        }));
        listView.setLayoutManager(new LinearLayoutManager(this));
    }

    public final void updateCountText() {
        countView.setText(getString(R.string.manage_homescreen_detail, SphereRepository.getInstance().getSpheres().size()));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saving in onPause, not onDestroy, stores the list even when the process is killed while
        // the screen is in the background.
        SphereRepository.getInstance().save();
    }
}
