/*
 * Handles drag-and-drop reordering of categories on a CategoryManagePage. On each drag step,
 * canHandle swaps two adapter rows, but only when both rows are on the same side of the
 * used/unused split. When the drag ends, handleEvent copies the adapter's order back into the
 * page's full category list and renumbers each order. If anything moved, it hands a copy of the
 * list to the category store on the main thread and records the setting change.
 */
package unnamed;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;

public final class CategoryMoveCallback implements EventHandler {
    public final CategoryManagePage host;

    public CategoryMoveCallback(CategoryManagePage popupTarget) {
        this.host = popupTarget;
    }

    @Override // unnamed.EventHandler
    public boolean canHandle(int sourceDragPosition, int separatorPosition) {
        CategoryManagePage categorySettingsPanel = this.host;
        ArrayList arrayList = categorySettingsPanel.adapter.items;
        // Returns false, leaving the row in place, when a position is out of range or the move
        // would cross between used and unused categories.
        if (sourceDragPosition >= 0 && separatorPosition >= 0 && sourceDragPosition < arrayList.size() && separatorPosition < arrayList.size()) {
            AppCategory appCategory = (AppCategory) arrayList.get(sourceDragPosition);
            AppCategory appCategory2 = (AppCategory) arrayList.get(separatorPosition);
            if (categorySettingsPanel.isUnused(appCategory) == categorySettingsPanel.isUnused(appCategory2)) {
                Collections.swap(categorySettingsPanel.adapter.items, sourceDragPosition, separatorPosition);
                categorySettingsPanel.adapter.notifyItemMoved(sourceDragPosition, separatorPosition);
                return true;
            }
        }
        return false;
    }

    @Override // unnamed.EventHandler
    public void handleEvent(BaseViewHolder baseViewHolder) {
        // Resets the dropped row's elevation to 0.
        baseViewHolder.itemView.setZ(0.0f);
        CategoryManagePage categorySettingsPanel = this.host;
        ArrayList arrayList = categorySettingsPanel.categories;
        ArrayList arrayList2 = new ArrayList(categorySettingsPanel.adapter.items);
        int i = 0;
        int next = 0;
        // The adapter shows only the categories for the current tab mode: with mode 1, those
        // without a key; otherwise, those with a key. This loop fills exactly those slots, in
        // order, with the adapter's items and leaves the others alone. Example: categories
        // [A(key), B, C(key)] with adapter [C, A] and mode 0 become [C, B, A].
        for (int j = 0; j < arrayList.size(); j++) {
            AppCategory appCategory2 = (AppCategory) arrayList.get(j);
            if (categorySettingsPanel.tabMode == 1 ? TextUtils.isEmpty(appCategory2.categoryKey) : !TextUtils.isEmpty(appCategory2.categoryKey)) {
                // Stops early if the adapter holds fewer items than there are matching slots.
                if (next >= arrayList2.size()) {
                    break;
                }
                arrayList.set(j, (AppCategory) arrayList2.get(next));
                next++;
            }
        }
        boolean changed = false;
        // Each order becomes the list index. changed notes whether any order differed, so a drop
        // that leaves the order unchanged saves nothing.
        for (; i < arrayList.size(); i++) {
            AppCategory appCategory = (AppCategory) arrayList.get(i);
            if (appCategory.order != i) {
                changed = true;
            }
            appCategory.order = i;
        }
        AppCategoryStore categoryListener = categorySettingsPanel.host;
        if (categoryListener == null || !changed) {
            return;
        }
        // The store gets its own snapshot of the list rather than the page's live categories list.
        ArrayList arrayList3 = new ArrayList(arrayList);
        MultiDelegate multiDelegate = new MultiDelegate(25, categoryListener, arrayList3);
        AsyncDataStore.runOnMainThread(new TaskRunnable11(categoryListener, arrayList3, multiDelegate, 9));
        AppUiHelper.recordSettingsChangeIfEligible("category_order");
    }
}
