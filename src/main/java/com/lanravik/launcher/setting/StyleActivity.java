/*
 * Lets the user switch between the classic, focus and zen launcher styles, and opens the theme and
 * wallpaper screens. bindStyleItems compares each item against the style id that setupData stores,
 * so setupData has to run first for the current item to start with its check icon shown.
 * selectedIcon tracks the single visible check icon: a click on another item hides it, shows the
 * clicked item's icon and saves that item's position as the new style id.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.Logger;


import unnamed.CheckableItemHolder;
import unnamed.PageState;

import android.view.View;
import android.widget.ImageView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.AppSettings;
import com.lanravik.launcher.one.settings.activity.LauncherSettings;
import com.lanravik.launcher.setting.ui.normal.checkable.DnaSettingCheckableItemView;
import com.lanravik.launcher.wallpaper.WallPaperReaderActivity;

public class StyleActivity extends TitledActivity {
    public View wallpaperView;
    public View themeView;
    public ImageView selectedIcon;

    /**
     * An item's index in this array becomes its tag and is saved as the style id on click, so
     * tapping style_item_zen saves 2; the initial check instead compares currentStyle with each
     * item's PageState index, so both numberings must agree.
     */
    public int[] styleItemIds = new int[]{
            R.id.style_item_classic,
            R.id.style_item_focus,
            R.id.style_item_zen};
    public int currentStyle;

    @Override
    public void bindViews() {
        super.bindViews();
        themeView = findViewById(R.id.theme_item);
        wallpaperView = findViewById(R.id.wall_paper_item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_style;
    }

    @Override
    public void setupData() {
        super.setupData();
        currentStyle = AppSettings.getInstance().getStyleId();
    }

    @Override
    public void setupView() {
        super.setupView();
        bindStyleItems();
        themeView.setOnClickListener(this);
        wallpaperView.setOnClickListener(this);
    }

    @Override
    public int getTitleId() {
        return R.string.style_title;
    }

    public final void bindStyleItems() {
        for (int i = 0; i < styleItemIds.length; i++) {
            DnaSettingCheckableItemView item = findViewById(styleItemIds[i]);
            if (currentStyle == ((PageState) item.setting).index) {
                ((CheckableItemHolder) item.holder).selectIcon.setVisibility(View.VISIBLE);
                selectedIcon = ((CheckableItemHolder) item.holder).selectIcon;
            }
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the item that is already selected returns early, so the style is
                    // not saved again and no toast is shown.
                    if (selectedIcon == ((CheckableItemHolder) item.holder).selectIcon) {
                        return;
                    }
                    selectedIcon.setVisibility(View.INVISIBLE);
                    ((CheckableItemHolder) item.holder).selectIcon.setVisibility(View.VISIBLE);
                    selectedIcon = ((CheckableItemHolder) item.holder).selectIcon;
                    AppSettings.getInstance().setStyleId((Integer) view.getTag());
                    Logger.toast(R.string.style_reload_success);
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        if (view == themeView) {
            // This version's theme settings: the settings activity's current-theme page.
            LauncherSettings.openPage(this, R.string.settings_current_theme_title);
        } else if (view == wallpaperView) {
            WallPaperReaderActivity.start(this);
        }
    }
}
