package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

/**
 * Action 0 opens the create menu, 1 and 2 select pages by their title string, and any other value
 * navigates.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    /** MySetupsPanel for actions 0-3, EditCustomizePage for 26-28. */
    public final Object owner;
    /** Actions 26-28: the card's SizeOption, shape key or OptionItem. */
    public final Object payload;

    public ClickActionListener(MySetupsPanel mySetupsPanel, int i) {
        this.action = i;
        this.owner = mySetupsPanel;
        this.payload = null;
    }

    /**
     * EditCustomizePage's option cards: 26 a grid size (SizeOption), 27 an icon shape (its key),
     * 28 an icon theme (OptionItem). The choice is selected in its strip and kept pending; the
     * page applies pending choices when it is committed.
     */
    public ClickActionListener(int action, EditCustomizePage page, Object payload) {
        this.action = action;
        this.owner = page;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i >= 26 && i <= 28) {
            onOptionClick(view);
            return;
        }
        MySetupsPanel mySetupsPanel = (MySetupsPanel) this.owner;
        switch (i) {
            case 0:
                mySetupsPanel.showCreateMenu();
                return;
            case 1:
                mySetupsPanel.navigateTo(R.string.launcher_studio_create_setup_title);
                return;
            case 2:
                mySetupsPanel.navigateTo(R.string.launcher_studio_featured_setups_title);
                return;
            default:
                // 2147483638 is the import-setup event the share controller listens for.
                mySetupsPanel.postEvent(2147483638);
                return;
        }
    }

    private void onOptionClick(View view) {
        EditCustomizePage page = (EditCustomizePage) this.owner;
        switch (this.action) {
            case 26:
                EditCustomizePage.selectOne(page, view, (View[]) page.sizeViews.toArray(new View[0]));
                page.pendingSize = (SizeOption) this.payload;
                return;
            case 27:
                EditCustomizePage.selectOne(page, view, (View[]) page.gridViews.toArray(new View[0]));
                page.pendingShape = (String) this.payload;
                return;
            default: {
                OptionItem item = (OptionItem) this.payload;
                EditCustomizePage.selectOne(page, view, (View[]) page.themeViews.toArray(new View[0]));
                // Kind 1 is the default icons, 2 the themed icons (themed-icon mode 1), 3 an icon
                // pack whose key is its package.
                page.pendingTheme = item.key;
                page.pendingThemeName = item.kind == 3 ? item.label : "";
                page.pendingThemeType = Integer.valueOf(item.kind == 2 ? 1 : 0);
                return;
            }
        }
    }
}
