package unnamed;

/**
 * Spinner of the app drawer settings page; the kind names the setting that the picked position
 * is stored in: 0 search bar position, 1 tab content, 2 tab position, 3 column count (from 3),
 * 4 list row style (from 1), 5 layout form.
 */
public final class DrawerSpinnerListener implements OnValueChangedListener {
    public final AppDrawerConfigFragment fragment;
    public final int kind;

    public DrawerSpinnerListener(AppDrawerConfigFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onValueChanged(int position) {
        AppDrawerSettings settings = fragment.viewModel;
        switch (kind) {
            case 0:
                settings.searchBarPosition.setValue(position);
                break;
            case 1:
                // The reverse of applyLayoutSelection: 1 list view, 0 grid view, 2 and 3 the
                // default view with and without tabs.
                if (position == 1) {
                    settings.categoryTabsItemStyle.setValue(1);
                } else if (position == 0) {
                    settings.categoryTabsItemStyle.setValue(2);
                } else {
                    settings.categoryTabsItemStyle.setValue(0);
                    settings.categoryTabsIconLabelLayout.setValue(position == 2 ? 1 : 0);
                }
                break;
            case 2:
                settings.categoryTabsPosition.setValue(position);
                break;
            case 3:
                settings.columnCount.setValue(position + 3);
                break;
            case 4:
                settings.listRowStyle.setValue(position + 1);
                break;
            default:
                settings.layoutForm.setValue(position);
                break;
        }
        fragment.onRefresh();
    }
}
