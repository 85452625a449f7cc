package unnamed;

import android.view.View;

import com.lanravik.launcher.R;

/**
 * Action 0 opens the create menu, 1 and 2 select pages by their title string, and any other value
 * navigates.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    /** MySetupsPanel for actions 0-3, AppLibraryAdapter for 9 (payload: the row's holder), DialogView for 16 (payload: the GestureItem). */
    public final Object owner;
    public final Object payload;

    public ClickActionListener(MySetupsPanel mySetupsPanel, int i) {
        this.action = i;
        this.owner = mySetupsPanel;
        this.payload = null;
    }

    /** Action 16: a row (GestureItem) of a DialogView's list. */
    public ClickActionListener(int action, DialogView dialog, GestureItem item) {
        this.action = action;
        this.owner = dialog;
        this.payload = item;
    }

    /** Action 9: an app row of the adapter (its holder) was clicked. */
    public ClickActionListener(int action, AppLibraryAdapter adapter, ViewHolderBase holder) {
        this.action = action;
        this.owner = adapter;
        this.payload = holder;
    }

    /** Action 23: the pro upgrade prompt's unlock button (payload: the launcher activity). */
    public ClickActionListener(int action, ProUpgradePromptView view, com.lanravik.launcher.one.home.DnaLauncher activity) {
        this.action = action;
        this.owner = view;
        this.payload = activity;
    }

    /** Action 6: a checkable app row of SelectableAppAdapter (payload: its LauncherAppItem). */
    public ClickActionListener(int action, SelectableAppAdapter adapter, LauncherAppItem item) {
        this.action = action;
        this.owner = adapter;
        this.payload = item;
    }

    /** Action 29: a category (payload) of the edit dialog's category menu for the controller (owner). */
    public ClickActionListener(AdEditorController holder, AppCategory item, boolean unused, int action) {
        this.action = action;
        this.owner = holder;
        this.payload = item;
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
        if (i == 23) {
            // The billing screen opens and the prompt closes, as its decline does.
            BillingNavigator.openBillingManager((android.content.Context) this.payload);
            DispatchRunnable close = ((ProUpgradePromptView) this.owner).clickHandler;
            if (close != null) {
                close.run();
            }
            return;
        }
        if (i == 6) {
            // The row's app goes into or out of the shared selection; the rows rebind from it.
            SelectableAppAdapter adapter = (SelectableAppAdapter) this.owner;
            String key = ((LauncherAppItem) this.payload).appKey;
            if (!adapter.selectedKeys.remove(key)) {
                adapter.selectedKeys.add(key);
            }
            adapter.notifyDataSetChanged();
            return;
        }
        if (i == 9) {
            onRowClick(view);
            return;
        }
        if (i == 29) {
            // A real category change clears the custom label and is stored; the button shows the
            // pick either way.
            AdEditorController holder = (AdEditorController) this.owner;
            AppCategory category = (AppCategory) this.payload;
            LauncherAppItem item = holder.linkedItem;
            if (item == null || holder.dirty) {
                return;
            }
            if (item.category != category.categoryId) {
                item.category = category.categoryId;
                item.customLabel = null;
                ServiceLocator2.getService(AppLabelRepository.class, true).refreshAsync(item, null);
            }
            IconLabelUtils.updateSourceLabel(holder);
            return;
        }
        if (i == 16) {
            // As the dialog's own buttons do: dismissed as a user click, then the row's action.
            DialogView dialog = (DialogView) this.owner;
            dialog.userClicked = true;
            dialog.onDismissRequested();
            View.OnClickListener rowAction = ((GestureItem) this.payload).onClick;
            if (rowAction != null) {
                rowAction.onClick(view);
            }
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

    /**
     * The list's delegate (the adapter's listener) takes a row click as onChildAttached(view,
     * position); a list without one launches the row's app, as the app list's delegate does.
     */
    private void onRowClick(View view) {
        AppLibraryAdapter adapter = (AppLibraryAdapter) this.owner;
        int position = ((ViewHolderBase) this.payload).getAdapterPosition();
        if (adapter.listener instanceof ViewAttachListener) {
            ((ViewAttachListener) adapter.listener).onChildAttached(view, position);
            return;
        }
        ListItem item = adapter.getRecycleInfo(position);
        if (item != null && item.data instanceof AppInfo && adapter.launcher != null) {
            MetadataBase.launchAppWithAuth(adapter.launcher, view, (AppInfo) item.data);
        }
    }
}
