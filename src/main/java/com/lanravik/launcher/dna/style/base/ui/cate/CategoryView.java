/*
 * Hosts the category board: a grid of category cards in a fading RecyclerView, with an AppLibView
 * panel added over its top and an optional category group view added to the parent on demand.
 * initViews has to run before the other methods, because it creates the adapter, the grid, the
 * panel and the auto-close task that they use. Label changes arrive through onLabelsChanged and
 * onLabelsUpdated. Each one either starts a full loadData or marks the affected category items and
 * posts an adapter refresh, and then passes the same labels on to the panel's alphabet view. An
 * open group is known only through groupViewRef, which hasOpenGroup and handleBack read.
 */
package com.lanravik.launcher.dna.style.base.ui.cate;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import category.AdapterRefreshTask;
import category.AppLibStateListener;
import category.CategoryAdapter;
import category.CategoryGroupData;
import category.CategoryScrollListener;
import category.CategorySpanSizeLookup;
import category.CategoryViewListener;
import category.LoadDataTask;

import display.DisplaySettings;
import categorymodel.CategoryItem;

import com.lanravik.launcher.base.ui.FadingRecyclerView;
import com.lanravik.launcher.dna.model.data.bean.CategoryData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.style.base.i.AppLibState;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;

import callback.CategoryCallback;

import event.EventBus;

import runnable.BoardRunnable;

import util.DensityUtils;
import util.ThreadUtils;

import layout.SizeChangeTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import data.AppDataHolder;

import task.AutoCloseTask;
import task.ViewTask;

import com.lanravik.launcher.base.util.ViewAnimator;

import drag.IAppDragListener;

import config.AppConfig;
import config.ConfigStore;

import animation.AnimationUtils;

import store.DataManager;

import listener.CardListener;
import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;

import com.lanravik.core.utils.ViewUtils;

import board.BoardView;

public class CategoryView extends BaseBoardLayout implements BoardView, View.OnClickListener, View.OnLongClickListener, CategoryViewListener {

    public static final int DEFAULT_MODE = 0x00;

    /**
     * Created in initViews. It holds the category items that the label callbacks inspect and mark
     * for update.
     */
    public CategoryAdapter adapter;

    public FadingRecyclerView recyclerView;
    public AppLibView appLibView;
    public int spanCount;

    /**
     * Posted when the view is attached to the window and removed when it is detached.
     */
    public AutoCloseTask timeoutRunnable;
    /**
     * A weak reference, so this view does not keep an open group view alive. A cleared or null
     * reference counts as "no group open".
     */
    public WeakReference groupViewRef;

    protected CategoryView() {
        super(null);
    }

    @Override
    public final void createRecyclerView() {
        recyclerView = new FadingRecyclerView(getContext());
    }

    @Override
    public final boolean shouldShowTitle() {
        return true;
    }

    @Override
    public final void initViews() {
        adapter = new CategoryAdapter();
        recyclerView.setAdapter(adapter);

        ConfigStore configStore = AppConfig.configStore;
        DisplaySettings st = configStore.displaySettings;
        // Each display dimension is clamped to a minimum: columns are at least 2 and rows at least
        // 4.
        int minSide = (int) Math.min(st.width, st.height);
        int maxSide = (int) Math.max(st.width, st.height);
        int columns = Math.max(minSide, 2);
        int rows = Math.max(maxSide, 4);

        // The grid gets one span per column-row pair. A width of 4 and a height of 6 give 4 × 6 =
        // 24 spans. A width of 1 and a height of 3 are raised to 2 and 4, which gives 8 spans.
        spanCount = columns * rows;

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), spanCount);
        // The lookup receives the same columns and rows, so item span sizes stay consistent with
        // spanCount.
        gridLayoutManager.setSpanSizeLookup(new CategorySpanSizeLookup(this, columns, rows, 1));
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setSpanPixel(DensityUtils.dpToPx(20.0F));
        adapter.listener = this;

        recyclerView.j(new CategoryScrollListener(this, gridLayoutManager, 1));

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
        // The list's top margin ends up 60dp below the top inset. The panel added below sits only
        // 10dp below that inset, so the list starts 50dp lower than the panel.
        applyMargins(params);
        addContentView(recyclerView, params);

        // add AppLibView
        appLibView = new AppLibView(getContext());
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(-1, -2);
        int topInset = configStore.getDimen(2);
        params1.topMargin = DensityUtils.dpToPx(10.0F) + topInset;
        addContentView(appLibView, params1);
        appLibView.setOnAppLibStateChangedListener(new AppLibStateListener(0, this));

        // Must exist before onAttachedToWindow posts it.
        this.timeoutRunnable = new AutoCloseTask(23, this);
        // The first data load is handed to ViewUtils.runWithView rather than run directly here.
        ViewUtils.runWithView(this, new LoadDataTask(this));
    }

    @Override
    public final boolean hasOpenGroup(float scrollY) {
        // Returns true only while groupViewRef still points to a live group view. The scrollY
        // argument plays no part in the result.
        CategoryGroupView groupView = null;
        boolean hasRef = groupViewRef != null;
        if (hasRef) {
            hasRef = groupViewRef.get() != null;
        }

        if (hasRef) {
            groupView = (CategoryGroupView) groupViewRef.get();
        }

        return groupView != null;
    }

    /**
     * Static, so any caller can give its params the same insets. Start and end take configured
     * dimensions 6 and 7 plus 10dp each, and top takes dimension 2 plus 60dp.
     */
    public static void applyMargins(FrameLayout.LayoutParams params) {
        ConfigStore configStore = AppConfig.configStore;
        int startMargin = configStore.getDimen(6);

        params.setMarginStart(startMargin + DensityUtils.dpToPx(10.0F));
        int endMargin = configStore.getDimen(7);
        params.setMarginEnd(endMargin + DensityUtils.dpToPx(10.0F));
        int topMargin = configStore.getDimen(2);
        float topOffsetDp = 60.0F;
        params.topMargin = topMargin + DensityUtils.dpToPx(topOffsetDp);
    }

    @Override
    public final void reset() {
        appLibView.getAlphabetView().reset();
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void onDestroy() {
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
    }

    @Override
    public final void onClick(View v) {
    }

    @Override
    public final boolean onLongClick(View v) {
        return false;
    }

    @Override
    public final void onTouchStart(MotionEvent event) {
    }

    @Override
    public final void onTouchMove(MotionEvent event) {
    }

    @Override
    public final void onTouchUp(MotionEvent event) {
    }

    @Override
    public final void onTouchDown(MotionEvent event) {
    }

    @Override
    public final void onHoverEvent(MotionEvent event) {
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted rather than run inline, so the resize work runs on a later turn of the view's
        // message queue.
        this.post(new SizeChangeTask(this, w, h, 3));
    }

    public AppLibView getAppLibView() {
        return appLibView;
    }

    @Override
    public final void onTouchCancel(MotionEvent event) {
    }

    @Override
    public final void onRelease() {
    }

    @Override
    public void setBoardTag(int boardTag) {
        super.setBoardTag(boardTag);
        // The alphabet view always gets tag -2, whatever tag this board receives.
        appLibView.getAlphabetView().setBoardTag(-2);
    }

    @Override
    public void setIAppDragListener(IAppDragListener listener) {
        super.setIAppDragListener(listener);
        appLibView.getAlphabetView().setIAppDragListener(listener);
    }

    @Override
    public void setOnPageInfoListener(PageScroller.OnPageInfoListener listener) {
    }

    @Override
    public void setOnCardListener(CardListener listener) {
    }

    @Override
    public final void handleBack() {
        // Back is handled in priority order. An open group is closed first. If there is none, a
        // panel in START state is collapsed. Otherwise the board is dismissed.
        boolean canUseBack = groupViewRef != null
                && groupViewRef.get() != null;
        if (canUseBack) {
            CategoryGroupView groupView = (CategoryGroupView) groupViewRef.get();

            if (groupView == null) {
                if (appLibView.state == AppLibState.START) {
                    appLibView.collapse();
                } else {
                    dismiss(true);
                }
            } else {
                groupView.controller.close();
            }
        } else {
            if (appLibView.state == AppLibState.START) {
                appLibView.collapse();
            } else {
                dismiss(true);
            }
        }
    }

    public final void openCategoryGroup(int title, CategoryData data) {
        CategoryGroupView groupView = new CategoryGroupView(getContext());

        // The callback refers back to this view and to the item it belongs to.
        CategoryGroupData item = new CategoryGroupData(title, data);
        item.callback = new CategoryCallback(this, 8, item);

        EventBus.post(new ViewTask(item, 26, new CategoryGroupTask(this, groupView, item, 18)));
        groupView.setAdapter(item);

        ViewGroup tmp = ViewUtils.getParentGroup(this);
        // The group view goes into the parent container rather than into this board, so it is
        // drawn over the board.
        tmp.addView(groupView);
        // Stored only after the view is added, so hasOpenGroup and handleBack start to see the
        // group from here on.
        groupViewRef = new WeakReference(groupView);
        // The close listener is given the same parent container that the group view was added to.
        groupView.setOnCloseListener(new CategoryGroupTask(this, groupView, tmp, 19));

        // Starts fully transparent so that fadeIn animates it from invisible.
        groupView.setAlpha(0.0f);
        AnimationUtils.fadeIn(0.8f, groupView);
        ViewAnimator.prepare(groupView);
        ViewAnimator.animate(this, 0.8f, null);
    }

    @Override
    public final boolean isFlingEnabled() {
        return true;
    }

    @Override
    public final boolean isEditable() {
        return true;
    }

    @Override
    public final boolean isInterceptEnabled() {
        return false;
    }

    @Override
    public final boolean isPagingEnabled() {
        return false;
    }

    @Override
    public final boolean isScrollable() {
        return true;
    }

    @Override
    public final void lockParentTouch() {
        this.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Fires after 300 seconds (300 × 1000 ms). Each attach starts a new countdown.
        postDelayed(timeoutRunnable, 300 * 1000);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a countdown that is still pending, so the task does not run after the view
        // leaves the window.
        removeCallbacks(timeoutRunnable);
    }

    @Override
    public final void registerCallback() {
        final BoardRunnable task = new BoardRunnable(28, this);
        DataManager.postTask(task);
    }

    @Override
    public final void onLabelsChanged(List labels, List added) {
        CategoryAdapter cateAdapter = adapter;

        // Collects the categories of the new labels to compare with those the adapter already
        // shows.
        HashSet addedCategories = new HashSet();
        for (Object item : added) {
            addedCategories.add(((LabelData) item).appCategory);
        }

        HashSet knownCategories = new HashSet();
        ArrayList categories = cateAdapter.categories;
        for (Object item : categories) {
            knownCategories.add(((CategoryItem) item).category);
        }

        // a category that the adapter does not show yet needs a full reload
        boolean reload = false;
        // Example: the adapter shows {-3, 5, 9}. Added labels in category 5 need no reload. A
        // label in category 12 forces loadData.
        for (Object category : new ArrayList(addedCategories)) {
            if (!knownCategories.contains(((Integer) category).intValue())) {
                reload = true;
                break;
            }
        }

        if (reload) {
            loadData();
        } else {
            for (Object entry : categories) {
                CategoryItem item = (CategoryItem) entry;
                int category = item.category;
                // Without a reload, items in an added category are marked, and so is the -3 item
                // in every case. An empty added list therefore marks only the -3 item.
                if (category != -3 && !addedCategories.contains(category)) {
                    continue;
                }
                item.update(7);
            }
            post(new AdapterRefreshTask(cateAdapter, 1));
        }
        // Called on both branches, so the alphabet view always gets the change.
        this.appLibView.getAlphabetView().onLabelsChanged(labels, added);
    }

    @Override
    public final void onLabelsUpdated(List labels) {
        CategoryAdapter cateAdapter = adapter;
        View listView = recyclerView;

        HashSet categories = new HashSet();
        HashSet appKeys = new HashSet();
        for (LabelData data : (List<LabelData>) labels) {
            categories.add(data.appCategory);
            appKeys.add(data.appKey);
        }

        for (CategoryItem item : (ArrayList<CategoryItem>) cateAdapter.categories) {
            // Categories are checked first as a cheap filter before the items' labels are scanned.
            if (!categories.contains(item.category)) {
                continue;
            }
            for (LabelData data : (ArrayList<LabelData>) item.labels) {
                if (appKeys.contains(data.appKey)) {
                    item.update(7);
                    // Stops at the first matching key, so each item is updated at most once per
                    // call.
                    break;
                }
            }
        }

        listView.post(new AdapterRefreshTask(cateAdapter, 0));
        appLibView.getAlphabetView().onLabelsUpdated(labels);
    }

    @Override
    public final void loadData() {
        // Off a work thread, the category load is queued on the data manager and the alphabet view
        // reloads too. On a work thread, the method throws instead.
        if (!ThreadUtils.isWorkThread()) {
            AppDataHolder.dataManager.runAsync(new LoadDataTask(this));
            appLibView.getAlphabetView().loadData();
        } else {
            throw new RuntimeException("CategoryView - loadData() need run on working thread");
        }
    }

    @Override
    public final void onLoadStateChanged(int state) {
        // Only state 5 has an effect here, and it collapses the panel.
        if (state == 5) {
            appLibView.collapse();
        }
    }
}
