/*
 * Shows a scrollable grid of app entries in a RecyclerView that sits below an optional helper bar,
 * and lets the user launch, reorder, remove and add apps. The shared ItemList feeds the BlurInfo
 * adapter, and the adapter reports clicks, drags and deletes back through the listener interfaces
 * this class implements. syncApps asks AppSyncManager for the saved row count times the column
 * count, passing the collected app keys, then hands the result to the adapter and resizes the list
 * from computeContentHeight. initData and loadData throw on the main thread, initList builds the
 * list, adapter and drag helper once, and postInit creates the helper bar that later methods use.
 * Edit mode adds the helper bar and an add entry, which changes the list height and the maximum
 * scroll.
 */
package com.lanravik.launcher.dna.style.type.alphabetical.view;

import contract.PageView;
import data.PageStore;

import screen.ScreenMetrics;
import user.UserHandles;
import callback.ActionCallback;
import card.Card;
import selector.IMultiAppLoader;
import selector.ItemOperator;
import azlist.AzEntry;
import util.BitmapUtils;
import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import util.DeviceFeatures;
import util.EventLogger;
import com.lanravik.core.utils.KeyboardUtils;
import util.LayoutUtils;
import util.ViewHitUtil;
import minimallist.ItemData;
import minimallist.ItemList;
import anim.Interpolators;
import com.lanravik.launcher.dna.user.AppSettings;
import librarystyle.AppLibraryStyle;
import searchhost.ListCallback;
import debug.DebugConfig;
import com.lanravik.core.utils.Logger;
import appicons.IconCache;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.icu.text.Collator;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.model.data.bean.BaseData;
import com.lanravik.launcher.dna.model.data.bean.LabelData;
import com.lanravik.launcher.dna.model.data.bean.MinimalHostData;
import com.lanravik.launcher.dna.style.base.i.AppHostType;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.base.ui.CommonBottomContainer;
import com.lanravik.launcher.dna.style.base.ui.multi.BaseMultiAppSelectorView;
import com.lanravik.launcher.dna.style.type.alphabetical.AlphabeticalOs;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.view.GlanceBoard;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.user.AppLibraryPrefs;
import com.lanravik.launcher.dna.user.UserSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import stores.AppActions;
import repository.AppSyncManager;

public class MinimalHost extends GlanceBoard implements BlurInfo.ItemListener, BlurInfo.DragCallback,
        BlurInfo.StateListener,
        ValueAnimator.AnimatorUpdateListener,
        ListCallback, PageView {

    /**
     * Assigned by setHeaderOffset; setListY and getMaxScrollY both add it to their results.
     */
    public float topOffset;   // base Y of the helper view and the list
    public RecyclerView minimalList;
    public MinimalListHelperView listHelperView;
    public ItemList itemList;
    public BlurInfo adapter;
    public GridLayoutManager gridManager;
    public AppLibraryStyle libraryStyle;
    public ItemTouchHelper dragHelper;
    /**
     * Negative offset taken from the screen width times the scroll ratio; it is both the lowest
     * scroll position and the position snapToTop returns to. Example: width 1080 and ratio 0.25
     * give -270.
     */
    public int minScroll;
    /**
     * setHeaderOffset compares the new value with this one to decide whether the list has to move
     * or animate.
     */
    public int headerOffset;   // helper height the list is currently offset by
    /**
     * Created on the first change of headerOffset and reused after that, so later changes cancel
     * and restart one animator.
     */
    public ValueAnimator offsetAnimator;
    /**
     * Added to the maximum scroll; it is the negative navigation bar height plus the larger of
     * inset 4 and 20dp.
     */
    public int bottomPad;
    /**
     * Weak reference to the bottom container holding the multi-app selector; it may be cleared, so
     * showMultiAppSelector rebuilds the container whenever get() returns null.
     */
    public WeakReference containerRef;

    /**
     * Set while a MenuPopWindow is shown, so touches are not passed on
     */
    public boolean suppressTouch = false;

    public MinimalHost(Context context) {
        super(context);
    }

    /**
     * While the card menu is up, moves are swallowed so the page does not scroll underneath it.
     */
    @Override
    public void onTouchMove(MotionEvent ev) {
        if (suppressTouch) {
            return;
        }
        super.onTouchMove(ev);
    }

    /**
     * The first touch up after the menu opens, such as the lift that ends the long press, is
     * consumed and clears the flag instead of reaching super.
     */
    @Override
    public void onTouchUp(MotionEvent ev) {
        if (suppressTouch) {
            suppressTouch = false;
            return;
        }
        super.onTouchUp(ev);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        onSizeReady();
    }

    /**
     * Posted so the work runs after the current layout pass, when getWidth and getHeight hold the
     * new size. Bounds and item height are recomputed before fitTo, because the fit and the height
     * checks read them.
     */
    public void onSizeReady() {
        post(new Runnable() {
            @Override
            public void run() {
                updateScrollBounds();
                updateItemSize();
                libraryStyle.fitTo(getWidth(), getHeight(), new ActionCallback() {
                    @Override
                    public void onAction() {
                        // Integer division: with 4 saved rows and 5 columns, 20 or 22 items both
                        // give 4, so the list is only resized and refreshed; any other row count
                        // starts a new sync.
                        if (UserSettings.getInstance().getRowCount()
                                == itemList.getTotalCount() / getColumnCount()) {
                            updateListHeight();
                            adapter.refresh();
                        } else {
                            syncApps();
                        }
                    }
                });
                // After the jump to the top, a 200ms delay passes before the pending card is
                // refreshed and the header offset is reapplied with immediate false, which sets
                // the list offset to zero.
                snapToTop();
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshPendingCard();
                        setHeaderOffset(targetY, false);
                    }
                }, 200);
            }
        });
    }

    public void updateScrollBounds() {
        // Example: screen width 1080 and ratio 0.25 give (int) -270.
        minScroll = (int) (-ScreenMetrics.getInstance().getScreenWidth() * AppLibraryPrefs.getInstance().getScrollRatio());
        // Example: navigation bar 126px, inset 0 and 20dp of 60px give -126 + 60 = -66.
        bottomPad = -ScreenMetrics.getInstance().getNavBarHeight() + Math.max(ScreenMetrics.getInstance().getInset(4),
                DensityUtils.dpToPx(20f));
    }

    /**
     * Queries the database synchronously, hence the thread check; it reads pageInfo, which
     * initData assigns, adds the cards to its core and then starts a sync.
     */
    @Override
    public void loadData() {
        if (LayoutUtils.isMainThread()) {
            throw new RuntimeException("--MinimalHost - loadData() need run on working thread");
        }
        pageInfo.core.addCardInfoList(DnaDatabase.getDatabase().metaDao().getCards(
                pageInfo.core.pageId,
                PageType.MINIMAL_HOST.type(),
                0, pageInfo.core.col));
        syncApps();
    }

    /**
     * The ItemList is created here, before initList hands it to the adapter. The item height needs
     * the measured parent, so it is computed once layout is done.
     */
    @Override
    public void preInit() {
        super.preInit();
        itemList = new ItemList();
        updateScrollBounds();
        // After view layout, update item size
        EventLogger.runWhenLaidOut(this, new ActionCallback() {
            @Override
            public void onAction() {
                updateItemSize();
                refreshAdapter();
            }
        });
    }

    public void refreshAdapter() {
        adapter.refresh();
    }

    /** Back closes the card menu this host shows; true when one was showing. */
    public boolean handleBack() {
        if (menuWindow != null && menuWindow.isShowing()) {
            menuWindow.dismissImmediately();
            return true;
        }
        return false;
    }

    /**
     * Casts the parent to ViewGroup, so the host must be attached to a parent. Example with
     * sizeRatio 0.1: a 1080x2340 parent (portrait) gives 234, and a 2340x1080 parent (landscape)
     * gives 0.1 * 1710 = 171.
     */
    public void updateItemSize() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent.getWidth() < parent.getHeight()) {
            // portrait
            libraryStyle.itemHeight = (int) (libraryStyle.sizeRatio * parent.getHeight());
        } else {
            // landscape
            libraryStyle.itemHeight = (int) (libraryStyle.sizeRatio *
                    (parent.getHeight() + parent.getWidth()) / 2f);
        }
    }

    /**
     * Negative, so the page can scroll above its origin down to minScroll.
     */
    @Override
    public int getMinScrollY() {
        return minScroll;
    }

    @Override
    public void initData2() {
        super.initData2();
    }

    /**
     * Builds a default page core from the row and column counts stored for MINIMAL_HOST and saves
     * it through PageStore; it throws on the main thread like loadData.
     */
    @Override
    public void initData() {
        if (LayoutUtils.isMainThread()) {
            throw new RuntimeException("--MinimalHost - initData() need run on working thread");
        }
        pageInfo = new PageInfo(PageInfo.PageCore.getMinimalHostDefault(
                AppSettings.getInstance().getRowCount(PageType.MINIMAL_HOST),
                AppSettings.getInstance().getColumnCount(PageType.MINIMAL_HOST)), null);
        PageStore.get().saveCore(pageInfo.core, null);
    }

    /**
     * The null check makes repeat calls no-ops, so only one list, adapter and drag helper is ever
     * created. The style is read first because adjustItemSpacing, the adapter and the layout
     * manager all use it.
     */
    public final void initList() {
        if (minimalList != null) {
            return;
        }
        minimalList = new RecyclerView(getContext());
        libraryStyle = AppLibraryPrefs.getInstance().getStyle(AppHostType.TYPE_MINI_HOST);
        adjustItemSpacing();
        adapter = new BlurInfo(itemList, libraryStyle);
        adapter.setItemListener(this);
        adapter.setDragCallback(this);
        adapter.setStateListener(this);
        if (DebugConfig.DEBUG) {
            minimalList.setBackgroundColor(ColorUtil.getDefaultColor());
        }
        minimalList.setAdapter(adapter);
        updateLayoutManager();
        // The last adapter position gets no top or bottom offset; every other position, including
        // a single item at index 0, gets itemMargin on both sides.
        minimalList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {
                    outRect.bottom = outRect.top = libraryStyle.itemMargin;
                } else if (index == parent.getAdapter().getItemCount() - 1) {
                    outRect.top = 0;
                    outRect.bottom = 0;
                } else {
                    outRect.bottom = outRect.top = libraryStyle.itemMargin;
                }
            }
        });
        addViewDefault(minimalList);
        // ItemTouchHelper
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Swipe flags are 0, so items can only be dragged and onSwiped has nothing to
                // handle.
                final int dragFlags = ItemTouchHelper.Callback.makeMovementFlags(51, 0);
                return dragFlags;
            }

            @Override
            public boolean onMove(RecyclerView recyclerView,
                             RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                // A move is accepted only when the target lies inside the pinned region. Example:
                // with 6 pinned entries, dragging from 2 over 4 moves the item; dragging over 7
                // returns false and the item stays.
                int target_index = target.getAdapterPosition();
                if (target_index < itemList.getPinnedCount()) {
                    int from = source.getAdapterPosition();
                    fetchItemDetails(from, target_index);
                    fetchItemDetails(target_index, from);
                    adapter.moveItem(from, target_index);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        };
        dragHelper = new ItemTouchHelper(callback);
        dragHelper.attachToRecyclerView(minimalList);
    }

    /**
     * initList runs first so minimalList exists before anything positions it. The helper bar is
     * created here but not added, because showListHelper adds it. Once it is laid out it gets its
     * fixed height, is positioned through onTargetYChanged, and the style is refitted.
     */
    @Override
    public void postInit() {
        super.postInit();
        setWillNotDraw(false);
        initList();

        listHelperView = new MinimalListHelperView(getContext());
        // Size the helper view once it is laid out
        EventLogger.runWhenLaidOut(listHelperView, new ActionCallback() {
            @Override
            public void onAction() {
                FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) listHelperView.getLayoutParams();
                lp.height = DensityUtils.getDimen(R.dimen.minimal_list_helper_h);
                listHelperView.setLayoutParams(lp);
                onTargetYChanged(targetY);
                libraryStyle.fitTo(getWidth(), getHeight(),
                        new ActionCallback() {
                            @Override
                            public void onAction() {
                                adapter.refresh();
                            }
                        });
            }
        });
        if (DebugConfig.DEBUG) {
            listHelperView.setBackgroundColor(ColorUtil.getDefaultColor());
        }
        // Clicks on the bar reach onClick, which opens the multi-app selector.
        listHelperView.setOnClickListener(this);
        setEditBtnVisibility(View.GONE);
        snapToTop();
    }

    /**
     * Rebuilt on each style change so the new span counts apply. spanCounts[0] is the total span;
     * type-2 entries take spanCounts[2] in portrait or spanCounts[3] in landscape, and all other
     * entries take spanCounts[1]. Example: total 12 and 3 per app item gives 4 apps per row.
     */
    public final void updateLayoutManager() {
        gridManager = new GridLayoutManager(getContext(), libraryStyle.spanCounts[0]);
        gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (itemList.get(position).type == 2) {
                    // app item
                    if (getWidth() < getHeight()) {
                        return libraryStyle.spanCounts[2];
                    } else {
                        return libraryStyle.spanCounts[3];
                    }
                }
                return libraryStyle.spanCounts[1];
            }
        });
        minimalList.setLayoutManager(gridManager);
    }

    /**
     * Spacing is adjusted before the adapter receives the style; the layout manager and item
     * height are rebuilt, the style is fitted without a callback, and then a sync reloads the
     * apps.
     */
    public void updateStyle(AppLibraryStyle appLibraryStyle) {
        Logger.debug("APP_DRAWER", "updateLibStyle() minimal appLibraryStyle : " + appLibraryStyle.id);
        libraryStyle = appLibraryStyle;
        adjustItemSpacing();
        adapter.updateStyle(appLibraryStyle);
        updateLayoutManager();
        updateItemSize();
        appLibraryStyle.fitTo(getWidth(), getHeight(), null);
        syncApps();
    }

    /**
     * Reads the app key at position, which must hold ItemData, and passes it to
     * AppActions.fetchItem with a callback that overrides nothing.
     */
    public final void fetchItemDetails(int position, int target) {
        ItemData itemData = (ItemData) itemList.get(position).data;
        AppActions.getInstance().fetchItem(itemData.getData().appKey, new AppActions.ItemCallback() {
        });
    }

    /**
     * The helper height counts only when immediate is true and the bar is attached; in that case
     * the bar also moves to offset + 10dp. Otherwise v stays 0. On the first change the list jumps
     * straight to v; later changes animate from the old headerOffset over 500ms. Example: bar
     * height 150 and headerOffset 0 make the list slide 150px down.
     */
    public final void setHeaderOffset(float offset, boolean immediate) {
        topOffset = offset;
        int v = 0;
        if (listHelperView != null) {
            if (!immediate || listHelperView.getParent() == null) {
            } else {
                listHelperView.setY(offset + DensityUtils.dpToPx(10f));
                v = listHelperView.getHeight();
            }
        }
        if (minimalList != null) {
            if (headerOffset == v) {
                setListY(v);
            } else {
                if (offsetAnimator == null) {
                    offsetAnimator = ValueAnimator.ofInt(headerOffset, v);
                    offsetAnimator.addUpdateListener(this);
                    offsetAnimator.setDuration(500);
                    offsetAnimator.setInterpolator(Interpolators.decelerate);
                    setListY(v);
                } else {
                    offsetAnimator.cancel();
                    offsetAnimator.setIntValues(headerOffset, v);
                    offsetAnimator.start();
                }
                headerOffset = v;
            }
        }
    }

    // Place the list below the helper view
    public final void setListY(int offset) {
        // Example: topOffset 200, 10dp of 30px and offset 150 place the list at y 380.
        minimalList.setY(topOffset + DensityUtils.dpToPx(10f) + offset);
    }

    /**
     * Collects the app key of every type-2 entry that forEach visits. syncApps and the selector's
     * loader both pass this list on.
     */
    public final List getPinnedAppKeys() {
        final List keys = new ArrayList();
        itemList.forEach(new ItemList.ItemVisitor() {
            @Override
            public boolean visit(int index, AzEntry item) {
                if (item.type == 2) {
                    ItemData itemData = (ItemData) item.data;
                    keys.add(itemData.getData().appKey);
                }
                return false;
            }
        });
        return keys;
    }

    @Override
    public boolean shouldIgnoreTouch() {
        return false;
    }

    /**
     * A non-zero fixed height is used as is; otherwise the card spans spanY of the page's row
     * slices. Example: height 2000, 5 rows, spanY 2 and top 100 give 100 + 800 = 900.
     */
    @Override
    public float computeCardBottom(Card card, int top) {
        return top + (card.getFixedHeight() == 0
                ? getHeight() * 1.0F / pageInfo.core.row * card.getMetaInfo().spanY
                : card.getFixedHeight());
    }

    @Override
    public void onTargetYChanged(float targetY) {
        super.onTargetYChanged(targetY);
        // Uses immediate true, so the bar follows targetY and the list moves to make room for it.
        setHeaderOffset(targetY, true);
    }

    @Override
    public void onItemDrop(View ownView, int num) {
        // Passes the whole list, the enclosing OS view and num to EventLogger to record the new
        // order.
        EventLogger.reorderItem(itemList,
                EventLogger.findBaseOs(this),
                num);
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignore clicks while editing
        if (AppSettings.getInstance().isEditing()) {
            return;
        }
        ItemData itemData = (ItemData) itemList.get(position).data;
        BaseData app = itemData.getData();
        // createRelative appends the activity to the package when the class name starts with a
        // dot, and the stored user selects the profile the app starts under.
        KeyboardUtils.launchApp(view,
                ComponentName.createRelative(app.pkg, app.activity),
                UserHandles.getInstance().getUserHandle(app.user));
    }

    @Override
    public void onItemLongClick(View view, int position) {
        // Ignore long clicks while editing
        if (AppSettings.getInstance().isEditing()) {
            return;
        }
        ItemData itemHolder = (ItemData) itemList.get(position).data;
        // Entries with a button layout use the cached icon; entries without one capture the card
        // icon view as a bitmap. The chosen view is hidden while the menu shows it lifted.
        View appView = view.findViewById(R.id.adapter_btn_layout);
        Bitmap image;
        if (appView == null) {
            appView = view.findViewById(R.id.adapter_card_icon);
            image = BitmapUtils.captureView(appView);
        } else {
            image = IconCache.getInstance().getIcon(itemHolder.getData().appKey);
        }
        appView.setVisibility(View.INVISIBLE);
        View finalAppView = appView;
        AlphabeticalOs os = (AlphabeticalOs) EventLogger.findBaseOs(this);
        LabelData appData = itemHolder.getData();
        ActionCallback deleteAction = null;
        // Delete is offered only for pinned positions. Example: with 4 pinned, position 3 gets the
        // delete action and position 4 gets none.
        if (position < itemList.getPinnedCount()) {
            deleteAction = new ActionCallback() {
                @Override
                public void onAction() {
                    onItemDelete(minimalList.getChildViewHolder(view));
                }
            };
        }
        EventLogger.showMenu(os, appView, image,
                appData, os,
                deleteAction, new ActionCallback() {
                    @Override
                    public void onAction() {
                        adapter.select(position);
                    }
                })
                .setIListener(new MenuPopWindow.MenuListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onOutsideClick() {

                    }

                    @Override
                    public void onEnd() {
                        // Ending the menu restores both the touch handling and the hidden icon
                        // view.
                        suppressTouch = false;
                        finalAppView.setVisibility(View.VISIBLE);
                    }
                });
        // Set after the menu is shown, so touches from here on are swallowed until onEnd or the
        // next touch up.
        suppressTouch = true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder holder) {
        dragHelper.startDrag(holder);
    }

    @Override
    public void onItemDelete(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A negative position means the holder is no longer bound to an adapter item, so there is
        // nothing to remove.
        if (position < 0) {
            return;
        }
        AzEntry entry = itemList.get(position);
        ItemData itemData = (ItemData) entry.data;
        itemList.remove(entry);
        adapter.removeAt(position);
        CommonBottomContainer container = (containerRef != null) ?
                (CommonBottomContainer) containerRef.get() : null;
        // The removed app is handed back to the selector only while its container is still alive.
        if (container != null) {
            BaseMultiAppSelectorView multiView = (BaseMultiAppSelectorView) container.getContentView();
            multiView.addApps(new ArrayList<LabelData>() {
                {
                    add(itemData.getData());
                }
            });
        }
        // The key goes to AppActions.uninstallApp, and the list is resynced once that reports
        // back.
        AppActions.getInstance().uninstallApp(itemData.getData().appKey,
                new ActionCallback() {
                    @Override
                    public void onAction() {
                        syncApps();
                    }
                });
    }

    public RecyclerView getMinimalList() {
        return minimalList;
    }

    @Override
    public int getMaxScrollY() {
        // Content height plus topOffset and bottomPad, plus one item height while editing, but
        // never below minScroll. Example: topOffset 200, content 1200 and bottomPad -66 outside
        // edit mode give 1334.
        return Math.max(minScroll,
                (int) (topOffset + (libraryStyle == null ? 0 : computeContentHeight()) + bottomPad +
                        (AppSettings.getInstance().isEditing() ? libraryStyle.itemHeight : 0)));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration here and unregistration on detach keep this host with AppSyncManager only
        // while it is in a window.
        AppSyncManager.getInstance().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppSyncManager.getInstance().unregister(this);
    }

    public final void syncApps() {
        // Does nothing while sync is off. Otherwise it requests rows times columns apps, e.g. 4 *
        // 5 = 20, and only updates the adapter and height when the callback reports shouldUpdate.
        if (!UserSettings.getInstance().isSyncEnabled()) {
            return;
        }
        AppSyncManager.getInstance().syncApps(UserSettings.getInstance().getRowCount() *
                        getColumnCount(), true,
                getPinnedAppKeys(), new AppSyncManager.AppSyncCallback() {
                    @Override
                    public void onSyncCompleted(boolean shouldUpdate, List apps) {
                        if (shouldUpdate) {
                            adapter.onCardsUpdated(apps);
                            updateListHeight();
                        }
                    }
                });
    }

    /**
     * Each row costs itemHeight plus a margin above and below. While editing, rows are counted
     * from the pinned entries plus one plus the saved row count; otherwise from all entries.
     * Example: 3 rows, itemHeight 200 and margin 10 give 660.
     */
    public final int computeContentHeight() {
        if (AppSettings.getInstance().isEditing()) {
            int rowCount1 = LayoutUtils.calcRows(itemList.getPinnedCount(), getColumnCount()) + 1
                    + getSavedRowCount();
            return rowCount1 * (libraryStyle.itemHeight + 2 * libraryStyle.itemMargin) + getExtraTopPadding();
        } else {
            int rowCount2 = LayoutUtils.calcRows(itemList.getCount(), getColumnCount());
            return rowCount2 * (libraryStyle.itemHeight + 2 * libraryStyle.itemMargin) + getExtraTopPadding();
        }
    }

    public final int getSavedRowCount() {
        return UserSettings.getInstance().getRowCount();
    }

    public final int getColumnCount() {
        // Passes true in portrait, so the style can return a different count per orientation.
        return libraryStyle.getColumnCount(getWidth() < getHeight());
    }

    public final int getExtraTopPadding() {
        if (AppSettings.getInstance().isEditing()) {
            // Can be negative when the item height is larger than the dimension. Example: 300 -
            // 200 = 100.
            return DensityUtils.getDimen(R.dimen.minimal_editing_extra_height) - libraryStyle.itemHeight;
        }
        return 0;
    }

    public void snapToTop() {
        if (getScrollY() == minScroll) {
            return;
        }
        // The running scroll is stopped first so it cannot overwrite the jump.
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        scrollTo(0, minScroll);
    }

    public boolean smoothSnapToTop() {
        if (getScrollY() == minScroll) {
            return false;
        }
        if (!scroller.isFinished()) {
            scroller.forceFinished(true);
        }
        // Scrolls over 350ms from the current position to minScroll; it returns false only when
        // already at the top.
        scroller.startScroll(0, getScrollY(), 0, minScroll - getScrollY(), 350);
        invalidate();
        return true;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        int v = (int) animation.getAnimatedValue();
        // Only the header animator moves the list; the cast holds because it is built with int
        // values.
        if (animation == offsetAnimator) {
            setListY(v);
        }
    }

    public final void updateListHeight() {
        // Requires FrameLayout params on the list; it is called after every change to the entry
        // count or edit mode.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) minimalList.getLayoutParams();
        lp.height = computeContentHeight();
        minimalList.setLayoutParams(lp);
    }

    public void addAppsToList(List<LabelData> apps) {
        addAppsToList(true, apps);
    }

    /**
     * Ranks continue after the current pinned count. Example: with 3 pinned, two new apps get
     * ranks 3 and 4. Every app is added to itemList and flagged before one refresh, one height
     * update and one saved order.
     */
    public void addAppsToList(boolean editable, List<LabelData> apps) {
        final List<MinimalHostData> arrData = new ArrayList<>();
        final List<AzEntry> azEntries = new ArrayList<>();
        int pinnedCount = itemList.getPinnedCount();
        for (LabelData appData : apps) {
            MinimalHostData dsData = new MinimalHostData();
            dsData.appKey = appData.appKey;
            dsData.rank = pinnedCount++;
            arrData.add(dsData);
            AzEntry item = itemList.add(appData);
            ((ItemData) item.data).editable = editable;
            azEntries.add(item);
        }
        adapter.refresh();
        updateListHeight();
        AppActions.getInstance().saveOrder(arrData, new AppActions.SaveCallback() {
            @Override
            public void onCompleted(List arr) {

            }
        });
    }

    public void showMultiAppSelector() {
        CommonBottomContainer container;
        // Reuses the container while the weak reference still holds it; otherwise a new selector
        // and container are built.
        if (containerRef == null || containerRef.get() == null) {
            BaseMultiAppSelectorView selector = new BaseMultiAppSelectorView(getContext());
            selector.setBatchOprTitle(getContext().getString(R.string.menu_manage));
            selector.setIMultiAppLoader(new IMultiAppLoader() {
                @Override
                public List loadApps(String pkg) {
                    // The loader ignores pkg and queries recent results for the collected app
                    // keys.
                    return DnaDatabase.getDatabase().recentResultDao()
                            .getRecentResults(getPinnedAppKeys());
                }
            });
            selector.setonItemOperator(new ItemOperator<LabelData>() {
                @Override
                public void onItemOperate(int pos, LabelData data, int num) {

                }

                @Override
                public void onItemCleared(int pos) {

                }

                @Override
                public void onBatchOperate(Set<LabelData> selected) {
                    // An empty selection only shows a toast. Otherwise the selection is sorted by
                    // label with the locale's collator before it is added to the list.
                    if (selected.isEmpty()) {
                        Logger.toast(R.string.menu_non_selected);
                        return;
                    }
                    final List arrData = new ArrayList<>(selected);
                    selector.replaceApps(arrData);
                    arrData.sort(new Comparator<LabelData>() {
                        @Override
                        public int compare(LabelData label, LabelData label2) {
                            Collator compare = Collator.getInstance(DeviceFeatures.getLocale());
                            return compare.compare(label.label, label2.label);
                        }
                    });
                    addAppsToList(arrData);
                }
            });
            container = new CommonBottomContainer(getContext());
            // The selector is 90% of the screen width, e.g. 972px on a 1080px screen, and the
            // container may close only while the selector's first item is visible.
            container.addCustomView(selector, (int) (0.9f * ScreenMetrics.getInstance().getScreenWidth()),
                    new CommonBottomContainer.CanCloseCheck() {
                        @Override
                        public boolean canClose() {
                            return selector.isFirstItemVisible();
                        }
                    });
            containerRef = new WeakReference(container);
        } else {
            container = (CommonBottomContainer) containerRef.get();
        }
        // show is skipped while the container is already attached, so repeated clicks do not add
        // it twice.
        if (container.getParent() == null) {
            container.show(EventLogger.findBaseOs(this));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == listHelperView) {
            showMultiAppSelector();
        }
    }

    /**
     * Fades and shrinks the bar over 500ms and removes it at the end; the listener is cleared
     * first so a later animate() call does not run the removal again. The list then moves with
     * immediate false, which drops the bar's offset, loses its bounds background and leaves edit
     * state.
     */
    public void hideListHelper() {
        if (listHelperView != null) {
            listHelperView.animate().cancel();
            listHelperView.animate().alpha(0f).scaleX(0f).scaleY(0f)
                    .setDuration(500)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            listHelperView.animate().setListener(null);
                            super.onAnimationEnd(animation);
                            removeViewSafe(listHelperView);
                        }
                    })
                    .setInterpolator(Interpolators.STANDARD).start();
        }
        setHeaderOffset(targetY, false);
        minimalList.setBackground(null);
        itemList.getItems().clear();
        updateListHeight();
        setAllEditable(false);
    }

    /**
     * Mirrors hideListHelper: the bar is added transparent at its fixed height and grows to full
     * size over 500ms, onTargetYChanged moves the list below it, and the add entry is appended
     * before the height update and the switch to editable.
     */
    public void showListHelper() {
        listHelperView.animate().cancel();
        listHelperView.setAlpha(0);
        ViewHitUtil.setAlphaOf(0, listHelperView);
        addChild(listHelperView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        DensityUtils.getDimen(R.dimen.minimal_list_helper_h)));
        listHelperView.animate().alpha(1f).scaleX(1).scaleY(1).
                setDuration(500)
                .setInterpolator(Interpolators.STANDARD).start();
        onTargetYChanged(targetY);
        minimalList.setBackgroundResource(R.drawable.bg_bounds);
        itemList.getItems().add(itemList.getAddEntry());
        updateListHeight();
        setAllEditable(true);
    }

    /**
     * Empties the local list and asks AppActions to reset the stored apps; the callback does
     * nothing.
     */
    public void resetApps() {
        itemList.clear();
        AppActions.getInstance().resetApps(new AppActions.SaveCallback() {
            @Override
            public void onCompleted(List arr) {

            }
        });
    }

    public final void adjustItemSpacing() {
        // Styles other than 3 and 4 get a fixed 7dp spacing
        if (libraryStyle.id != 3 && libraryStyle.id != 4) {
            // The style object itself is changed, so this runs before the adapter and layout
            // manager read the margins.
            libraryStyle.marginEnd = libraryStyle.marginStart = DensityUtils.dpToPx(7f);
        }
    }

    @Override
    public void onSyncSettingsChanged(boolean isInitial, Boolean syncEnabled, Integer rowCount) {
        boolean toggleChanged = false;
        boolean rowChanged = false;
        if (!isInitial) {
            // Only go on when a value actually changed
            if (syncEnabled != null && (syncEnabled != UserSettings.getInstance().isSyncEnabled())) {
                toggleChanged = true;
            }
            if (rowCount != null && rowCount != UserSettings.getInstance().getRowCount()) {
                rowChanged = true;
            }
            if (!(toggleChanged || rowChanged)) {
                return;
            }
        }

        if (syncEnabled != null) {
            UserSettings.getInstance().setSyncEnabled(syncEnabled);
        }
        if (rowCount != null) {
            UserSettings.getInstance().setRowCount(rowCount);
        }
        // Debounce repeated changes
        removeCallbacks(syncRunnable);
        postDelayed(syncRunnable, 500);
    }

    /**
     * With sync on, it requests apps; with sync off, the adapter reloads and the list height is
     * recomputed.
     */
    public Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            if (UserSettings.getInstance().isSyncEnabled()) {
                syncApps();
            } else {
                adapter.reload();
                updateListHeight();
            }
        }
    };

    public void onNotificationPosted(boolean added, StatusBarNotification sbn) {
        // applyNotification returns the index of the affected entry; a negative index is ignored
        // by highlightItem.
        int index = itemList.applyNotification(added, sbn);
        highlightItem(index);
    }

    private void highlightItem(final int position) {
        if (position < 0) {
            return;
        }
        // Posted so the adapter selection runs on the UI thread.
        post(new Runnable() {
            @Override
            public void run() {
                adapter.select(position);
            }
        });
    }

    public boolean dirty = false;

    /**
     * Sets the flag on each type-2 entry that forEach visits, then refreshes the adapter so the
     * rows redraw with it.
     */
    public final void setAllEditable(final boolean editable) {
        itemList.forEach(new ItemList.ItemVisitor() {
            @Override
            public boolean visit(int index, AzEntry item) {
                if (item.type == 2) {
                    ((ItemData) item.data).editable = editable;
                }
                return false;
            }
        });
        adapter.refresh();
    }
}
