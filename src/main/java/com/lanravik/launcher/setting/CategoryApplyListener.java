/*
 * Handles a tap on one category entry in the bottom dialog built by CategoryItemList. It moves
 * every selected label into that category, syncs the labels, and scrolls the selector.
 */
package com.lanravik.launcher.setting;

import android.view.View;

import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;

import repository.AppSyncManager;

public class CategoryApplyListener implements View.OnClickListener {

    public final CategoryItemList itemList;
    public final CategoryData categoryData;

    public CategoryApplyListener(CategoryItemList itemList, CategoryData categoryData) {
        this.itemList = itemList;
        this.categoryData = categoryData;
    }

    @Override
    public void onClick(View v) {
        for (LabelData data : itemList.labels) {
            // Every label in the selection gets the same category before one sync call covers them
            // all.
            data.appCategory = categoryData.appCategory;
        }
        AppSyncManager.getInstance().syncAppCategories(itemList.labels);
        // Scrolls to the position that started the dialog: the appCategory for a single label, or
        // -1 for a batch.
        itemList.activity.categorySelector.scrollToPosition(itemList.position);
    }
}
