/*
 * Lets the user rearrange four page slots by dragging them. A touch on a slot lifts its content
 * into dragPage, which follows the finger, and the slot is stored as empty (type 0). While the
 * finger stays down, detectRunnable checks every 300 ms which slot lies under it and moves that
 * slot's content into the slot left empty, animated with returnPage. On release, finishDrag drops
 * the dragged type into the slot under the finger or a nearby one. If that slot is occupied, its
 * content is pushed to the nearest empty slot with swapPage, and showAllPages then reveals
 * everything. Type changes are written both to GestureManager and to the slot view, so stored and
 * shown types stay in step.
 */
package com.lanravik.launcher.setting.page;

import util.BitmapUtils;

import result.DelResult;

import callback.ActionCallback;

import anim.Interpolators;

import debug.DebugConfig;

import com.lanravik.core.utils.Logger;

import info.ModulePageInfos;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.style.base.BaseConstraintLayout;
import com.lanravik.launcher.dna.style.base.ui.BottomSelectorDialog;
import com.lanravik.launcher.dna.user.GestureManager;
import com.lanravik.launcher.setting.MenuItems;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Also serves as the OnModulePageListener for the slot views, opening the type menu and the preset
 * options and clearing a slot.
 */
public class PageManagerView extends BaseConstraintLayout implements ModulePageView.OnModulePageListener {

    /**
     * The five slot views from the layout. Only pageLeft, pageRight, pageCenter and pageBottom go
     * into pageViews, so pageTop takes no part in dragging or saved types here and only gets the
     * listener.
     */
    public ModulePageView pageTop, pageRight, pageBottom, pageLeft, pageCenter;
    /**
     * Overlay that follows the finger during a drag and shows the lifted type; its tag holds the
     * index of the slot currently left empty by the drag.
     */
    public ModulePageView dragPage;
    /**
     * Overlay that carries a page's content into a slot, both for the slot under the finger during
     * a drag and for the drop on release.
     */
    public ModulePageView returnPage;
    /**
     * Overlay that carries a displaced slot's content to the nearest empty slot when a drop lands
     * on an occupied slot.
     */
    public ModulePageView swapPage;

    // 各个控件的位置
    public RectF[] pageBounds;
    /**
     * Drag slots in a fixed order: 0 left, 1 right, 2 center, 3 bottom; pageBounds uses the same
     * indexes.
     */
    public ModulePageView[] pageViews;
    /**
     * Maps each slot view to its GestureManager key, which equals its index in pageViews; views
     * missing from the map are skipped when saving or clearing.
     */
    public HashMap<View, Integer> viewIndexes;

    /**
     * Latest touch position, stored by onTouchEvent and read by detectRunnable and finishDrag.
     */
    public float touchX, touchY;
    public float downX, downY;

    public Runnable detectRunnable;
    /**
     * Slot found under the finger on the previous check, reset to null on each ACTION_DOWN; the
     * next displaced page is moved into it.
     */
    public Integer hoverIndex;

    public PageManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the first slot whose bounds contain the point, or null when the point lies in none
     * of them, for example in a gap between slots.
     */
    public final Integer findPageIndexOf(float x, float y) {
        for (int i = 0; i < pageBounds.length; i++) {
            if (pageBounds[i].contains(x, y)) {
                return i;
            }
        }
        return null;
    }

    /**
     * Reads the type from the slot view's current info, not from GestureManager.
     */
    public final int getPageType(int key) {
        return pageViews[key].getModulePageInfo().type;
    }

    /**
     * 获取距离 x,y 最近的页面列表
     *
     * @param x   坐标
     * @param y   坐标
     * @param top 排除的页面下标，为空不排除
     * @return 页面列表
     */
    public final List<Integer> findNearestPagesExcluding(float x, float y, Integer top, boolean onlyType0) {
        List<DelResult<Integer, Double>> list = new ArrayList<>();
        List<Integer> result = new ArrayList<>();
        for (int i = 0; i < pageBounds.length; i++) {
            // Skips the excluded slot and, with onlyType0, every slot that is not empty, so the
            // list may hold fewer than four entries.
            if (top != null && top == i) continue;
            RectF rectF = pageBounds[i];
            if (onlyType0 && pageViews[i].getModulePageInfo().type != 0) continue;
            // Squared distance to the slot center; the square root is left out because it keeps
            // the order. E.g. center (100,100) and point (130,140) give 900 + 1600 = 2500.
            double delta = Math.pow(rectF.centerX() - x, 2) + Math.pow(rectF.centerY() - y, 2);
            list.add(new DelResult<>(i, delta));
        }
        // Orders slots nearest first by their squared distances.
        list.sort(new Comparator<DelResult<Integer, Double>>() {
            @Override
            public int compare(DelResult<Integer, Double> o1, DelResult<Integer, Double> o2) {
                return (int) (o1.second - o2.second);
            }
        });

        for (DelResult<Integer, Double> delResult : list) {
            result.add(delResult.first);
        }
        return result;
    }

    /**
     * 获取距离 x,y 最近的页面列表
     *
     * @param x 坐标
     * @param y 坐标
     * @return 页面列表
     */
    public final List<Integer> findNearestPages(float x, float y) {
        return findNearestPagesExcluding(x, y, null, false);
    }

    public final void hidePage(ModulePageView page) {
        page.setVisibility(View.GONE);
    }

    /**
     * Loads the stored type for the key passed as type (callers pass a slot index) and applies its
     * info to page. Returns true when that slot is not empty, and false for an empty slot or a
     * null key.
     */
    public final boolean applyPageType(ModulePageView page, Integer type) {
        if (type == null) return false;
        int pageType = GestureManager.getInstance().getPageType(type);
        page.setModulePageInfo(ModulePageInfos.forType(pageType));

        return pageType != 0;
    }

    /**
     * Animates returnPage from the last touch point into slot key.
     */
    public final void animateReturnTo(int key, ActionCallback actionCallback) {
        animatePageTo(returnPage, key, touchX, touchY, actionCallback);
    }

    /**
     * 展示所有页面
     */
    public final void showAllPages() {
        // Ends a drag by hiding both transfer overlays and then revealing each hidden slot. Empty
        // slots grow from scale 0 to 1 over 300 ms; others appear at once.
        returnPage.setVisibility(View.GONE);
        swapPage.setVisibility(View.GONE);
        for (ModulePageView modulePageView : pageViews) {
            if (modulePageView.getVisibility() == View.VISIBLE) continue;
            // 类型0 的页面从缩放 0 放大显示
            if (modulePageView.getModulePageInfo().type == 0) {
                BitmapUtils.setScale(modulePageView, 0.0F);
                modulePageView.animate().scaleY(1).scaleX(1).setDuration(300).setInterpolator(Interpolators.EASE).start();
                showPage(modulePageView);
            } else {
                showPage(modulePageView);
            }
        }
    }

    /**
     * Centers page on the point using dragPage's size, so it assumes the moved overlay is the same
     * size as dragPage.
     */
    public final void centerPageAt(ModulePageView page, float x, float y) {
        page.setX(x - dragPage.getWidth() / 2);
        page.setY(y - dragPage.getHeight() / 2);
    }

    public final void moveDragPage(float x, float y) {
        centerPageAt(dragPage, x, y);
    }

    /**
     * Places returnPage by its top-left corner, not by its center.
     */
    public final void moveReturnPage(float x, float y) {
        setPagePosition(returnPage, x, y);
    }

    // 将页面从 x,y 动画移动到指定的页面位置
    public final void animatePageTo(ModulePageView modulePageView, int key, float x, float y, ActionCallback actionCallback) {
        RectF bounds = pageBounds[key];

        centerPageAt(modulePageView, x, y); // 設置初始位置

        // The target slot's info is copied when the move starts, so callers must save the new type
        // into the slot first, as finishDrag and detectRunnable do.
        modulePageView.setModulePageInfo(pageViews[key].getModulePageInfo());
        // Stops any earlier move of this overlay before this one starts.
        modulePageView.animate().cancel();
        modulePageView.animate()
                .x(bounds.left)
                .y(bounds.top)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        // On arrival the overlay is hidden and the real slot is shown in its
                        // place, then the callback runs.
                        modulePageView.setVisibility(View.GONE);
                        showPage(pageViews[key]);
                        if (actionCallback != null) {
                            actionCallback.onAction();
                        }
                    }
                })
                .setInterpolator(Interpolators.EASE)
                .start();

        // 动画执行之前隐藏掉目标页面
        hidePage(pageViews[key]);
        // The overlay becomes visible only after its start position and content are set.
        modulePageView.setVisibility(View.VISIBLE);
    }

    public final void setDimensionRatio(View view, String ratio) {
        // Only works for children of a ConstraintLayout, since the params are cast to its
        // LayoutParams.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        layoutParams.dimensionRatio = ratio;
        view.setLayoutParams(layoutParams);
    }

    /**
     * Applies the same width:height ratio string to each given view.
     */
    public final void setTransitionNames(String ratio, View... views) {
        for (View view : views) {
            setDimensionRatio(view, ratio);
        }
    }

    public final void setPagePosition(ModulePageView modulePageView, float x, float y) {
        modulePageView.setX(x);
        modulePageView.setY(y);
    }

    // 展示页面
    public final void showPage(ModulePageView modulePageView) {
        modulePageView.setVisibility(View.VISIBLE);
    }

    /**
     * Persists type under the slot's key and shows its info. A view not in viewIndexes is left
     * unchanged, both stored and shown.
     */
    public final void savePageType(ModulePageView page, int type) {
        Integer key = viewIndexes.get(page);
        if (key == null) return;
        GestureManager.getInstance().setPageType(key, type);

        page.setModulePageInfo(ModulePageInfos.forType(type));
    }

    /**
     * Reloads every slot's shown info from the types stored in GestureManager; used at startup and
     * after a preset is applied.
     */
    public final void refreshPageTypes() {
        for (int i = 0; i < pageViews.length; i++) {
            Integer key = viewIndexes.get(pageViews[i]);
            if (key == null) continue;
            int pageType = GestureManager.getInstance().getPageType(key);
            pageViews[i].setModulePageInfo(ModulePageInfos.forType(pageType));
        }
    }

    /**
     * 拖拽结束
     */
    public final void finishDrag() {
        // Uses the last touch position, which onTouchEvent stores just before calling this.
        Integer index = findPageIndexOf(touchX, touchY);
        if (index == null) {
            // 松手时未命中页面，优先选取最近的空页面
            List<Integer> nearestPages = findNearestPages(touchX, touchY);
            // Of the two nearest slots the first empty one wins, and if neither is empty the
            // nearest is used. E.g. if the nearest is occupied and the second nearest is empty,
            // the second is chosen.
            if (getPageType(nearestPages.get(0)) == 0) {
                index = nearestPages.get(0);
            } else if (getPageType(nearestPages.get(1)) == 0) {
                index = nearestPages.get(1);
            } else {
                index = nearestPages.get(0);
            }
        }

        // Type the slot held before the drop.
        int prevType = pageViews[index].getModulePageInfo().type;
        if (prevType == 0) { // 类型=0的页面没有任何内容
            // 将 index 页面保存为 dragPage.info，并 returnPage 动画到该页面
            savePageType(pageViews[index], dragPage.getModulePageInfo().type);
            animateReturnTo(index, new ActionCallback() {
                @Override
                public void onAction() {
                    showAllPages();
                }
            });
        } else {
            // 类型!=0的页面有其他内容
            // 搜索 index 除外最近的空页面
            int nearIndex = findNearestPagesExcluding(pageBounds[index].centerX(),
                    pageBounds[index].centerY(), index, true).get(0);
            // 将其他页面替换为 prevType
            savePageType(pageViews[nearIndex], prevType);
            // Both types are saved before the animations start, because animatePageTo copies each
            // target slot's info when it begins.
            savePageType(pageViews[index], dragPage.getModulePageInfo().type);
            hidePage(pageViews[index]);

            // swapPage 从 index 页面中心动画到页面 nearIndex
            RectF rectF = pageBounds[index];
            // The swapPage move has an empty callback; only the returnPage move below triggers
            // showAllPages.
            animatePageTo(swapPage, nearIndex, rectF.left + rectF.width() / 2,
                    rectF.top + rectF.height() / 2, new ActionCallback() {
                        @Override
                        public void onAction() {
                        }
                    });
            // 将 returnPage 动画到页面 index ,完成后展示全部页面
            animateReturnTo(index, new ActionCallback() {
                @Override
                public void onAction() {
                    showAllPages();
                }
            });
        }
    }

    @Override
    public void preInit() {
        super.preInit();
        this.viewIndexes = new HashMap<>();
        this.detectRunnable = new Runnable() {
            @Override
            public void run() {
                // 检测 dragPage 当前命中的页面
                Integer index = findPageIndexOf(touchX, touchY);

                if (index == null) {
                    if (DebugConfig.DEBUG) Logger.debug("MODULE_PAGE", "定时检测，无结果");
                } else {
                    if (DebugConfig.DEBUG) Logger.debug("MODULE_PAGE", "定时检测，moduleIndex -> " + index);
                    // The tag holds the slot currently left empty, so a different slot under the
                    // finger must have its content moved out to make room.
                    if ((int) dragPage.getTag() != index) {
                        applyPageType(returnPage, index); // 将命中页面的类型应用到 returnPage

                        int fromIndex = index;
                        // The destination is the slot hovered on the previous check, or on the
                        // first check the drag's source slot. E.g. dragging from slot 0 onto slot
                        // 2 gives toIndex 0: slot 2's type is saved into slot 0, slot 2 becomes
                        // empty and the tag becomes 2.
                        int toIndex = hoverIndex == null ? (int) dragPage.getTag() : hoverIndex;

                        if (fromIndex != toIndex) {
                            RectF fromRect = pageBounds[fromIndex];
                            RectF toRect = pageBounds[toIndex];

                            // returnPage starts over the hovered slot, which is hidden and emptied
                            // while returnPage carries its content to toIndex.
                            moveReturnPage(fromRect.left, fromRect.top);
                            hidePage(pageViews[fromIndex]);
                            // The destination is saved first, so it reads the hovered slot's type
                            // before that slot is set to 0.
                            savePageType(pageViews[toIndex], pageViews[fromIndex].getModulePageInfo().type);
                            savePageType(pageViews[fromIndex], 0);
                            returnPage.animate()
                                    .cancel();
                            returnPage.animate()
                                    .x(toRect.left)
                                    .y(toRect.top)
                                    .setDuration(300)
                                    .setListener(new AnimatorListenerAdapter() {
                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            super.onAnimationEnd(animation);
                                            returnPage.setVisibility(View.GONE);
                                            showPage(pageViews[toIndex]);
                                        }
                                    })
                                    .setInterpolator(Interpolators.EASE)
                                    .start();

                            // The hovered slot is now the empty one.
                            dragPage.setTag(index);
                            returnPage.setVisibility(View.VISIBLE);
                        }
                    }
                    hoverIndex = index;
                }

                // Reschedules itself until ACTION_UP or ACTION_CANCEL removes it.
                postDelayed(this, 300);
            }
        };
    }

    @Override
    public void postInit() {

        // Runs once, just before the first draw when the view has its size, then removes itself.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);

                // 设置各页面的宽高比与本视图一致
                String layoutTransitionName = getWidth() + ":" + getHeight();
                setTransitionNames(layoutTransitionName, pageTop, pageRight, pageBottom, pageLeft, pageCenter, dragPage, returnPage, swapPage);

                refreshPageTypes(); // 初始化页面类型信息

                // 设置位置信息
                post(new Runnable() {
                    @Override
                    public void run() {
                        // Sized for the four slots in pageViews.
                        pageBounds = new RectF[4];
                        for (int i = 0; i < pageViews.length; i++) {
                            View v = pageViews[i];
                            RectF rectF = new RectF();
                            rectF.left = v.getLeft();
                            rectF.top = v.getTop();
                            rectF.right = v.getRight();
                            rectF.bottom = v.getBottom();
                            pageBounds[i] = rectF;
                        }
                    }
                });

                dragPage.setVisibility(GONE);
                returnPage.setVisibility(GONE);
                swapPage.setVisibility(GONE);
                // Returning false cancels the current draw pass.
                return false;
            }
        });

        // 设置页面监听
        pageTop.setOnModulePageListener(this);
        pageLeft.setOnModulePageListener(this);
        pageRight.setOnModulePageListener(this);
        pageCenter.setOnModulePageListener(this);
        pageBottom.setOnModulePageListener(this);
    }

    @Override
    public void initViews() {
        // Inflates the layout into this view; initData then finds the children by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_page_manager_parent, this);
    }

    @Override
    public void initData() {
        this.pageTop = findViewById(R.id.pageTop);
        this.pageRight = findViewById(R.id.pageRight);
        this.pageBottom = findViewById(R.id.pageBottom);
        this.pageLeft = findViewById(R.id.pageLeft);
        this.pageCenter = findViewById(R.id.pageCenter);
        this.dragPage = findViewById(R.id.dragPage);
        this.returnPage = findViewById(R.id.returnPage);
        this.swapPage = findViewById(R.id.swapPage);

        // This order fixes each slot's array index, and the map below must give the same numbers
        // as GestureManager keys.
        pageViews = new ModulePageView[]{pageLeft, pageRight, pageCenter, pageBottom};
        viewIndexes.put(pageLeft, 0);
        viewIndexes.put(pageRight, 1);
        viewIndexes.put(pageCenter, 2);
        viewIndexes.put(pageBottom, 3);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // Stored in fields so that detectRunnable and finishDrag see the latest position.
        float touchX = event.getX();
        float touchY = event.getY();

        this.touchX = touchX;
        this.touchY = touchY;

        if (action == MotionEvent.ACTION_DOWN) {
            this.hoverIndex = null;

            // Only a down on a slot starts a drag; a down elsewhere goes to the superclass.
            Integer index = findPageIndexOf(touchX, touchY);
            if (index != null) {
                if (DebugConfig.DEBUG) Logger.debug("MODULE_PAGE", "命中" + index);
                this.downX = touchX;
                this.downY = touchY;

                moveDragPage(touchX, touchY);

                dragPage.setVisibility(View.VISIBLE);
                // Loads the stored type before it is overwritten with 0 below, so dragPage shows
                // the lifted content.
                applyPageType(dragPage, index);
                hidePage(pageViews[index]);

                pageViews[index].setModulePageInfo(ModulePageInfos.empty()); // 原来位置的页面设置为空
                Integer key = viewIndexes.get(pageViews[index]);
                // Stored as empty at once, so the menus and finishDrag treat the source slot as
                // free.
                if (key != null) GestureManager.getInstance().setPageType(key, 0);
                // The tag marks the source slot as the one left empty.
                dragPage.setTag(index);

                // 按下持续的定时检查逻辑
                postDelayed(detectRunnable, 300);

                // Consuming the down event makes Android deliver the following move and up events
                // here.
                return true;
            }

        } else if (action == MotionEvent.ACTION_MOVE) { // 移动
            // 拖拽页面跟随手指移动
            moveDragPage(touchX, touchY);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // Stops the periodic check before the drop, so it cannot move pages during
            // finishDrag's animations.
            removeCallbacks(detectRunnable);

            dragPage.setVisibility(View.GONE);
            finishDrag();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void showPageOptions() {
        // Offers two presets; after one is applied in GestureManager, refreshPageTypes reloads the
        // slots from it.
        BottomSelectorDialog dialog = new BottomSelectorDialog(getContext());
        dialog.addOptions(new ArrayList() {{
            add(new MenuItems.MenuItemBuilder().icon(R.drawable.ic_setting).title(App.getContext().getString(R.string.page_page1_title)).clickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GestureManager.getInstance().applyFirstPreset();
                    refreshPageTypes();
                }
            }).build());
            add(new MenuItems.MenuItemBuilder().icon(R.drawable.svg_share).title(App.getContext().getString(R.string.page_page2_title)).clickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GestureManager.getInstance().applySecondPreset();
                    refreshPageTypes();
                }
            }).build());
        }});
        dialog.showWithSystemUi((ViewGroup) getRootView().findViewById(R.id.app), false);
    }

    @Override
    public void showPageMenu(ModulePageView modulePageView) {
        // Opens the type menu for one slot; PageMenuList offers only types that no slot uses yet.
        BottomSelectorDialog dialog = new BottomSelectorDialog(getContext());
        dialog.setTitle(R.string.SLP_SELECT_PAGE_TYPE);
        dialog.addOptions(new PageMenuList(this, modulePageView));
        dialog.showWithSystemUi((ViewGroup) getRootView().findViewById(R.id.app), false);
    }

    @Override
    public void onPageCleared(ModulePageView modulePageView) {
        // Marks the slot empty in both GestureManager and the view; views not in viewIndexes are
        // ignored.
        Integer key = viewIndexes.get(modulePageView);
        if (key == null) return;
        GestureManager.getInstance().setPageType(key, 0);
        modulePageView.setModulePageInfo(ModulePageInfos.empty());
    }
}
