/*
 * Shows a menu made of an item view built from the popup data, placed over the anchor rectangle,
 * together with a panel of menu rows positioned around it. bindEvent stores the event and shows it
 * at once if the window is visible. onLayoutReady2 sizes the panel to 61.8% of the window width
 * and then replays the stored event, so the menu can also be built after the window has been
 * measured. showMenu clears the previous rows and item views, queues header items, a divider and
 * footer items, and places the panel from the anchor, the layout mode and an estimated height.
 * Item views are tracked in popupItems so the next menu or onDetach can remove them.
 */
package com.lanravik.adapter.ui.window.impl.menu;

import databinding.PopupBinding;

import windowing.WindowData;

import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import com.lanravik.adapter.ui.BubbleText;
import com.lanravik.adapter.ui.window.impl.base.FadeEffectWindow;
import com.lanravik.core.utils.ViewUtils;
import utils.HapticUtils;

import java.util.ArrayList;
import java.util.List;

import anim.Interpolators;

import menu.Bounds;
import event.ContainerCache;
import event.EventQueue;
import menu.HeightTracker;

import popup.PopupData;

import placement.PopupHelper;

import pageitem.PageItemView;

import log.Reporter;

import host.HostActivity;

import resource.R;

public class PopupWindow extends FadeEffectWindow {

    public PopupBinding binding;
    /**
     * Views added on top of this window for the current menu; they are removed before each new
     * menu and on detach.
     */
    public List<ContainerCache<PageItemView>> popupItems = new ArrayList<>();
    /**
     * Last event given to bindEvent, kept so onLayoutReady2 can show it once the window has been
     * measured.
     */
    public WindowData pendingEvent;

    public PopupWindow(HostActivity host, boolean isUserWindow) {
        super(host, isUserWindow);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        binding = PopupBinding.inflate(LayoutInflater.from(getContext()), this);
        Drawable background = getResources().getDrawable(R.drawable.menu_view_50p_bg);
        binding.popupView.setBackground(background);
    }

    @Override
    public int getWindowType() {
        return 4;
    }

    @Override
    public void onEvent(WindowData event) {
        // Every event is treated as PopupData; the event type is not checked.
        PopupData popupData = (PopupData) event.data;
        showMenu(popupData);
    }

    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public boolean isOpaque() {
        return true;
    }

    @Override
    public int getAnchor() {
        return 0;
    }

    @Override
    public int getMode() {
        return 1;
    }

    @Override
    public float computeProgress(int x, int y) {
        return 1F;
    }

    /**
     * @param event 窗口事件数据
     */
    @Override
    public void bindEvent(WindowData event) {
        super.bindEvent(event);
        pendingEvent = event;
        if (isVisible()) {
            // If the window is not yet visible, the event waits in pendingEvent until
            // onLayoutReady2 replays it.
            onEvent(event);
        }
    }

    @Override
    public void onProgressChanged(float progress) {

    }

    @Override
    public int getMaxItems() {
        return 99;
    }

    public final void showMenu(PopupData data) {
        HapticUtils.vibrate(50L, 50);
        // Animates progress from 0 to 1, which applyProgress turns into the root view's alpha.
        animateProgress(0F, 1F, null);
        // Clears rows and item copies from the previous menu before new ones are added.
        binding.container.removeAllViews();
        for (ContainerCache<PageItemView> cache : popupItems) {
            PageItemView oldView = cache == null ? null : cache.get();
            if (oldView != null) {
                removeView(oldView.getView());
            }
        }
        popupItems.clear();

        // Only type 0 builds a menu; any other type is reported and leaves the window empty after
        // the clearing above.
        if (data.type == 0) {
            PopupHelper helper = new PopupHelper(host);
            PageItemView itemView = helper.createItemView(data);
            if (itemView == null) {
                Reporter.report("launcherItem is null");
                return;
            }

            // The item view is laid out at the anchor point with the anchor rectangle's size, then
            // scaled by the inverse of BubbleText.ICON_SCALE over 450 ms.
            AbsoluteLayout.LayoutParams params = new AbsoluteLayout.LayoutParams(data.anchorRect.width(), data.anchorRect.height(), data.anchor.x, data.anchor.y);
            addView(itemView.getView(), params);

            float scaleValue = 1F / BubbleText.ICON_SCALE;
            itemView.getView().animate().scaleX(scaleValue).scaleY(scaleValue)
                    .setDuration(450L)
                    .setInterpolator(Interpolators.FADE)
                    .start();

            // 保存itemView信息
            popupItems.add(new ContainerCache<>(itemView));

            int menuItemHeight = getContext().getResources().getDimensionPixelSize(R.dimen.menu_item_height);

            Bounds bound = new Bounds(getWidth(), getHeight());

            // #1 计算布局模式
            int layoutMode = helper.computeLayoutMode(data.anchor, data.anchorRect, bound);

            // #2 创建UI元素
            MenuViewFactory viewFactory = new MenuViewFactory(getContext());

            // #3 元素插入队列
            EventQueue queue = new EventQueue();
            queue.addAll(helper.createHeaderItems(data));

            // 高度背包
            HeightTracker tracker = new HeightTracker();
            // The queue holds only header items at this point, so a divider (type 1) separates
            // headers from footers only when there are headers.
            if (!queue.isEmpty()) {
                queue.add(new MenuItem.Holder().withType(1));
            }

            queue.addAll(helper.createFooterItems(data));

            // Turns each queued holder into a panel child: type 0 adds a full-width row of
            // menu_item_height, and type 1 adds a divider and records how its height differs from
            // a row.
            EventQueue.EventFilter<MenuItem.Holder> filter = new EventQueue.EventFilter<MenuItem.Holder>() {
                @Override
                public boolean filter(MenuItem.Holder holder) {
                    MenuItem item = holder.getItem();
                    switch (item.type) {
                        case 0: {
                            View menuItem = viewFactory.createView(false, false, item);
                            ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, menuItemHeight);
                            binding.container.addView(menuItem, params1);
                            break;
                        }
                        case 1: {
                            int dividerHeight = getResources().getDimensionPixelSize(R.dimen.menu_item_divider);
                            View divider = new View(getContext());
                            divider.setBackgroundColor(getResources().getColor(R.color.menu_background_divider, null));

                            ViewGroup.MarginLayoutParams params1 = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
                            binding.container.addView(divider, params1);

                            // Records the divider's difference from a row, e.g. 1 − 48 = −47 px,
                            // so the height estimate can count the divider at its real height.
                            tracker.add(dividerHeight - menuItemHeight);
                            break;
                        }
                    }
                    return false;
                }
            };

            if (layoutMode != 1 && layoutMode != 0) {
                queue.addLast(filter);
            } else {
                queue.addFirst(filter);
            }

            // #5 根据Item数量确定背板高度
            int queueSize = queue.size();
            // Estimated panel height is one row per queued entry plus the tracked divider
            // corrections, e.g. 5 entries of 48 px and one −47 correction give 193 px.
            int estimateHeight = queueSize * menuItemHeight + tracker.getTotal();

            // #6 根据锚点位置和Item个数，计算要显示所有条目的背板坐标
            Point position = helper.computePosition(layoutMode, data.anchor, data.anchorRect, estimateHeight, bound);
            binding.popupView.setX(position.x);
            binding.popupView.setY(position.y + helper.computeOffsetY(data, itemView));
        } else {
            Reporter.report("has none implements");
        }
    }

    @Override
    public void onLayoutReady2() {
        super.onLayoutReady2();
        ViewGroup.LayoutParams params = binding.popupView.getLayoutParams();
        // The panel takes 0.618 of the window width, e.g. 667 px in a 1080 px window, and its
        // height follows its content.
        params.width = (int) (getWidth() * 0.618F);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.popupView.setLayoutParams(params);
        // Replays the event stored by bindEvent now that the window has a size to place the menu
        // in.
        onEvent(pendingEvent);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Same cleanup as in showMenu, so item views added on top of the window do not stay after
        // detach.
        popupItems.stream().iterator().forEachRemaining((cache) -> {
            if (cache != null) {
                PageItemView itemView = cache.get();
                if (itemView != null) {
                    removeView(itemView.getView());
                }
            }
        });
        popupItems.clear();
    }

    @Override
    public void applyProgress(float progress, boolean isOpening) {
        // Progress drives both the display progress and the root alpha, so 0 is invisible and 1 is
        // fully shown.
        setDisplayProgress(progress);
        binding.getRoot().setAlpha(progress);
    }

}
