package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

import java.util.ArrayList;

/**
 * The action buttons of a category's app list (owner: CategoryAppListFragment or
 * CategoryAppListPage), chosen by action: 0 select all (or none, when all are selected), 2 open
 * the import page for this category, 3 rename the category, 4 switch to the next sort mode, 1
 * move the page's selected apps to a category picked in the category panel.
 * Action 11 is a row of the list (owner its ImageLoadRequest, item its AppEntry2): it toggles the
 * app's selection.
 */
public final class CategoryActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int action;
    public final Object item;

    public CategoryActionClickListener(Object owner, int action) {
        this(action, owner, null);
    }

    public CategoryActionClickListener(int action, Object owner, Object item) {
        this.owner = owner;
        this.action = action;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                selectAll();
                return;
            case 1:
                if (owner instanceof CategoryAppListPage) {
                    moveSelected((CategoryAppListPage) owner, view);
                }
                return;
            case 2:
                ((BaseSettingsPage) owner).notifyItemChanged(R.string.category_import_dialog_title);
                return;
            case 3:
                rename(view.getContext());
                return;
            case 11: {
                CategoryAppListAdapter adapter = ((ImageLoadRequest) owner).adapter;
                String key = ((AppEntry2) item).id;
                if (!adapter.selectedPackages.remove(key)) {
                    adapter.selectedPackages.add(key);
                }
                adapter.notifyDataSetChanged();
                adapter.updateSelectionState();
                return;
            }
            case 4:
                if (owner instanceof CategoryAppListFragment) {
                    CategoryAppListFragment fragment = (CategoryAppListFragment) owner;
                    SortMode[] modes = SortMode.values();
                    SortMode next = modes[(fragment.sortMode.ordinal() + 1) % modes.length];
                    new SwitchClickListener(12, fragment, next).onClick(view);
                }
                return;
            default:
                return;
        }
    }

    private CategoryAppListAdapter adapter() {
        if (owner instanceof CategoryAppListFragment) {
            return ((CategoryAppListFragment) owner).adapter;
        }
        return ((CategoryAppListPage) owner).adapter;
    }

    private void selectAll() {
        CategoryAppListAdapter adapter = adapter();
        if (adapter == null) {
            return;
        }
        boolean allSelected = !adapter.appItems.isEmpty() && adapter.selectedPackages.size() == adapter.appItems.size();
        adapter.selectedPackages.clear();
        if (!allSelected) {
            for (Object item : adapter.appItems) {
                adapter.selectedPackages.add(((AppEntry2) item).id);
            }
        }
        adapter.notifyDataSetChanged();
        adapter.updateSelectionState();
    }

    /**
     * Shows the category panel (the page's own category left out); the pick files each selected
     * app under it, as the app library's move does, then the selection clears and the page reloads.
     */
    private static void moveSelected(CategoryAppListPage page, View view) {
        ArrayList selected = page.adapter.getSelectedItems();
        int count = selected.size();
        String title = view.getResources().getQuantityString(R.plurals.category_move_selected_count, count, count);
        page.navigator.execute(categories -> ThreadUtils.post(() -> IconLabelUtils.showCategoryPanel(page.requireActivity(),
                (ViewGroup) view.getRootView(), categories, page.categoryId, title, category -> {
                    // Off the main thread each refreshAsync stores at once, so the reload that
                    // follows reads the moved apps.
                    ThreadUtils.executeCached(() -> {
                        for (Object entry : selected) {
                            LauncherAppItem item = ((AppEntry2) entry).appInfo;
                            item.category = category.categoryId;
                            page.dataService.refreshAsync(item, null);
                        }
                        ThreadUtils.post(page::loadCategory);
                    });
                    page.adapter.selectedPackages.clear();
                    page.adapter.updateSelectionState();
                })));
    }

    private void rename(Context context) {
        final AppCategory category = owner instanceof CategoryAppListFragment
                ? ((CategoryAppListFragment) owner).category
                : ((CategoryAppListPage) owner).category;
        if (category == null) {
            return;
        }
        AppCategoryStore store = ServiceLocator2.getService(AppCategoryStore.class, true);
        LauncherBackupUtils.showEditCategoryDialog(context, category, store, () -> {
            if (owner instanceof CategoryAppListFragment) {
                CategoryAppListFragment fragment = (CategoryAppListFragment) owner;
                fragment.categoryName = category.title;
                CategoryAppListFragment.bindCategory(fragment, category);
            } else {
                CategoryAppListPage page = (CategoryAppListPage) owner;
                page.categoryTitle = category.title;
                CategoryAppListPage.bindCategory(page, category);
            }
        });
    }
}
