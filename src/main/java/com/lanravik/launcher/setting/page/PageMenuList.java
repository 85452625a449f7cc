/*
 * Builds the option list for one slot's type menu, offering only those of types 1 to 4 that no
 * slot in pageManager.pageViews currently holds. Each item's click listener keeps a reference to
 * this list and saves its type on page through pageManager.savePageType, which both stores and
 * shows it.
 */
package com.lanravik.launcher.setting.page;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.setting.MenuItems;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class PageMenuList extends ArrayList {

    final PageManagerView pageManager;
    final ModulePageView page;

    PageMenuList(PageManagerView pageManager, ModulePageView page) {
        this.pageManager = pageManager;
        this.page = page;

        // 只添加没占用的类型
        Set<Integer> set = new HashSet<>();
        // Collects the types in use, including 0 for empty slots, for which no item exists here.
        for (ModulePageView modulePageView : pageManager.pageViews) {
            set.add(modulePageView.getModulePageInfo().type);
        }
        if (!set.contains(1))
            add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_typography).title(App.getContext().getString(R.string.page_type_top_dock)).clickListener(new SetPageTypeOneListener(this)).build());
        if (!set.contains(2))
            add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_home_outline).title(App.getContext().getString(R.string.page_type_app_dock)).clickListener(new SetPageTypeTwoListener(this)).build());
        if (!set.contains(3))
            add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_info).title(App.getContext().getString(R.string.page_type_clock)).clickListener(new SetPageTypeThreeListener(this)).build());
        if (!set.contains(4))
            add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_palette).title(App.getContext().getString(R.string.page_type_weather)).clickListener(new SetPageTypeFourListener(this)).build());

    }

}
