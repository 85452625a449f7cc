/*
 * Font settings screen whose only wired row opens CloudFontsActivity. bindViews finds the row,
 * setupView routes its clicks to this activity's onClick, and onClick launches the cloud font
 * list.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.setting.font.CloudFontsActivity;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemView;

public class FontActivity extends TitledActivity {
    public DnaSettingItemView cloudFontItem;


    @Override
    public void bindViews() {
        super.bindViews();
        cloudFontItem = findViewById(R.id.item_cloud_font);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_font;
    }

    @Override
    public void setupView() {
        super.setupView();

        cloudFontItem.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.settingsFont;
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view are ignored.
        if (view == cloudFontItem) {
            launchActivity(CloudFontsActivity.class);
        }
    }
}
