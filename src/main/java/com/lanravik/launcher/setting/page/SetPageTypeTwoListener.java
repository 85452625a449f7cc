/*
 * Click handler for a PageMenuList item that saves type 2 on the menu's page via
 * PageManagerView.savePageType.
 */
package com.lanravik.launcher.setting.page;

import android.view.View;

class SetPageTypeTwoListener implements View.OnClickListener {

    private final PageMenuList menu;

    SetPageTypeTwoListener(PageMenuList menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.pageManager.savePageType(menu.page, 2);
    }
}
