/*
 * A single-line setting row whose description is an icon rather than text. After the parent's
 * setup, it keeps the DnaIcon found under decor_desc in its own layout.
 */
package com.lanravik.launcher.setting.ui.normal;

import android.content.Context;
import android.util.AttributeSet;

import com.lanravik.launcher.R;
import com.lanravik.launcher.ui.widget.DnaIcon;

public class DnaSettingItemSingleViewWithIconDesc extends DnaSettingItemSingleView {

    public DnaIcon descIcon;

    public DnaSettingItemSingleViewWithIconDesc(Context context) {
        super(context);
    }

    public DnaSettingItemSingleViewWithIconDesc(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public DnaSettingItemSingleViewWithIconDesc(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DnaSettingItemSingleViewWithIconDesc(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void initViews() {
        super.initViews();
        // The same id holds a text label in DnaSettingItemSingleViewWithDesc; here the layout must
        // place a DnaIcon under it, or the generic findViewById result fails its cast on
        // assignment.
        descIcon = findViewById(R.id.decor_desc);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.setting_item_single_view_with_icon_desc;
    }
}
