/*
 * A single-line setting row with an extra text description. initViews runs the parent's setup and
 * then keeps the DnaLabel found under decor_desc. setDesc writes to that label, and
 * getDescriptionView hands it out.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaLabel;

public class DnaSettingItemSingleViewWithDesc extends DnaSettingItemSingleView {

    public DnaLabel descLabel;

    public DnaSettingItemSingleViewWithDesc(Context context) {
        super(context);
    }

    public DnaSettingItemSingleViewWithDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingItemSingleViewWithDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingItemSingleViewWithDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final DnaLabel getDescriptionView() {
        return descLabel;
    }

    public final void setDesc(@NonNull String desc) {
        // Valid only after initViews has assigned descLabel.
        descLabel.setText(desc);
    }

    @Override
    public final void initViews() {
        super.initViews();
        descLabel = findViewById(R.id.decor_desc);
    }

    @Override
    public int getLayoutId() {
        // Not final, unlike initViews, so a subclass may swap the layout as long as it keeps a
        // DnaLabel under decor_desc.
        return R.layout.setting_item_single_view_with_desc;
    }
}
