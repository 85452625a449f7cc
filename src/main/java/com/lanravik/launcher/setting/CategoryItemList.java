/*
 * Builds the bottom-dialog entries for AppCategoryDefineActivity, one per category held by its
 * selector, in the selector's order. Each entry carries a CategoryApplyListener that shares this
 * list's labels and position. The list is read when the constructor runs, so it reflects the
 * categories at that moment.
 */
package com.lanravik.launcher.setting;

import android.text.TextUtils;

import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import java.util.ArrayList;
import java.util.List;

public class CategoryItemList extends ArrayList<MenuItems> {
    public final AppCategoryDefineActivity activity;
    public final List<LabelData> labels;
    public final int position;

    public CategoryItemList(AppCategoryDefineActivity activity, List<LabelData> labels, int position) {
        super();
        this.activity = activity;
        this.labels = labels;
        this.position = position;
        List<CategoryData> datas = activity.categorySelector.getCategories();
        for (CategoryData data : datas) {
            // -1 marks a category with no icon name. A name that does not exist gives 0 from
            // getIdentifier.
            int iconId = -1;
            if (!TextUtils.isEmpty(data.icon)) {
                String packName = App.getApp().getApplicationInfo().packageName;
                // Looks up the icon name as a drawable resource in the app's own package.
                iconId = App.getApp().getResources().getIdentifier(data.icon, "drawable", packName);
            }
            MenuItems item = new MenuItems.MenuItemBuilder()
                    .title(CategoryData.displayName(data))
                    .icon(iconId)
                    .iconColor(2131099881)
                    .clickListener(new CategoryApplyListener(this, data))
                    .build();
            add(item);
        }
    }
}
