/*
 * Base grid page that hands its layout work to a helper chosen by each subclass and keeps every
 * item's stored metadata in step with where the item sits. onLayoutReady builds the helper through
 * createAlignHelper and applies getLayoutType. The layout, grid-change, add/remove and sleep/wake
 * calls all forward to that helper. addItems and saveItemPosition turn metadata into grid cells
 * and persist a row-major index, while syncItemsState copies each child's current layout params
 * back into its metadata.
 */
package com.lanravik.adapter.ui.container.layout.page;

import align.AlignAware;
import align.AlignHelper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import paged.PageChild;

import com.lanravik.adapter.databse.LauncherDatabase;
import com.lanravik.adapter.databse.detail.workspace.MetaRepository;
import com.lanravik.adapter.runtime.feature.impl.debug.DebugDisplayFeature;
import com.lanravik.core.utils.ViewUtils;
import com.lanravik.ui.container.scroll.container.GridContainer;

import java.util.function.Consumer;
import content.ScrollContent;
import helper.ItemMetaHelper;
import host.HostActivity;
import pageitem.PageItemView;
import locator.ServiceLocator;
import com.lanravik.core.utils.Logger;
import meta.PageMeta;
import pagelayout.PageLayoutHelper;
import unnamed.LayoutState;
import sync.ItemStateSync;

import java.util.List;
import java.util.Stack;

public abstract class CommonContainer extends GridContainer implements ScrollContent, PageChild, AlignAware {
    public static final boolean DEBUG = false;

    /**
     * Null until onLayoutReady runs; layoutItems, layoutItemsAt, sleep, wake and the view
     * add/remove hooks use it without a null check, so they need onLayoutReady to have run first.
     */
    public PageLayoutHelper alignHelper;

    public PageMeta containerData;

    public CommonContainer(Context context) {
        super(context);
    }

    public CommonContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onLayoutReady() {
        super.onLayoutReady();

        // The helper must exist before applyLayoutType, which skips its call while alignHelper is
        // still null.
        alignHelper = createAlignHelper();
        applyLayoutType(getLayoutType());
    }

    public abstract PageLayoutHelper createAlignHelper();

    @Override
    public void layoutItems(HostActivity activity, Stack ignored, LayoutState state) {
        alignHelper.layoutItems(activity, ignored, state);
    }

    @Override
    public void layoutItemsAt(HostActivity activity, Stack ignored, int id, int fromIndex, LayoutState state) {
        alignHelper.layoutItemsAt(activity, ignored, id, fromIndex, state);
    }

    public abstract int getLayoutType();

    @Override
    public AlignHelper getAlignHelper() {
        return alignHelper;
    }

    @Override
    public int getSpanCount() {
        return 0;
    }

    /**
     * Each item is clamped and persisted by saveItemPosition before its metadata becomes grid
     * layout params for the add; the grid refreshes once after the loop, so an empty list only
     * triggers the refresh.
     */
    public void addItems(List<PageItemView> itemList) {
        for (PageItemView itemView : itemList) {
            saveItemPosition(itemView);

            GridContainer.GridLayoutParams layoutParams = ItemMetaHelper.toLayoutParams(itemView.getMetaData(), getGridHost());
            addChild(itemView.getView(), layoutParams);
        }
        refreshGrid();
    }

    //设为休眠状态
    @Override
    public void sleep() {
        // The helper sleeps first, then each PageItemView among the direct children is paused;
        // wake runs the same order with resume.
        alignHelper.sleep();

        ViewUtils.forEachChild(this, new Consumer() {
            public void consume(View view) {
                if (view instanceof PageItemView) {
                    ((PageItemView) view).pause();
                }
            }

            @Override
            public void accept(Object o) {
                consume((View) o);
            }
        });
    }

    public PageMeta getContainerData() {
        return containerData;
    }

    public void setContainerData(PageMeta containerData) {
        this.containerData = containerData;
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        // Drawn after super.dispatchDraw so the debug overlay sits on top of the children; DEBUG
        // is a compile-time false constant, so this branch stays off.
        if (DEBUG) {
            DebugDisplayFeature debugDisplayFeature = ServiceLocator.getInstance().getFeature(DebugDisplayFeature.class);
            debugDisplayFeature.drawDebugInfo(0, canvas, containerData);
        }
    }

    /**
     * Writes data.index as a row-major cell number and saves the metadata through MetaRepository.
     * Example: with 4 columns and 5 rows, a cell at (6, 2) clamps x to 3 and gives 4 * 2 + 3 = 11,
     * and a cell at (1, 7) clamps y to 4 and gives 17. Only the upper edges are clamped.
     */
    public final void saveItemPosition(PageItemView view) {
        int xCellCount = getGridCol();
        int yCellCount = getGridRow();
        PageMeta data = view.getMetaData();

        // clamp the cell into the grid before storing its row-major index
        Point itemIndex = ItemMetaHelper.toCellPoint(data, getGridHost());
        if (xCellCount <= itemIndex.x) {
            itemIndex.x = xCellCount - 1;
        }
        if (yCellCount <= itemIndex.y) {
            itemIndex.y = yCellCount - 1;
        }
        data.index = xCellCount * itemIndex.y + itemIndex.x;

        MetaRepository metaRepository = LauncherDatabase.getRepository(MetaRepository.class);
        metaRepository.update(data);
    }

    /**
     * 按子View的布局参数同步其meta数据
     * @param ignored 需要跳过同步更新的View
     */
    @Override
    public void syncItemsState(Stack ignored) {
        Logger.debug("extraUpdate", "syncItemsState ----- ");

        ItemStateSync.sync();

        int count = getChildCount();
        for (int index = 0; index < count; index++) {
            View child = getChildAt(index);
            // A null ignored stack skips nothing; views found in it keep their current metadata.
            if (ignored != null && ignored.contains(child)) continue;

            if (child instanceof PageItemView) {
                PageItemView item = (PageItemView) child;
                // Casts to GridLayoutParams, the type addItems gives items, and writes those
                // params back into the item's metadata.
                ItemMetaHelper.applyLayoutParams((GridContainer.GridLayoutParams) child.getLayoutParams(), item.getMetaData(), getGridHost());
                Logger.debug("extraUpdate", item.getMetaData().getLabel() + ": " + item.getMetaData().index);
            }
        }
        refreshGrid();
    }

    @Override
    public PageMeta getPageMeta() {
        return containerData;
    }

    @Override
    public void onGridChanged() {
        super.onGridChanged();

        // onGridChanged and applyLayoutType, unlike the other forwarders, read the helper into a
        // local and skip the call while it is missing.
        final AlignAware aware = alignHelper;
        if (aware != null) {
            aware.onGridChanged();
        }
    }

    @Override
    public void applyLayoutType(int type) {
        final AlignAware aware = alignHelper;
        if (aware != null) {
            aware.applyLayoutType(type);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Only PageItemView children are reported, and the helper has to exist by the time such a
        // child is added.
        if (child instanceof PageItemView) {
            alignHelper.onItemAdded((PageItemView) child);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        if (child instanceof PageItemView) {
            alignHelper.onItemRemoved((PageItemView) child);
        }
    }

    @Override
    public void wake() {
        alignHelper.wake();

        ViewUtils.forEachChild(this, new Consumer() {
            public void consume(View view) {
                if (view instanceof PageItemView) {
                    ((PageItemView) view).resume();
                }
            }

            @Override
            public void accept(Object o) {
                consume((View) o);
            }
        });
    }
}
