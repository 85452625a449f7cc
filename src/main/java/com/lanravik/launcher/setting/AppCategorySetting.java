/*
 * Manages app categories in a grid list. Dragging reorders the list, and when the drag ends the
 * positions are written back to orderIndex and saved through GuiderManager. An add button opens a
 * name dialog, and a long-press menu on each item offers rename and, for some categories, a sync
 * through AppSyncManager. A GuiderManager category listener is registered in setupView and removed
 * in onDestroy, so those two calls must stay paired.
 */
package com.lanravik.launcher.setting;

import com.lanravik.core.utils.Logger;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.view.BaseActivity;
import com.lanravik.launcher.base.view.TitledActivity;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import screen.ScreenMetrics;
import category.CategoryAdapter;
import util.DensityUtils;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import result.DelResult;
import touch.ItemTouchCallback;
import drag.ItemMoveListener;
import repository.AppSyncManager;
import guide.GuiderManager;

/**
 * Implements the adapter's menu and drag-start callbacks, which is how per-item menus and drags
 * reach this activity.
 */
public class AppCategorySetting extends TitledActivity implements CategoryAdapter.OnCategoryMenuListener, CategoryAdapter.OnDragStartListener {

    public RecyclerView categoryList;

    public View categoryDefineButton;

    public FrameLayout addButton;

    public View bottomPanel;

    public CategoryAdapter categoryAdapter;

    /**
     * Created in setupView; onDragStarted uses it to start a drag by hand.
     */
    public ItemTouchHelper touchHelper;

    /**
     * Held in a field so that onDestroy can remove the same instance it registered.
     */
    private GuiderManager.CategoryListener categoryListener;

    @Override
    public int getTitleId() {
        return 2131951678;
    }

    @Override
    public int getLayoutId() {
        return 2131558438;
    }

    @Override
    public void bindViews() {
        super.bindViews();
        categoryList = (RecyclerView) findViewById(R.id.category_list);
        categoryDefineButton = findViewById(R.id.category_define_button);
        addButton = (FrameLayout) findViewById(R.id.category_add);
        bottomPanel = findViewById(R.id.bottom_panel);
    }

    @Override
    public void onClick(View v) {
        if (v == addButton) {
            // Builds the add-category dialog from the same layout the rename dialog uses, with its
            // own hint and title.
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getContext(), 2132017765);
            View contentView = LayoutInflater.from(getContext()).inflate(2131558658, null);
            builder.setView(contentView);
            TextView titleView = (TextView) contentView.findViewById(R.id.title_view);
            EditText nameEdit = (EditText) contentView.findViewById(R.id.name_edit);
            View cancelButton = contentView.findViewById(R.id.cancel_button);
            View confirmButton = contentView.findViewById(R.id.confirm_button);
            nameEdit.setHint(2131952274);
            // Runs once on the first pre-draw: it removes itself, requests focus, and shows the
            // keyboard after 200 ms; returning false cancels that one draw pass.
            nameEdit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    nameEdit.getViewTreeObserver().removeOnPreDrawListener(this);

                    // 延迟显示键盘
                    nameEdit.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            KeyboardUtils.showKeyboard(nameEdit);
                        }
                    }, 200);
                    nameEdit.requestFocus();
                    return false;
                }
            });
            titleView.setText(2131952273);
            final androidx.appcompat.app.AlertDialog dialog = builder.show();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (v == cancelButton) {
                        dialog.dismiss();
                    } else if (v == confirmButton) {
                        String name = LayoutUtils.trim(nameEdit.getText());
                        // A trimmed empty name shows a toast and leaves the dialog open so the
                        // user can try again.
                        if (TextUtils.isEmpty(name)) {
                            Logger.toast(2131952615);
                            return;
                        }
                        // The validated name goes to GuiderManager in a DelResult with an empty
                        // first field; the keyboard is hidden before the dialog is dismissed.
                        GuiderManager.getInstance().deleteCategory(new DelResult("", name), new GuiderManager.DeleteListener() {

                        });
                        KeyboardUtils.hideKeyboard(nameEdit);
                        dialog.dismiss();
                    }
                }
            };
            cancelButton.setOnClickListener(listener);
            confirmButton.setOnClickListener(listener);
        } else if (v == categoryDefineButton) {
            // Opens the screen for moving apps between categories.
            BaseActivity.launch(getContext(), AppCategoryDefineActivity.class);
        }
    }

    @Override
    public void setupView() {
        super.setupView();
        // Divides the display width by 5 and clamps the result to 1 to 3 columns. Example: a width
        // of 1080 gives 216, which is clamped to 3.
        int spanCount = DensityUtils.getDisplay().width / 5;
        spanCount = LayoutUtils.clamp(spanCount, 1, 3);
        categoryList.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setMenuListener(this);
        categoryList.setAdapter(categoryAdapter);
        categoryListener = new GuiderManager.CategoryListener() {

        };
        GuiderManager.getInstance().addCategoryListener(categoryListener);
        categoryAdapter.setDragListener(this);
        // The callback swaps items in the adapter's backing list while a drag moves, and persists
        // the order when the drag is released.
        touchHelper = new ItemTouchHelper(new ItemTouchCallback(new ItemMoveListener() {
            @Override
            public void onItemMove(int sourcePosition, int targetPosition) {
                // The data list is swapped before the adapter is told about the move, so the list
                // and what is shown stay in the same order.
                Collections.swap(categoryAdapter.getCategories(), sourcePosition, targetPosition);
                categoryAdapter.moveItem(sourcePosition, targetPosition);
            }

            @Override
            public void onItemClear(RecyclerView.ViewHolder viewHolder) {
                // Undoes the elevation raised in onDragStarted.
                viewHolder.itemView.setZ(0);
                List<CategoryData> categories = categoryAdapter.getCategories();
                // Renumbers orderIndex to match list positions. Example: dropping the first of
                // three items at the end leaves B, C, A with indexes 0, 1, 2. The rename path
                // relies on this when it refreshes by orderIndex.
                for (int i = 0; i < categories.size(); i++) {
                    CategoryData data = categories.get(i);
                    data.orderIndex = i;
                }
                // 保存顺序
                GuiderManager.getInstance().saveCategories(categories);
            }
        }));
        touchHelper.attachToRecyclerView(categoryList);
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) bottomPanel.getLayoutParams();
        // Sets a bottom margin of 4 dp on the bottom panel through ScreenMetrics.
        lp.bottomMargin = ScreenMetrics.getInstance().dp(4);
        bottomPanel.setLayoutParams(lp);
        addButton.setOnClickListener(this);
        categoryDefineButton.setOnClickListener(this);
    }

    @Override
    public void showCategoryMenu(CategoryData category, View view) {
        // The bottom sheet always holds the rename entry and may also hold the sync entry.
        BottomSelectorDialog dialog = new BottomSelectorDialog(view.getContext());
        dialog.addOptions(new ArrayList<MenuItems>() {
            {
                add(new MenuItems.MenuItemBuilder()
                        .title(2131952311)
                        .icon(2131231088)
                        .clickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(getDialogContext(AppCategorySetting.this));
                                View contentView = LayoutInflater.from(getLayoutContext(AppCategorySetting.this)).inflate(2131558658, null);
                                builder.setView(contentView);
                                TextView titleView = (TextView) contentView.findViewById(R.id.title_view);
                                EditText nameEdit = (EditText) contentView.findViewById(R.id.name_edit);
                                View cancelButton = contentView.findViewById(R.id.cancel_button);
                                View confirmButton = contentView.findViewById(R.id.confirm_button);
                                // The default name is the hint. A differing display name means a
                                // custom name is set, so it is prefilled with the cursor at the
                                // end.
                                nameEdit.setHint(category.categoryName);
                                if (!TextUtils.equals(category.categoryName, CategoryData.displayName(category))) {
                                    nameEdit.setText(CategoryData.displayName(category));
                                    nameEdit.setSelection(nameEdit.getText().length());
                                }
                                // Unlike the add dialog, this pre-draw returns true so the frame
                                // still draws, and the keyboard is posted with no delay.
                                nameEdit.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                                    @Override
                                    public boolean onPreDraw() {
                                        nameEdit.getViewTreeObserver().removeOnPreDrawListener(this);
                                        nameEdit.requestFocus();
                                        // 延迟显示键盘
                                        nameEdit.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                KeyboardUtils.showKeyboard(nameEdit);
                                            }
                                        });
                                        return true;
                                    }
                                });
                                titleView.setText(2131952311);
                                final androidx.appcompat.app.AlertDialog dialog = builder.show();
                                View.OnClickListener listener = new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (v == cancelButton) {
                                            dialog.dismiss();
                                        } else if (v == confirmButton) {
                                            String name = LayoutUtils.trim(nameEdit.getText());
                                            // An empty trimmed name clears customName, so the
                                            // category shows its default name again.
                                            if (TextUtils.isEmpty(name)) {
                                                category.customName = null;
                                            } else {
                                                category.customName = name;
                                            }
                                            GuiderManager.getInstance().updateCategory(category);
                                            // Refreshes by orderIndex, which matches the adapter
                                            // position only while onItemClear keeps the indexes in
                                            // step with the list.
                                            categoryAdapter.refreshItem(category.orderIndex);
                                            KeyboardUtils.hideKeyboard(nameEdit);
                                            dialog.dismiss();
                                        }
                                    }
                                };
                                cancelButton.setOnClickListener(listener);
                                confirmButton.setOnClickListener(listener);
                            }
                        })
                        .build());
                // Sync is offered only for categories with no cloudTag and an appCategory of -10
                // or lower.
                if (TextUtils.isEmpty(category.cloudTag) && category.appCategory <= -10) {
                    add(new MenuItems.MenuItemBuilder()
                            .title(2131951860)
                            .icon(2131230982)
                            .clickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int category1 = category.appCategory;
                                    // Passes Integer.MAX_VALUE as the second argument together
                                    // with the category's appCategory.
                                    AppSyncManager.getInstance().syncCategory(category1, Integer.MAX_VALUE, new AppSyncManager.AppSyncCallback() {
                                    });
                                }
                            })
                            .build());
                }
            }
        });
        dialog.showWithSystemUi((ConstraintLayout) findViewById(R.id.page_container), false);
    }

    @Override
    public void onDragStarted(RecyclerView.ViewHolder viewHolder) {
        // The drag is started by hand from the adapter's callback, and the item is lifted 37 dp
        // until onItemClear resets it.
        touchHelper.startDrag(viewHolder);
        viewHolder.itemView.setZ(DensityUtils.dpToPx(37.0F));
    }

    @Override
    public void onDestroy() {
        // Removes the listener straight from the manager's list; without this GuiderManager keeps
        // a reference to the destroyed activity's listener.
        GuiderManager.getInstance().categoryListeners.remove(categoryListener);
        super.onDestroy();
    }

    public static CategoryAdapter getCategoryAdapter(AppCategorySetting setting) {
        return setting.categoryAdapter;
    }

    /**
     * Both helpers return the activity context for the rename dialog's builder and inflater.
     */
    public static Context getDialogContext(AppCategorySetting setting) {
        return setting.getContext();
    }

    public static Context getLayoutContext(AppCategorySetting setting) {
        return setting.getContext();
    }

}
