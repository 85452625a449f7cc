/*
 * Lets the user choose how home screen items are placed, either snapping to the grid or auto
 * arranging, through a two-item radio group. setupView checks the item that matches the stored
 * HOME screen gravity and saves a new gravity whenever another item is picked. RESULT_OK is set
 * both when the view is set up and when the activity is destroyed.
 */
package com.lanravik.launcher.setting;

import android.app.Activity;
import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;

public class SortByActivity extends TitledActivity {
    public DnaSettingRadioGroup sortGroup;

    @Override
    public void bindViews() {
        super.bindViews();
        sortGroup = findViewById(R.id.sort_group);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_by;
    }

    @Override
    public void setupView() {
        super.setupView();
        setResult(Activity.RESULT_OK);
        sortGroup.setOnItemSelectedListener(new DnaSettingRadioGroup.ItemSelectedListener() {
            @Override
            public void onItemSelected(View view) {
                saveSortOption(view.getId());
            }
        });
        sortGroup.setCheck(getGravityCheckId());
    }

    @Override
    public int getTitleId() {
        return R.string.screen_sort_by_title;
    }

    /**
     * Maps the stored gravity to a radio id: AUTO_ARRANGE selects sort_item_2, while SNAP_TO_GRID
     * and any other value select sort_item_1.
     */
    private int getGravityCheckId() {
        ScreenGravity gravity = UserSettings.getInstance().getScreenGravity(PageType.HOME);
        if (gravity == ScreenGravity.SNAP_TO_GRID) {
            return R.id.sort_item_1;
        } else if (gravity == ScreenGravity.AUTO_ARRANGE) {
            return R.id.sort_item_2;
        } else {
            return R.id.sort_item_1;
        }
    }

    /**
     * The reverse of getGravityCheckId, always for the HOME page: sort_item_2 saves AUTO_ARRANGE,
     * while sort_item_1 and any unknown id save SNAP_TO_GRID.
     */
    public void saveSortOption(int id) {
        if (id == R.id.sort_item_1) {
            UserSettings.getInstance().setScreenGravity(PageType.HOME, ScreenGravity.SNAP_TO_GRID);
        } else if (id == R.id.sort_item_2) {
            UserSettings.getInstance().setScreenGravity(PageType.HOME, ScreenGravity.AUTO_ARRANGE);
        } else {
            UserSettings.getInstance().setScreenGravity(PageType.HOME, ScreenGravity.SNAP_TO_GRID);
        }
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDestroy() {
        setResult(Activity.RESULT_OK);
        super.onDestroy();
    }
}
