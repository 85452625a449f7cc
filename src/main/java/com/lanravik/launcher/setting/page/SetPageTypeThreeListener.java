/*
 * Click handler for a PageMenuList item that saves type 3 on the menu's page through
 * PageManagerView.savePageType.
 */
package com.lanravik.launcher.setting.page;

import android.view.View;

class SetPageTypeThreeListener implements View.OnClickListener {

    private final PageMenuList menu;

    SetPageTypeThreeListener(PageMenuList menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.pageManager.savePageType(menu.page, 3);
    }
}
