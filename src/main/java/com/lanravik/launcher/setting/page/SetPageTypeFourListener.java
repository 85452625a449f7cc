/*
 * Click handler for a PageMenuList item that saves type 4 on the menu's page through
 * PageManagerView.savePageType.
 */
package com.lanravik.launcher.setting.page;

import android.view.View;

class SetPageTypeFourListener implements View.OnClickListener {

    private final PageMenuList menu;

    SetPageTypeFourListener(PageMenuList menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.pageManager.savePageType(menu.page, 4);
    }
}
