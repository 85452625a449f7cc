package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;

// Click handler for a category row; kind selects the action.
public final class CategoryClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCategory entry;
    public final CategoryListAdapter.CategoryRowHolder viewHolder;

    public CategoryClickListener(CategoryListAdapter.CategoryRowHolder viewHolder, AppCategory entry, int kind) {
        this.kind = kind;
        this.viewHolder = viewHolder;
        this.entry = entry;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        AppCategory entry = this.entry;
        CategoryListAdapter.CategoryRowHolder viewHolder = this.viewHolder;
        switch (kind) {
            case 0:
                BaseSettingsPage settingsPage = viewHolder.adapter.host;
                if (settingsPage != null) {
                    Context pageContext = settingsPage.getContext2();
                    // The selected id and title go into static fields before the page is notified,
                    // so the page reads the new values.
                    Integer previousId = StateHolder4.lastId;
                    StateHolder4.lastId = Integer.valueOf(entry.categoryId);
                    StateHolder4.lastTag = AppCategory.titleOf(pageContext, entry);
                    settingsPage.notifyItemChanged(R.string.category_apps);
                    return;
                }
                return;
            case 1:
                // Every action is a no-op while the adapter has no host.
                CategoryManagePage popupTarget = viewHolder.adapter.host;
                if (popupTarget != null) {
                    Context context = popupTarget.getContext2();
                    ViewGroup rootView = (ViewGroup) popupTarget.binding.rootView.getRootView();
                    LauncherBackupUtils.showEditCategoryDialog(context, entry, popupTarget.host, new CategoryActionCallback(popupTarget));
                    return;
                }
                return;
            default:
                CategoryManagePage popupHost = viewHolder.adapter.host;
                if (popupHost != null) {
                    AppCategory selected = this.entry;
                    // The query runs only for entries with an empty category key and when both the
                    // repository and the store exist. Otherwise the click does nothing.
                    if (TextUtils.isEmpty(selected.categoryKey)) {
                        AppLabelRepository appLabelRepository = popupHost.service;
                        if (appLabelRepository != null) {
                            AppCategoryStore categoryStore = popupHost.host;
                            if (categoryStore != null) {
                                appLabelRepository.loadRange(selected.categoryId, new TaggedHolder(popupHost, appLabelRepository, categoryStore, selected, 15, false));
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
