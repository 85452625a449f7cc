/*
 * Lets the user move apps between categories. The AppReCategorySelector reports single-item and
 * batch operations, and each leads to a bottom dialog listing every category as a
 * CategoryItemList. Choosing an entry in that dialog applies the category to the chosen labels
 * through CategoryApplyListener. Back first closes any BottomPopLayout that sits at the top of
 * page_container before leaving the screen.
 */
package com.lanravik.launcher.setting;

import selector.ItemOperator;

import com.lanravik.core.utils.Logger;

import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.style.base.ui.multi.category.AppReCategorySelector;
import com.lanravik.launcher.dna.ui.BottomPopLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AppCategoryDefineActivity extends TitledActivity {

    public AppReCategorySelector categorySelector;

    /**
     * Static forwarders that the selector callbacks use to reach the instance methods.
     */
    public static void selectLabel(AppCategoryDefineActivity activity, int appCategory, LabelData data) {
        activity.addSingleLabel(appCategory, data);
    }

    public static void selectLabels(AppCategoryDefineActivity activity, List labels) {
        activity.showCategoryDialogForList(labels);
    }

    @Override
    public void bindViews() {
        super.bindViews();
        categorySelector = (AppReCategorySelector) findViewById(R.id.appRecategorySelector);
    }

    @Override
    public void setupView() {
        super.setupView();
        // The single-item path passes the label's appCategory on as the dialog position, the batch
        // path passes -1, and clearing an item does nothing here.
        categorySelector.setonItemOperator(new ItemOperator<LabelData>() {
            @Override
            public void onItemOperate(int appCategory, LabelData data, int position) {
                selectLabel(AppCategoryDefineActivity.this, appCategory, data);
            }

            @Override
            public void onBatchOperate(Set<LabelData> parameters) {
                // The set is copied into a list because the dialog code takes a List.
                selectLabels(AppCategoryDefineActivity.this, new ArrayList<>(parameters));
            }

            @Override
            public void onItemCleared(int appCategory) {
            }

        });
    }

    @Override
    public int getTitleId() {
        return 2131951678;
    }

    @Override
    public int getLayoutId() {
        return 2131558437;
    }

    /**
     * 弹出分类对话框
     *
     * @param position 位置
     * @param label LabelData 数据
     */
    public final void addSingleLabel(int position, final LabelData label) {
        // Wraps the single label in a one-element list so that the single and batch paths share
        // showCategoryDialog.
        List<LabelData> list = new ArrayList<LabelData>() {
            {
                add(label);
            }
        };
        // The position here is the appCategory from onItemOperate; CategoryApplyListener later
        // scrolls the selector to it.
        showCategoryDialog(position, list);
    }

    public final void showCategoryDialog(int position, List<LabelData> list) {
        // An empty selection shows a toast and opens no dialog.
        if (list.isEmpty()) {
            Logger.toast(2131951784);
            return;
        }
        BottomSelectorDialog dialog = new BottomSelectorDialog(getContext());
        CategoryItemList items = new CategoryItemList(this, list, position);
        dialog.addOptions(items);
        // The dialog is placed into page_container, which is why onBackPressed checks that
        // container's last child.
        dialog.showWithSystemUi((ViewGroup) findViewById(R.id.page_container), false);
    }

    public final void showCategoryDialogForList(List<LabelData> list) {
        // 弹窗选择
        showCategoryDialog(-1, list);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onBackPressed() {
        // 因为 BottomPopLayout 会动态插入在 page_container 中.
        // 如果有这种情况, 优先关闭它.
        ViewGroup container = (ViewGroup) findViewById(R.id.page_container);
        // Assumes page_container has at least one child; an empty container gives index -1.
        View child = container.getChildAt(container.getChildCount() - 1);
        if (child instanceof BottomPopLayout) {
            ((BottomPopLayout) child).hide();
        } else {
            super.onBackPressed();
        }
    }


}
