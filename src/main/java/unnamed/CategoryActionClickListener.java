package unnamed;

import android.content.Context;
import android.view.View;

import com.lanravik.launcher.R;

/**
 * The action buttons of a category's app list (owner: CategoryAppListFragment or
 * CategoryAppListPage), chosen by action: 0 select all (or none, when all are selected), 2 open
 * the import page for this category, 3 rename the category, 4 switch to the next sort mode.
 * Moving the selected apps (1) has no store call to act on yet, so that button does nothing.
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
