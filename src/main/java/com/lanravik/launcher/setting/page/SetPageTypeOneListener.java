/*
 * Click handler for a PageMenuList item that saves type 1 on the menu's page via
 * PageManagerView.savePageType.
 */
package com.lanravik.launcher.setting.page;

import android.view.View;

class SetPageTypeOneListener implements View.OnClickListener {

    private final PageMenuList menu;

    SetPageTypeOneListener(PageMenuList menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.pageManager.savePageType(menu.page, 1);
    }
}
