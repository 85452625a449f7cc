/*
 * Settings screen for how home pages scroll: a radio group picks the scroll interpolator, and two
 * seekbars set the page position and scale. Each setting is stored in UserSettings under
 * PageType.HOME. The seekbars run from 0 to 100 and map linearly onto PageLimits' position bounds
 * and a fixed scale range of 0.5 to 3.5. The init methods apply the inverse mapping so the saved
 * values show.
 */
package com.lanravik.launcher.setting;

import android.view.View;
import android.widget.SeekBar;

import page.PageLimits;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.i.ScrollingInterpolator;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.ui.advance.seek.DnaSettingSeekbar;
import com.lanravik.launcher.setting.ui.group.DnaSettingRadioGroup;

public class PageScrollConfigActivity extends TitledActivity implements SeekBar.OnSeekBarChangeListener {
    public DnaSettingRadioGroup interpolatorGroup;
    public DnaSettingSeekbar positionSeekbar, scaleSeekbar;

    @Override
    public void bindViews() {
        super.bindViews();
        interpolatorGroup = findViewById(R.id.group_scroll_interpolator);
        positionSeekbar = findViewById(R.id.seekbar_center_point_y);
        scaleSeekbar = findViewById(R.id.seekbar_scale);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page_scroll_config;
    }

    @Override
    public void setupView() {
        super.setupView();
        interpolatorGroup.setOnItemSelectedListener(new DnaSettingRadioGroup.ItemSelectedListener() {
            @Override
            public void onItemSelected(View selectedView) {
                onInterpolatorSelected(selectedView.getId());
            }
        });
        interpolatorGroup.setCheck(getSelectedInterpolatorId());

        initPositionSeekbar();
        initScaleSeekbar();

        // The listeners are attached only after both seekbars have been set from stored values.
        positionSeekbar.setOnSeekBarChangeListener(this);
        scaleSeekbar.setOnSeekBarChangeListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.title_page_scroll_config;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar == positionSeekbar.getSeekBar()) {
            int min = PageLimits.minPosition;
            int max = PageLimits.maxPosition;
            // Integer arithmetic with the multiplication first; with bounds of 0 and 200, progress
            // 33 gives 0 + 33 * 200 / 100 = 66.
            int value = min + progress * (max - min) / 100;
            UserSettings.getInstance().setPagePosition(PageType.HOME, value);
        } else if (seekBar == scaleSeekbar.getSeekBar()) {
            float min = 0.5f;
            float max = 3.5f;
            // Progress 50 gives 0.5 + 3.0 * 50 / 100 = 2.0, while progress 0 and 100 give the two
            // ends of the range.
            UserSettings.getInstance().setPageScale(PageType.HOME, min + ((max - min) * progress / 100f));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Gets the radio button ID that corresponds to the user's currently saved interpolator preference.
     *
     * @return The resource ID of the corresponding View (e.g., R.id.option_btn_mid).
     */
    private int getSelectedInterpolatorId() {
        ScrollingInterpolator currentMode = UserSettings.getInstance().getScrollInterpolator(PageType.HOME);
        // Any interpolator other than these three falls through to the default button.
        if (currentMode == ScrollingInterpolator.DEFAULT) {
            return R.id.option_btn_default;
        } else if (currentMode == ScrollingInterpolator.DECELERATE) {
            return R.id.option_btn_mid;
        } else if (currentMode == ScrollingInterpolator.OVERSHOOT) {
            return R.id.option_btn_overshoot;
        }
        // Return default button ID as a fallback
        return R.id.option_btn_default;
    }

    /**
     * Saves the new choice when a new interpolator option is selected.
     *
     * @param selectedId The resource ID of the newly chosen option.
     */
    public void onInterpolatorSelected(int selectedId) {
        if (selectedId == R.id.option_btn_default) {
            UserSettings.getInstance().setScrollInterpolator(PageType.HOME, ScrollingInterpolator.DEFAULT);
        } else if (selectedId == R.id.option_btn_mid) {
            UserSettings.getInstance().setScrollInterpolator(PageType.HOME, ScrollingInterpolator.DECELERATE);
        } else if (selectedId == R.id.option_btn_overshoot) {
            UserSettings.getInstance().setScrollInterpolator(PageType.HOME, ScrollingInterpolator.OVERSHOOT);
        } else {
            // Handle the default/fallback case
            UserSettings.getInstance().setScrollInterpolator(PageType.HOME, ScrollingInterpolator.DEFAULT);
        }
    }

    public final void initPositionSeekbar() {
        // Get the current offset value and normalize it to a percentage (0-100)
        int currentOffset = UserSettings.getInstance().getPagePosition(PageType.HOME);
        int min = PageLimits.minPosition;
        int max = PageLimits.maxPosition;

        // Inverse of onProgressChanged. Integer division drops the remainder, so a value between
        // steps shows at the step below; for example, offset 67 with bounds of 0 and 200 gives
        // 6700 / 200 = 33.
        positionSeekbar.setProgress(((currentOffset - min) * 100) / (max - min));
    }

    public final void initScaleSeekbar() {
        // Get the current scale and normalize it to a percentage (0-100)
        float currentScale = UserSettings.getInstance().getPageScale(PageType.HOME);
        float min = 0.5f;
        float max = 3.5f;

        // A stored scale of 2.0 gives (1.5 * 100) / 3.0 = 50, and the cast drops any fraction.
        scaleSeekbar.setProgress((int) (((currentScale - min) * 100) / (max - min)));
    }
}
