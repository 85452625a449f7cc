/*
 * Lets the user pick an icon shape. setupView shows the stored shape's label and registers for
 * selector callbacks, and each selection updates the label and stores the shape.
 */
package com.lanravik.launcher.setting;

import iconshape.IconShape;

import android.view.View;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.user.UserSettings;
import com.lanravik.launcher.setting.icon.IconShapeSelector;
import com.lanravik.launcher.setting.ui.normal.DnaSettingItemSingleViewWithDesc;

public class IconShapeSelectActivity extends TitledActivity implements IconShapeSelector.ItemSelectListener {

    public DnaSettingItemSingleViewWithDesc shapeItem;
    public IconShapeSelector shapeSelector;

    @Override
    public void bindViews() {
        super.bindViews();
        shapeItem = findViewById(R.id.shape);
        shapeSelector = findViewById(R.id.selector);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_icon_shape_select;
    }

    @Override
    public int getTitleId() {
        return R.string.my_icon_shape;
    }

    /**
     * Clicks are ignored; choices arrive through onItemSelected2.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onItemSelected2(IconShape which) {
        shapeItem.getDescriptionView().setText(which.labelRes);
        // The shape is saved by enum ordinal and read back through fromValue, so reordering the
        // IconShape constants changes what saved values mean.
        UserSettings.getInstance().setIconShape(which.ordinal());
    }

    @Override
    public void setupView() {
        super.setupView();
        shapeItem.getDescriptionView().setText(IconShape.fromValue(UserSettings.getInstance().getIconShape()).labelRes);
        shapeSelector.setOnItemSelectListener(this);
    }
}
