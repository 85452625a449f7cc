/*
 * Settings for the home indicator. A switch turns it on or off, and a style row picks from the
 * indicator_styles array. Both write to IndicatorSettings and then call onAppsChanged on an
 * embedded ClassicOs preview, so changes show at once. The preview is positioned and sized the
 * same way as on the home page screen.
 */
package com.lanravik.launcher.setting;

import util.DensityUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import screen.ScreenMetrics;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CompoundButton;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.style.base.ui.OsRoot;
import com.lanravik.launcher.dna.style.type.classical.ClassicOs;
import com.lanravik.launcher.dna.user.DockSettings;
import com.lanravik.launcher.dna.user.IndicatorSettings;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;
import com.lanravik.launcher.ui.widget.DnaSwitch;

public class IndicatorConfigActivity extends TitledActivity implements CompoundButton.OnCheckedChangeListener {

    public DnaSwitch indicatorSwitch;
    public DnaSettingItemView indicatorStyleItem;
    public OsRoot osRoot;
    public ClassicOs classicOs;
    public View contentContainer;

    /**
     * Uses the stored style as an index into indicator_styles, so the stored style must be a valid
     * index of that array.
     */
    private void updateStyleSummary() {
        int indicatorStyle = IndicatorSettings.getInstance().getStyle();
        String[] items = getResources().getStringArray(R.array.indicator_styles);
        indicatorStyleItem.setSubText(items[indicatorStyle], null);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        indicatorSwitch = findViewById(R.id.indicator_switch);
        osRoot = findViewById(R.id.root);
        classicOs = findViewById(R.id.os_root);
        contentContainer = findViewById(R.id.content_container);
        indicatorStyleItem = findViewById(R.id.indicator_style);
    }

    @Override
    public int getTitleId() {
        return R.string.title_home_indicator;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_indicator_config;
    }

    @Override
    public void setupView() {
        super.setupView();

        // show in middle
        paddingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener stays registered, so the preview is repositioned on every layout.
                // Its pivot is at the top center, and its top sits 6 dp plus 2.5% of the screen
                // height below paddingView.
                osRoot.setPivotX(paddingView.getWidth() / 2f);
                osRoot.setPivotY(0);
                osRoot.setY(paddingView.getHeight()
                            + DensityUtils.dpToPx(6)
                            + ScreenMetrics.getInstance().getHeight() * 0.05f / 2);
            }
        });

        ViewGroup.LayoutParams layoutParams = contentContainer.getLayoutParams();
        // The preview area is 40% of the screen height, with any fraction dropped.
        layoutParams.height = (int) (ScreenMetrics.getInstance().getHeight() * 0.4f);
        contentContainer.setLayoutParams(layoutParams);
        classicOs.setDockEnable(DockSettings.getInstance().isDockEnabled());
        classicOs.setScrollBarEnable(true);

        // indicator settings
        indicatorStyleItem.setOnClickListener(this);
        updateStyleSummary();
        // The checked state is restored before the listener is set, so restoring does not trigger
        // a save.
        indicatorSwitch.setChecked(IndicatorSettings.getInstance().isEnabled());
        indicatorSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == indicatorStyleItem) {
            new MaterialAlertDialogBuilder(getContext(), R.style.AlertDialogTheme)
                    .setTitle(R.string.style)
                    .setItems(R.array.indicator_styles, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only two styles can be stored: item 0 stores 0 and any other item
                            // stores 1. A third item at index 2 would also store 1.
                            if (which == 0) {
                                IndicatorSettings.getInstance().setStyle(0);
                            } else {
                                IndicatorSettings.getInstance().setStyle(1);
                            }
                            updateStyleSummary();
                            classicOs.onAppsChanged();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This switch is a DnaSwitch and is compared directly, not through a switch view.
        if (buttonView == indicatorSwitch) {
            IndicatorSettings.getInstance().setEnabled(isChecked);
            classicOs.onAppsChanged();
        }
    }
}
