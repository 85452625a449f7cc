package unnamed;

import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The category list's drag rules: rows move up and down only, used rows stay apart from unused
 * ones, and the new order is saved when a drag ends. ItemTouchAttacher hands the list's touch
 * callbacks to these methods.
 */
public final class CategoryReorderCallback {
    public CategoryActionCallback callback;

    /** Called after the list's own clearView has reset the row. */
    public final void clearView(RecyclerView recyclerView, ViewHolderBase viewHolderBase) {
        CategoryActionCallback categoryActionCallback = this.callback;
        viewHolderBase.itemView.setZ(0.0f);
        CategoryManagePage categoryManagePage = categoryActionCallback.page;
        ArrayList arrayList = categoryManagePage.categories;
        ArrayList arrayList2 = new ArrayList(categoryManagePage.adapter.items);
        boolean z = false;
        int i = 0;
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            AppCategory appCategory = (AppCategory) arrayList.get(i2);
            if (categoryManagePage.tabMode == 1 ? TextUtils.isEmpty(appCategory.categoryKey) : !TextUtils.isEmpty(appCategory.categoryKey)) {
                if (i >= arrayList2.size()) {
                    break;
                }
                arrayList.set(i2, (AppCategory) arrayList2.get(i));
                i++;
            }
        }
        for (int i3 = 0; i3 < arrayList.size(); i3++) {
            AppCategory appCategory2 = (AppCategory) arrayList.get(i3);
            if (appCategory2.order != i3) {
                z = true;
            }
            appCategory2.order = i3;
        }
        AppCategoryStore categoryHost2 = categoryManagePage.host;
        if (categoryHost2 != null && z) {
            ArrayList arrayList3 = new ArrayList(arrayList);
            // Saved as CategoryMoveCallback saves a reorder: the store writes the list, then
            // MultiDelegate 25 tells its listeners of each category.
            MultiDelegate notifier = new MultiDelegate(25, categoryHost2, arrayList3);
            AsyncDataStore.runOnMainThread(new TaskRunnable11(categoryHost2, arrayList3, notifier, 9));
            AppHelpers.maybeRecordSettingsChange("category_order");
        }
    }

    /** Drag up and down, no swipe, in ItemTouchHelper's packed form. */
    public final int getMovementFlags() {
        return 196611;
    }

    public final boolean isLongPressDragEnabled() {
        return false;
    }

    public final boolean onMove(ViewHolderBase viewHolderBase, ViewHolderBase viewHolderBase2) {
        CategoryActionCallback categoryActionCallback = this.callback;
        int c = viewHolderBase.getPosition();
        int c2 = viewHolderBase2.getPosition();
        CategoryManagePage categoryManagePage = categoryActionCallback.page;
        ArrayList arrayList = categoryManagePage.adapter.items;
        if (c < 0 || c2 < 0 || c >= arrayList.size() || c2 >= arrayList.size()) {
            return false;
        }
        AppCategory appCategory = (AppCategory) arrayList.get(c);
        AppCategory appCategory2 = (AppCategory) arrayList.get(c2);
        if (categoryManagePage.isUnused(appCategory) != categoryManagePage.isUnused(appCategory2)) {
            return false;
        }
        Collections.swap(categoryManagePage.adapter.items, c, c2);
        categoryManagePage.adapter.notifyItemMoved(c, c2);
        return true;
    }

    public final void onSelected(ViewHolderBase viewHolderBase) {
    }

    /** Rows are never swiped: getMovementFlags gives no swipe directions. */
    public final void onSwiped(ViewHolderBase viewHolderBase) {
    }
}
