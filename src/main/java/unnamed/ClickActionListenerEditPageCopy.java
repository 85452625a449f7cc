// ClickActionListener's actions 26-28, moved out of it: EditCustomizePage's option-card clicks (its constructor, the dispatch in onClick and onOptionClick); only EditCustomizePage (left out whole: nothing in this version's start opens it) builds `new ClickActionListener(26|27|28, this, ...)`, so it stays out of the build (left-out.txt).
final class ClickActionListenerEditPageCopy {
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

        if (i >= 26 && i <= 28) {
            onOptionClick(view);
            return;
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
