/*
 * Shows a launcher dock along the bottom, left or right screen edge, with the app icons held in an
 * inner container as a chain of image items: each item is constrained to its neighbours' ids, and
 * the first and last items are constrained to the container's edges. initDockItems adds the items
 * one per post from AppDataManager's app list, and insertItem splices each one into the chain at a
 * drop coordinate. Items leave through an item's long-press menu or the onAppRemoved callback, and
 * each removal re-links the chain, updates AppDataManager's app list and stored dock records, and
 * lowers itemCount, which is broadcast in a DockSizeEvent. relayout and updateItemLayouts resize
 * the bar, its rounded background and the items after an orientation or item count change.
 */
package com.lanravik.launcher.base.ui;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Constraints;
import androidx.constraintlayout.widget.Guideline;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.base.data.AppDataManager;
import com.lanravik.launcher.base.data.AppInfo;
import com.lanravik.launcher.base.data.BasicAppInfo;
import com.lanravik.launcher.base.data.DockInfo;
import com.lanravik.launcher.base.event.AppDropEvent;
import com.lanravik.launcher.base.event.AppEvents;
import com.lanravik.core.utils.KeyboardUtils;
import com.lanravik.launcher.base.util.LabelUtils;
import util.DensityUtils;
import com.lanravik.launcher.base.util.ViewAnimator;
import com.lanravik.launcher.greendao.gen.DockInfoDao;
import com.lanravik.launcher.home.config.HomeLayoutConfig;
import com.lanravik.launcher.home.config.HomeLayoutMode;
import com.lanravik.launcher.home.config.Dimens;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import widget.bubble.dialog.BubbleDialog;

public class DockView extends ConstraintLayout implements AppDataManager.AppDataListener {
    /**
     * The one long-press menu for the whole dock. It lives on DockView, not on each item, so
     * opening, dismissing or clearing it from any item acts on the same object. It is set back to
     * null whenever dismissMenu, a shortcut entry or the remove entry closes it.
     */
    private MenusView menuView;

    /**
     * Holds only DockItem views. Several methods cast every child to DockItem, and its child count
     * is used as the number of icons in the dock.
     */
    private ConstraintLayout container;
    private View containerBg;
    /**
     * These guidelines bound the background across the dock. In a horizontal dock the top and
     * bottom guides frame it from above and below; on a side dock the single horizontal guide
     * marks its inner edge. updateGuidelines moves them whenever the item size changes.
     */
    private Guideline guideVerticalTop;
    private Guideline guideVerticalBtm;
    private Guideline guideHorizontal;
    /**
     * Empty spaces placed dockAnchorGap beyond the two ends of the container: left and right in a
     * horizontal dock, above and below on a side dock. The background stretches between them, so
     * it extends past the icons by that gap at each end.
     */
    private Space leftAnchor;
    private Space rightAnchor;

    /**
     * The item count reported in DockSizeEvent. insertItem raises it and both removal paths lower
     * it; it is kept separately from the container's child count.
     */
    private int itemCount = 0;
    /**
     * Counts the posted init runs that got past the wait for app initialization. It doubles as the
     * 1-based index of the next app to add and as the bound on how many runs happen.
     */
    int initAttempts;
    /**
     * Notified when initDockItems finishes. It is called without a null check, so
     * setOnInitializedListener must run before the init sequence completes.
     */
    OnDockInitializedListener initListener;
    /**
     * The color last passed to setDockBackgroundColor.
     */
    private int backgroundColor;

    /**
     * Every constructor goes through init, so the inflated dock starts fully transparent;
     * initDockItems fades it in once its items are in place.
     */
    public DockView(Context context) {
        super(context);
        init();
    }

    public DockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DockView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The AppDataManager subscription lasts only while the view is attached. onAppRemoved
     * therefore edits views that are on screen, and a detached dock is dropped from the manager's
     * listeners.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AppDataManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AppDataManager.getInstance().removeListener(this);
    }

    /**
     * Inflates the dock layout directly into this view and caches its parts. The layout methods
     * rewire these views' constraints, so the references must exist before any of them run.
     */
    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.dock, this);

        container = findViewById(R.id.container);
        containerBg = findViewById(R.id.container_bg);
        leftAnchor = findViewById(R.id.left_or_top_anchor);
        rightAnchor = findViewById(R.id.right_or_btm_anchor);
        guideVerticalTop = findViewById(R.id.guide_vertical_top);
        guideVerticalBtm = findViewById(R.id.guide_vertical_btm);
        guideHorizontal = findViewById(R.id.guide_horizontal);

        setAlpha(0);
    }

    public void setOnInitializedListener(OnDockInitializedListener listener) {
        initListener = listener;
    }

    // 为dock添加dockItem
    public void initDockItems() {
        // The list reference is read once here. Each posted run checks this same list object for
        // its size and for its next entry.
        final List<AppInfo> appInfos = AppDataManager.getInstance().getAppInfos();
        Log.d("init_dock", "initDockItem " + appInfos.size());
        // Runs on the UI thread; each run adds at most one item and reposts itself, so icons
        // appear one by one. Example with four apps where the second has no basicInfo: runs one to
        // four add three items. On the fifth run initAttempts is 5, above the size 4, so the dock
        // fades in even though only three children exist.
        this.post(new Runnable() {
            @Override
            public void run() {
                // Every run that reaches the items counts as an attempt; the one-second waits while
                // the app is still initializing do not.
                ++initAttempts;
                int childCount = container.getChildCount();
                Log.d("init_dock", "childCount : " + childCount);
                // The loop stops once every app has a view, or once the attempts pass the list
                // size; the second test ends it when entries without basicInfo leave the child
                // count short. An empty list fades in on the first run, since 0 children equal the
                // size 0.
                if (childCount == appInfos.size() || initAttempts > appInfos.size()) {
                    ViewAnimator.fadeIn(DockView.this);
                    Log.d("init_dock", "initDockItem VISIBLE ");
                    initListener.onDockInitialized();
                } else {
                    // While the app is still initializing, the run undoes its count and retries a
                    // second later, so waiting does not use up an app index.
                    if (App.getInstance().isInitializing()) { // recheck
                        --initAttempts;
                        DockView.this.postDelayed(this, 1000);
                        return;
                    }
                    // The attempt count is used as the next index, so items are added one per post
                    // in appInfos order and entries without basicInfo are skipped.
                    AppInfo info = appInfos.get(initAttempts - 1);
                    if (info.basicInfo != null) {
                        // Passes the far screen edge as the drop coordinate: the screen width for
                        // a horizontal dock, the height for a side dock. Every existing item
                        // starts before that edge, so insertItem links the new item after the last
                        // one and the chain keeps list order. addItem sets isFromId to true, so no
                        // dock records are written here.
                        DockView.this.addItem(new AppDropEvent(info,
                                HomeLayoutMode.isDockHorizontal() ? DensityUtils.getScreenWidth() : DensityUtils.getScreenHeight()));
                    }
                    // The 100 ms delay gives a layout pass time to place the new item before the
                    // next insertItem reads on-screen positions to find where to link.
                    DockView.this.postDelayed(this, 100);
                }
            }
        });
    }

    /**
     * Order matters. The background constraints point at the anchors and guidelines set just
     * before them, and updateGuidelines sizes from the current child count, so this belongs after
     * any orientation or item count change.
     */
    public void relayout() {
        updateSelfLayoutParams();
        updateContainerLayout();
        updateAnchorSpaces();
        updateGuidelines();
        updateBackgroundConstraints();
    }

    /**
     * Builds fresh parameters each time, so no constraint or margin from a previous orientation
     * survives. A left or right dock is dockSize wide, as tall as the parent and pushed down by
     * topSpacing. A bottom dock is as wide as the parent and dockSize tall.
     */
    private void updateSelfLayoutParams() {
        LayoutParams layoutParams = new Constraints.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (HomeLayoutMode.isDockLeft()) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.width = Dimens.dockSize;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = HomeLayoutConfig.topSpacing;
        } else if (HomeLayoutMode.isDockRight()) {
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.width = Dimens.dockSize;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.topMargin = HomeLayoutConfig.topSpacing;
        } else {
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = Dimens.dockSize;
        }

        // Bottom spacing applies in every orientation. Side spacing is added only when the dock
        // sits on that same side, so a bottom dock gets no side margin. The new parameters start
        // with zero margins, so += acts as a plain assignment here.
        layoutParams.bottomMargin = HomeLayoutConfig.isBottomSpacingEnabled() ? HomeLayoutConfig.bottomSpacing : 0;
        if (HomeLayoutConfig.getSideSpacing() != 0) {
            if (HomeLayoutConfig.isLeftSpacing() && HomeLayoutMode.isDockLeft()) {
                layoutParams.leftMargin += HomeLayoutConfig.getSideSpacing();
            } else if (HomeLayoutConfig.isRightSpacing() && HomeLayoutMode.isDockRight()) {
                layoutParams.rightMargin += HomeLayoutConfig.getSideSpacing();
            }

        }

        setLayoutParams(layoutParams);
    }

    /**
     * Centres the container across the dock. In a horizontal dock it wraps its items' width, spans
     * the height and is attached to both side edges. On a side dock it wraps their height, spans
     * the width and is attached to top and bottom. Constraints left over from the other
     * orientation are cleared with UNSET.
     */
    private void updateContainerLayout() {
        // update container size
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) container.getLayoutParams();
        if (HomeLayoutMode.isDockHorizontal()) {
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
        }

        container.setLayoutParams(layoutParams);

        // Limits the container's length along the dock to the screen length minus dockPadding at
        // each end. For example, a 1080 px wide screen with 24 px padding allows 1032 px of items.
        // The cross axis is left unbounded.
        if (HomeLayoutMode.isDockHorizontal()) {
            container.setMaxHeight(Integer.MAX_VALUE);
            container.setMaxWidth(DensityUtils.getScreenWidth() - Dimens.dockPadding * 2);
        } else {
            container.setMaxHeight(DensityUtils.getScreenHeight() - Dimens.dockPadding * 2);
            container.setMaxWidth(Integer.MAX_VALUE);
        }
    }

    /**
     * Links the two anchor spaces to the container's ends with a gap of dockAnchorGap. It clears
     * the constraint used by the other orientation with NO_ID, which is -1 like UNSET, and zeroes
     * the margin that orientation used.
     */
    private void updateAnchorSpaces() {
        if (HomeLayoutMode.isDockHorizontal()) {
            //left anchor
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) leftAnchor.getLayoutParams();
            layoutParams.rightToLeft = container.getId();
            layoutParams.bottomToTop = Space.NO_ID;
            layoutParams.rightMargin = Dimens.dockAnchorGap;
            layoutParams.topMargin = 0;
            leftAnchor.setLayoutParams(layoutParams);

            //right anchor
            layoutParams = (LayoutParams) rightAnchor.getLayoutParams();
            layoutParams.leftToRight = container.getId();
            layoutParams.topToBottom = Space.NO_ID;
            layoutParams.leftMargin = Dimens.dockAnchorGap;
            layoutParams.bottomMargin = 0;
            rightAnchor.setLayoutParams(layoutParams);
        } else {
            //top anchor
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) leftAnchor.getLayoutParams();
            layoutParams.rightToLeft = Space.NO_ID;
            layoutParams.bottomToTop = container.getId();
            layoutParams.rightMargin = 0;
            layoutParams.bottomMargin = Dimens.dockAnchorGap;
            leftAnchor.setLayoutParams(layoutParams);

            //btm anchor
            layoutParams = (LayoutParams) rightAnchor.getLayoutParams();
            layoutParams.leftToRight = Space.NO_ID;
            layoutParams.topToBottom = container.getId();
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = Dimens.dockAnchorGap;
            rightAnchor.setLayoutParams(layoutParams);
        }


    }

    //dock资源静态 dockitem 资源动态 ratio会变化
    private void updateGuidelines() {
        int dockItemSize = getDockItemSize();
        // The background thickness is the item size plus twice the fraction (1 - dockHeightRatio)
        // of the room around the item, taken as a share of dockSize. Example: dockSize 100, item
        // size 60 and dockHeightRatio 0.8 give (60 + 0.2 × 2 × 40) / 100 = 0.76. An item as large
        // as the dock gives 1.
        float ratio = (dockItemSize + (1 - Dimens.dockHeightRatio) * 2 * (Dimens.dockSize - dockItemSize)) * 1.0f / Dimens.dockSize;
        Log.d("dock_trace", "ratio : " + ratio + " getDockItemSize() : " + getDockItemSize() + " Dimens.dockSize : " + Dimens.dockSize);

        // In a horizontal dock the background is centred between two guides. With a ratio of 0.76,
        // the top guide sits at 0.12 and the bottom guide at 0.88 of the height.
        if (HomeLayoutMode.isDockHorizontal()) {
            ConstraintLayout.LayoutParams lp = (LayoutParams) guideVerticalTop.getLayoutParams();
            lp.guidePercent = (1 - ratio) / 2;
            guideVerticalTop.setLayoutParams(lp);
            Log.d("dock_trace", containerBg.getHeight() + " getHeight");
            ConstraintLayout.LayoutParams btmLp = (LayoutParams) guideVerticalBtm.getLayoutParams();
            btmLp.guidePercent = 1 - lp.guidePercent;
            guideVerticalBtm.setLayoutParams(btmLp);
        } else {
            // On a side dock a single guide marks the background's inner edge. With a ratio of
            // 0.76 it sits at 0.76 of the width for a left dock, and at 0.24 for a right dock,
            // whose background then runs from the guide to the right edge.
            ConstraintLayout.LayoutParams lp = (LayoutParams) guideHorizontal.getLayoutParams();
            lp.guidePercent = HomeLayoutMode.isDockRight() ? 1 - ratio : ratio;//guideline在哪个位置
            guideHorizontal.setLayoutParams(lp);
            Log.d("dock_trace", containerBg.getWidth() + " width");
        }
    }

    /**
     * Stretches the background from anchor to anchor along the dock. Across the dock it runs
     * between the two guides when horizontal, or from the parent edge on the screen side to the
     * single guide on a side dock.
     */
    private void updateBackgroundConstraints() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) containerBg.getLayoutParams();
        if (HomeLayoutMode.isDockHorizontal()) {
            layoutParams.leftToLeft = leftAnchor.getId();
            layoutParams.rightToRight = rightAnchor.getId();
            layoutParams.topToTop = guideVerticalTop.getId();
            layoutParams.bottomToBottom = guideVerticalBtm.getId();
        } else {
            if (HomeLayoutMode.isDockRight()) {
                layoutParams.leftToLeft = guideHorizontal.getId();
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                layoutParams.rightToRight = guideHorizontal.getId();
            }
            layoutParams.topToTop = leftAnchor.getId();
            layoutParams.bottomToBottom = rightAnchor.getId();
        }
        containerBg.setLayoutParams(layoutParams);
    }

    // 获取Dock栏 item的间隔
    public int getDockItemMargin() {
        // Derives the gap as one thirtieth of the first item's current width, so a 90 px item
        // yields 3 px on each side. An item not yet measured has width 0 and yields 0, and an
        // empty dock falls back to half the anchor gap.
        return container.getChildCount() > 0 ? container.getChildAt(0).getWidth() / 30 :
                Dimens.dockAnchorGap / 2;
    }

    /**
     * Re-syncs the items with the app list by position: the i-th item in on-screen order takes the
     * i-th AppInfo, and its icon is refreshed only when the object changed. The list must hold at
     * least as many entries as there are items.
     */
    public void refreshItemOrder() {
        List<Map.Entry<Float, DockView.DockItem>> entryList = getDockItemsInOrder();
        for (int i = 0; i < entryList.size(); i++) {
            DockItem item = entryList.get(i).getValue();
            if (item.appInfo == AppDataManager.getInstance().getAppInfos().get(i)) {
                Log.d("refreshItemOrder", "index : " + i + "  name : " + item.appInfo.basicInfo.getName());
            } else {
                item.appInfo = AppDataManager.getInstance().getAppInfos().get(i);
                if (item.appInfo.basicInfo != null) {
                    item.appInfo.basicInfo.refreshIcon();
                    Log.d("refreshItemOrder", "index : " + i + "  name : " + item.appInfo.basicInfo.getName());
                }
            }
        }
    }

    public void addItem(AppDropEvent event) {
        insertItem(event, true);
    }

    /**
     * With isFromId true, the item is built from an existing app entry. With false, the icon comes
     * from a newly built AppInfo and the dock records are rewritten. Either way, event.appInfo
     * joins the app list only if the list does not contain it yet.
     */
    public void insertItem(final AppDropEvent event, boolean isFromId) {
        // Picks the coordinate along the dock: index 0 (x) in a horizontal dock, index 1 (y) on a
        // side dock. dropPosition is compared with this entry of each item's screen location.
        final int xyIndex = !HomeLayoutMode.isDockHorizontal() ? 1 : 0;
        final DockItem dockItem = new DockItem(getContext());
        // The loaded bitmap is posted through the new item, so it is set on the UI thread even
        // though the item is not attached yet at this point.
        event.appInfo.basicInfo.loadIcon(new BasicAppInfo.BitmapCallback() {
            @Override
            public void onBitmapLoaded(final Bitmap bitmap) {
                dockItem.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("onIconLoaded", "DockView " + event.appInfo.basicInfo.getName() + "  " + String.valueOf(bitmap));
                        dockItem.setImageBitmap(bitmap);
                    }
                });
            }
        });

        if (isFromId) {
            event.appInfo.basicInfo.getIcon();
        } else {
            // For a drop, the icon comes from a fresh AppInfo built from the package, class and
            // user handle, and is set at once.
            AppInfo info = new AppInfo(KeyboardUtils.createBasicAppInfo(
                    event.appInfo.basicInfo.getPackageName(),
                    event.appInfo.basicInfo.getClassName(),
                    event.appInfo.basicInfo.getUserHandleStr()
            ), false);
            dockItem.setImageBitmap(info.basicInfo.getIcon());
        }

        // 把view的x/y  -- drop布局的x/y的差值，放进map里
        Map<DockItem, Float> dockItemNumberMap = new HashMap<>();
        // Ranks the existing items by the distance from the drop coordinate to each item's left or
        // top screen edge. After the ascending sort, the first entry is the item whose start is
        // nearest the drop.
        for (int i = 0; i < container.getChildCount(); i++) {
            DockItem anyItem = (DockItem) container.getChildAt(i);
            int[] xy = new int[2];
            anyItem.getLocationOnScreen(xy);
            Log.d("dock_item", "key : " + Math.abs(event.dropPosition - xy[xyIndex]) + " dockEvent.mY:" + event.dropPosition + " xy[xyIndex]:" + xy[xyIndex]);
            dockItemNumberMap.put(anyItem, (float) Math.abs(event.dropPosition - xy[xyIndex]));
        }
        // 将这个map转成list
        List<Map.Entry<DockItem, Float>> entryList = new ArrayList<>(dockItemNumberMap.entrySet());
        // 根据差值进行排序
        Collections.sort(entryList, new Comparator<Map.Entry<DockItem, Float>>() {
            public int compare(Map.Entry<DockItem, Float> entry1,
                               Map.Entry<DockItem, Float> entry2) {
                return (entry1.getValue()).compareTo(entry2.getValue());
            }
        });

        for (Map.Entry<DockItem, Float> e : entryList) {
            Log.d("dock_item", e.getKey() + " " + e.getKey().appInfo.basicInfo.getName());
        }
        // if view is at left side of latterView, or right side of formmerView
        DockItem formmerView = null;
        DockItem latterView = null;
        // Chooses the two items the new one goes between: formmerView comes before it (left or
        // above), latterView after it. A null on either side means the new item attaches to the
        // container edge there. An empty dock leaves both null.
        if (entryList.size() == 0) {
            formmerView = null;
            latterView = null;
        } else if (entryList.size() == 1) {
            // With a single item, the new one goes after it when that item starts before the drop
            // coordinate, and before it otherwise.
            int[] xy1 = new int[2];
            //left top
            DockItem latterViewTemp = entryList.get(0).getKey();
            latterViewTemp.getLocationOnScreen(xy1);
            if (xy1[xyIndex] < event.dropPosition) {
                formmerView = latterViewTemp;
                latterView = null;
            } else {
                formmerView = null;
                latterView = latterViewTemp;
            }
        } else {
            // With two or more items, only the two nearest are used. By default the new item goes
            // between the nearest and the second nearest. The swap handles the case where the
            // second starts before the drop and the nearest starts after it.
            int[] xy1 = new int[2];
            DockItem dockItem1 = entryList.get(0).getKey();
            dockItem1.getLocationOnScreen(xy1);
            DockItem dockItem2 = entryList.get(1).getKey();
            int[] xy2 = new int[2];
            dockItem2.getLocationOnScreen(xy2);
            formmerView = dockItem1;
            latterView = dockItem2;
            if (xy1[xyIndex] > xy2[xyIndex] && xy2[xyIndex] < event.dropPosition && event.dropPosition < xy1[xyIndex]) {
                formmerView = dockItem2;
                latterView = dockItem1;
            }
            // If the drop lies past the nearest item and that item lies after the second, the new
            // item follows the nearest and attaches to the container's end. If it lies before the
            // nearest and that item lies before the second, the new item goes first. Example with
            // items at x 100, 300 and 500: a drop at 320 links between 300 and 500; a drop at 280
            // swaps to link between 100 and 300; a drop at 50 makes it first, before 100.
            if (!(event.dropPosition > xy1[xyIndex]) || !(xy1[xyIndex] > xy2[xyIndex])) {
                if ((event.dropPosition < xy1[xyIndex]) && (xy1[xyIndex] < xy2[xyIndex])) {
                    formmerView = null;
                    latterView = dockItem1;
                }
            } else {
                formmerView = dockItem1;
                latterView = null;
            }

        }

        if (formmerView != null) {
            Log.d("dock", "formmerView is " + formmerView.appInfo.basicInfo.getName());
        } else {
            Log.d("dock", "formmerView is null.");
        }

        if (latterView != null) {
            Log.d("dock", "latterView is " + latterView.appInfo.basicInfo.getName());
        } else {
            Log.d("dock", "latterView is null.");
        }
        // New items start at the full dockItemSize. updateItemLayouts later resizes every item to
        // the shared size.
        ConstraintLayout.LayoutParams layoutParams =
                new LayoutParams(Dimens.dockItemSize, Dimens.dockItemSize);
        if (HomeLayoutMode.isDockHorizontal()) {
            // ratio margin

            layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            // In a horizontal dock the item is centred across the container and linked along x.
            // Its margins space it from its neighbours by getDockItemMargin on each side.
            layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.horizontalBias = -1;
            layoutParams.leftMargin = layoutParams.rightMargin = getDockItemMargin();
            layoutParams.bottomMargin = layoutParams.topMargin = 0;

            Log.d("dock", "item之间的距离 " + layoutParams.leftMargin);
            // Splices the new item into the chain: its left attaches to formmerView, and
            // formmerView's right stops pointing at the parent and points at the new item instead.
            // This works before addView because every DockItem already has its generated id.
            if (formmerView == null) {
                layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.leftToRight = formmerView.getId();//在formmerView的右边
                ConstraintLayout.LayoutParams formmerParams = (LayoutParams)
                        formmerView.getLayoutParams();
                formmerParams.rightToRight = formmerParams.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID ?
                        ConstraintLayout.LayoutParams.UNSET : formmerParams.rightToRight;
                formmerParams.rightToLeft = dockItem.getId();//formmerView右边遇上dockItem
                formmerView.setLayoutParams(formmerParams);
                Log.d("dock", "re define formmerView getLayoutParams " + formmerView.appInfo.basicInfo.getName());
            }
            // Mirrors the left side. latterView's left moves from the parent, if it was attached
            // there, to the new item, and the new item's right attaches to latterView. A null
            // latterView attaches the new item to the container's right edge.
            if (latterView == null) {
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.rightToLeft = latterView.getId();//dockItem右边遇上latterView
                ConstraintLayout.LayoutParams latterParams = (LayoutParams)
                        latterView.getLayoutParams();
                latterParams.leftToLeft = latterParams.leftToLeft == ConstraintLayout.LayoutParams.PARENT_ID ?
                        ConstraintLayout.LayoutParams.UNSET : latterParams.leftToLeft;
                latterParams.leftToRight = dockItem.getId();//latterView左边遇上dockItem
                latterView.setLayoutParams(latterParams);
                Log.d("dock", "re define latterView getLayoutParams " + latterView.appInfo.basicInfo.getName());
            }
        } else {
            // On a side dock the item spans the container's width with a bias of dockHeightRatio
            // for a right dock and 1 - dockHeightRatio for a left dock; with a ratio of 0.8 these
            // are 0.8 and 0.2. The chain then runs top to bottom with the same splice as above.
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
            layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
            if (HomeLayoutMode.isDockRight()) {
                layoutParams.horizontalBias = Dimens.dockHeightRatio;
            } else {
                layoutParams.horizontalBias = 1 - Dimens.dockHeightRatio;
            }
            layoutParams.verticalBias = -1;
            layoutParams.rightMargin = 0;
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = layoutParams.bottomMargin = getDockItemMargin();

            Log.d("dock", "item之间的距离 " + layoutParams.topMargin);
            if (formmerView == null) {
                layoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.topToBottom = formmerView.getId();
                ConstraintLayout.LayoutParams formmerParams = (LayoutParams)
                        formmerView.getLayoutParams();
                formmerParams.bottomToBottom = formmerParams.bottomToBottom == ConstraintLayout.LayoutParams.PARENT_ID ?
                        ConstraintLayout.LayoutParams.UNSET : formmerParams.bottomToBottom;
                formmerParams.bottomToTop = dockItem.getId();
                formmerView.setLayoutParams(formmerParams);
                Log.d("dock", "re define formmerView getLayoutParams " + formmerView.appInfo.basicInfo.getName());
            }
            if (latterView == null) {
                layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            } else {
                layoutParams.bottomToTop = latterView.getId();
                ConstraintLayout.LayoutParams latterParams = (LayoutParams)
                        latterView.getLayoutParams();
                latterParams.topToTop = latterParams.topToTop == ConstraintLayout.LayoutParams.PARENT_ID ?
                        ConstraintLayout.LayoutParams.UNSET : latterParams.topToTop;
                latterParams.topToBottom = dockItem.getId();
                latterView.setLayoutParams(latterParams);
                Log.d("dock", "re define latterView getLayoutParams " + latterView.appInfo.basicInfo.getName());
            }
        }
        //dockitem携带对应的appinfo信息
        dockItem.setAppInfo(event.appInfo);

        // Inserts the app into the list at the index matching its screen slot: first when nothing
        // precedes it, last when nothing follows, otherwise right after formmerView's index in
        // screen order. That order is read before addView, so the new item is not yet counted in
        // it.
        if (!AppDataManager.getInstance().getAppInfos().contains(event.appInfo)) {
            if (formmerView == null) {
                AppDataManager.getInstance().getAppInfos().add(0, event.appInfo);
            } else {
                //dockitem还没有添加到dock容器里面
                if (latterView != null) {
                    List<Map.Entry<Float, DockItem>> entryList2 = getDockItemsInOrder();
                    for (int i = 0; i < entryList2.size(); i++) {
                        if (entryList2.get(i).getValue().getId() == formmerView.getId()) {
                            AppDataManager.getInstance().getAppInfos().add(i + 1, event.appInfo);
                            break;
                        }
                    }
                } else {
                    AppDataManager.getInstance().getAppInfos().add(event.appInfo);
                }
            }
        }


        // Adds the view, then refreshes the guides, because the item size they depend on is
        // derived from the new child count.
        container.addView(dockItem, layoutParams);
        updateGuidelines();

        // For a drop, persists the new order. Every stored dock record from the insert position
        // onward moves up one and is saved, then the new record is saved at that position.
        // Example: records at 0, 1 and 2, with the item dropped after the app at index 1, give
        // formerPosition 2; the old record 2 becomes 3 and the new one takes 2. The loop expects
        // the record list to be indexed by position.
        if (!isFromId) {
            List<DockInfo> dockInfos = AppDataManager.getInstance().getDockInfos();
            int formerPosition;
            if (formmerView == null) {
                formerPosition = 0;
            } else {
                formerPosition = AppDataManager.getInstance().indexOf(formmerView.appInfo) + 1;
            }
            for (int i = formerPosition; i < dockInfos.size(); i++) {
                DockInfo dockInfo = dockInfos.get(i);
                dockInfo.setPosition(dockInfo.getPosition() + 1);
                Log.d("dock\u8ffd\u8e2a", "\u6539\u52a8\u4e86\u3010" + dockInfo.getClassName() + "\u3011" + dockInfo.getPosition());
                AppDataManager.getInstance().saveDockInfo(dockInfo);
            }
            DockInfo newDockInfo = new DockInfo(formerPosition, event.appInfo.basicInfo.getPackageName(),
                    event.appInfo.basicInfo.getClassName(), event.appInfo.basicInfo.getUserHandleStr(), true);
            AppDataManager.getInstance().saveDockInfo(newDockInfo);
            Log.d("dock\u8ffd\u8e2a", "\u6dfb\u52a0\u3010" + newDockInfo.getClassName() + "\u3011" + newDockInfo.getPosition());
        }

        // Resizes every item for the new count, then reports the raised item count.
        updateItemLayouts();
        EventBus.getDefault().post(new AppEvents.DockSizeEvent(++itemCount));
    }

    /**
     * Orders the items along the dock by their left (horizontal) or top (side dock) screen
     * coordinate. The coordinate is the map key, so items sharing one coordinate collapse into a
     * single entry, held by the last of them in child order.
     */
    public List<Map.Entry<Float, DockItem>> getDockItemsInOrder() {
        Map<Float, DockItem> dockItems = new HashMap<>();
        for (int i = 0; i < container.getChildCount(); i++) {//获取子view
            View anyView = container.getChildAt(i);
            int[] xy = new int[2];
            anyView.getLocationOnScreen(xy);
            dockItems.put((float) (HomeLayoutMode.isDockHorizontal() ? xy[0] : xy[1]), (DockItem) anyView);
        }
        List<Map.Entry<Float, DockItem>> entryList = new ArrayList<>(dockItems.entrySet());
        // 根据left/top进行排序
        Collections.sort(entryList, new Comparator<Map.Entry<Float, DockItem>>() {
            public int compare(Map.Entry<Float, DockItem> entry1, Map.Entry<Float, DockItem> entry2) {
                return (entry1.getKey()).compareTo(entry2.getKey());
            }
        });
        return entryList;
    }

    /**
     * Returns the items just before and after the given one in on-screen order, with null at
     * either end of the dock. An item missing from the ordering raises a RuntimeException.
     */
    public Pair<DockItem, DockItem> getNeighbors(DockItem selected) {
        List<Map.Entry<Float, DockItem>> entries = getDockItemsInOrder();
        int index = -1;
        for (int i = 0; i < entries.size(); i++) {
            if (entries.get(i).getValue() == selected) {
                index = i;
            }
        }

        if (index == -1) throw new RuntimeException("找寻前后view出错in dock");

        int indexLeftOrTop = index - 1;
        int indexRightOrBtm = index + 1;

        DockItem left;
        DockItem right;

        if (indexLeftOrTop < 0 || indexLeftOrTop >= entries.size()) {
            left = null;
        } else {
            left = entries.get(index - 1).getValue();
        }

        if (indexRightOrBtm < 0 || indexRightOrBtm >= entries.size()) {
            right = null;
        } else {
            right = entries.get(index + 1).getValue();
        }
        return new Pair<>(left, right);
    }

    // 计算每个item的长或宽
    private int getDockItemSize() {
        // An empty dock uses the full dockItemSize. Otherwise the screen length, minus the padding
        // at both ends, each item's two margins and an extra 20 dp, is split evenly among the
        // items and capped at dockItemSize. Example: 1080 px wide, 24 px padding, 5 items with 3
        // px margins and 60 px for 20 dp give (1080 - 48 - 30 - 60) / 5 = 188, before the cap.
        if (container.getChildCount() == 0) {
            return Dimens.dockItemSize;
        } else {
            final int dockVerticalExtraSpace = DensityUtils.dpToPx(20);

            final int size;
            if (HomeLayoutMode.isDockHorizontal()) {
                size = (DensityUtils.getScreenWidth() - Dimens.dockPadding * 2 -
                        container.getChildCount() * getDockItemMargin() * 2 - dockVerticalExtraSpace) / container.getChildCount();
            } else {
                size = (DensityUtils.getScreenHeight() - Dimens.dockPadding * 2 -
                        container.getChildCount() * getDockItemMargin() * 2 - dockVerticalExtraSpace) / container.getChildCount();
            }

            return Math.min(size, Dimens.dockItemSize);
        }
    }

    /**
     * Gives every item the same square size and sets margins only along the dock axis. The margin
     * is read from the first item's measured width, which reflects the previous size until the
     * next layout pass.
     */
    public void updateItemLayouts() {
        // upadate x position, size
        int size = getDockItemSize();
        for (int i = 0; i < container.getChildCount(); i++) {
            View view = container.getChildAt(i);
            ConstraintLayout.LayoutParams layoutParams = (LayoutParams) view.getLayoutParams();
            layoutParams.height = size;
            layoutParams.width = size;
            if (HomeLayoutMode.isDockHorizontal()) {
                layoutParams.leftMargin = layoutParams.rightMargin = getDockItemMargin();
                layoutParams.bottomMargin = layoutParams.topMargin = 0;
            } else {
                layoutParams.rightMargin = layoutParams.leftMargin = 0;
                layoutParams.topMargin = layoutParams.bottomMargin = getDockItemMargin();
            }
            view.setLayoutParams(layoutParams);
        }
    }

    public void applyDefaultBackground() {
        setDockBackgroundColor(getResources().getColor(R.color.white_50));
    }

    /**
     * Reuses the background's GradientDrawable when there is one, otherwise creates a new one. It
     * sets the color and rounds the corners to 5/18 of dockSize, for example 50 px for a 180 px
     * dock.
     */
    public void setDockBackgroundColor(int color) {
        backgroundColor = color;
        GradientDrawable gradientDrawable;
        if (containerBg.getBackground() != null && containerBg.getBackground() instanceof GradientDrawable) {
            gradientDrawable = (GradientDrawable) containerBg.getBackground();
        } else {
            gradientDrawable = new GradientDrawable();
        }
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(Dimens.dockSize * 5f / 18);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        containerBg.setBackground(gradientDrawable);
    }

    /**
     * When the window regains focus, the items are re-matched to the app list by position and
     * resized.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // 重新排列 dockItem
            refreshItemOrder();
            updateItemLayouts();
        }
    }

    /**
     * Removes every dock entry of the removed package, whatever activity or user it belongs to.
     * The index i counts stored records and is also used as the position in on-screen order, so
     * the two orders are expected to line up. On each match, the item's neighbours are re-linked
     * around it before it is removed and the count is lowered.
     */
    @Override
    public void onAppRemoved(BasicAppInfo basicAppInfo) {
        List<DockInfo> dockInfos = AppDataManager.getInstance().getDockInfos();
        int i = 0;
        for (DockInfo dockInfo : dockInfos) {
            if (TextUtils.equals(dockInfo.getPackageName(), basicAppInfo.getPackageName())) {
                AppDataManager.getInstance().deleteDockInfo(dockInfo);

                // view 排列清单
                List<Map.Entry<Float, DockItem>> dockItemList = getDockItemsInOrder();
                DockItem delDockItem = getItemAt(i, dockItemList);
                DockItem preDockItem = getItemAt(i - 1, dockItemList);
                DockItem nextDockItem = getItemAt(i + 1, dockItemList);
                if (delDockItem != null) {
                    AppDataManager.getInstance().removeAppInfo(delDockItem.appInfo);

                    // The chain is repaired case by case. For the first item, its successor
                    // attaches to the parent's start edge. For a middle item, its neighbours are
                    // linked to each other. For the last item, its predecessor attaches to the
                    // parent's end edge. The side-dock branch does the same along top and bottom.
                    if (HomeLayoutMode.isDockHorizontal()) {
                        if (i == 0) {
                            if (nextDockItem != null) {
                                ConstraintLayout.LayoutParams lp = (LayoutParams) nextDockItem.getLayoutParams();
                                lp.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                                lp.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                                nextDockItem.setLayoutParams(lp);
                            }
                        } else {
                            // Whether an item counts as last is judged against the size of the
                            // stored record list, not the number of items on screen.
                            if (i < dockInfos.size() - 1) {
                                if (preDockItem != null && nextDockItem != null) {
                                    ConstraintLayout.LayoutParams preLp = (LayoutParams) preDockItem.getLayoutParams();
                                    preLp.rightToLeft = nextDockItem.getId();
                                    ConstraintLayout.LayoutParams nextLp = (LayoutParams) nextDockItem.getLayoutParams();
                                    nextLp.leftToRight = preDockItem.getId();
                                    preDockItem.setLayoutParams(preLp);
                                    nextDockItem.setLayoutParams(nextLp);
                                }
                            } else if (i == dockInfos.size() - 1) {
                                if (preDockItem != null) {
                                    ConstraintLayout.LayoutParams ppreLp = (LayoutParams) preDockItem.getLayoutParams();
                                    ppreLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                                    ppreLp.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                                    preDockItem.setLayoutParams(ppreLp);
                                }
                            }
                        }
                    } else {
                        if (i == 0) {
                            if (nextDockItem != null) {
                                ConstraintLayout.LayoutParams lp = (LayoutParams) nextDockItem.getLayoutParams();
                                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                                nextDockItem.setLayoutParams(lp);
                            }
                        } else {
                            if (i < dockInfos.size() - 1) {
                                if (preDockItem != null && nextDockItem != null) {
                                    ConstraintLayout.LayoutParams preLp = (LayoutParams) preDockItem.getLayoutParams();
                                    preLp.bottomToTop = nextDockItem.getId();
                                    ConstraintLayout.LayoutParams nextLp = (LayoutParams) nextDockItem.getLayoutParams();
                                    nextLp.topToBottom = preDockItem.getId();
                                    preDockItem.setLayoutParams(preLp);
                                    nextDockItem.setLayoutParams(nextLp);
                                }
                            } else if (i == dockInfos.size() - 1) {
                                if (preDockItem != null) {
                                    ConstraintLayout.LayoutParams ppreLp = (LayoutParams) preDockItem.getLayoutParams();
                                    ppreLp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                                    ppreLp.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                                    preDockItem.setLayoutParams(ppreLp);
                                }
                            }
                        }


                    }
                }
                container.removeView(delDockItem);
                // The record is removed by object above and by its stored position here, then the
                // lowered count is reported.
                AppDataManager.getInstance().deleteDockInfoAt(dockInfo.getPosition());
                EventBus.getDefault().post(new AppEvents.DockSizeEvent(--itemCount));
            }
            i++;
        }
    }


    /**
     * A bounds-checked lookup: any index outside the list, including -1 for the first item's
     * predecessor, gives null.
     */
    private DockItem getItemAt(int index, List<Map.Entry<Float, DockItem>> dockItems) {
        if (index >= 0 && dockItems.size() > index) {
            return dockItems.get(index).getValue();
        }
        return null;
    }

    /**
     * One dock icon: an image view bound to an AppInfo, which launches the app on click and opens
     * the shared menu on long press. It listens for back and home events only while attached.
     */
    private class DockItem extends AppCompatImageView implements OnClickListener, OnLongClickListener {
        public AppInfo appInfo;
        /**
         * Generated in init so the item has a unique id before it is added; this lets its
         * neighbours reference it in their constraints.
         */
        private int id;

        public DockItem(Context context) {
            super(context);
            init();
            // FIT_XY stretches the icon to the item's square bounds.
            setScaleType(ScaleType.FIT_XY);
        }

        private void init() {
            id = View.generateViewId();
            setId(id);
            setOnClickListener(this);
            setOnLongClickListener(this);
        }

        /**
         * Registers with EventBus while attached and unregisters on detach, so removed items stop
         * receiving back and home events.
         */
        @Override
        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            EventBus.getDefault().register(this);
        }


        @Override
        protected void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            EventBus.getDefault().unregister(this);
        }

        public void setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        /**
         * Both subscriptions are sticky, so on registration the item also receives the latest
         * sticky event of each type, if one was posted with postSticky, and closes any open menu.
         */
        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onHomeBackPressed(AppEvents.BackPressEvent event) {
            dismissMenu();
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        public void onHomeKeyPressed(AppEvents.HomeKeyPressedEvent event) {
            dismissMenu();
        }

        /**
         * Every attached item receives the back and home events. The first one to handle them
         * dismisses the shared menu and clears it; the others find null and return.
         */
        private void dismissMenu() {
            if (menuView == null) return;

            menuView.dismiss();
            menuView = null;
        }

        @Override
        public void onClick(View v) {
            ViewAnimator.animateClick(v);
            KeyboardUtils.launchApp(v, appInfo);
        }

        /**
         * Builds the menu: the app's shortcuts first when there are any, then the fixed entries
         * for remove from dock, app info and uninstall. A menu left over from an earlier press is
         * reset and reused rather than rebuilt.
         */
        @Override
        public boolean onLongClick(View v) {
            if (menuView == null) {
                menuView = new MenusView(getContext());
                menuView.setBackground(R.drawable.menu_view_bg);
            } else {
                menuView.reset();
            }

            // Shortcuts are queried only on API 25 (Android 7.1) and later, where the ShortcutInfo
            // APIs exist, and only for apps that are not system apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && !appInfo.isSystemApp()) {
                final List<ShortcutInfo> shortCuts = KeyboardUtils.getShortcuts(
                        new ComponentName(appInfo.basicInfo.getPackageName(), appInfo.basicInfo.getClassName()),
                        appInfo.basicInfo.getUid()
                );

                if (shortCuts != null && shortCuts.size() != 0) {
                    final LauncherApps launcherApps = (LauncherApps) App.getContext()
                            .getSystemService(Context.LAUNCHER_APPS_SERVICE);

                    for (final ShortcutInfo shortcut : shortCuts) {
                        // Shortcuts without a short label are skipped before the labels are
                        // normalized.
                        if (shortcut.getShortLabel() == null) {
                            continue;
                        }

                        final MenusView.MenuItemBuilder shortcutMenu = new MenusView.MenuItemBuilder();

                        String shortTitle = LabelUtils.normalizeLabel(shortcut.getShortLabel());
                        String longTitle = LabelUtils.normalizeLabel(shortcut.getLongLabel());

                        // Label rules: if both labels are empty, the shortcut is skipped; if they
                        // are equal, only the title is shown; if only the short label is empty,
                        // the long one becomes the title. Example: short and long labels both
                        // "Compose" give the title "Compose" with an empty subtitle.
                        if (TextUtils.isEmpty(shortTitle) && TextUtils.isEmpty(longTitle)) {
                            continue;
                        } else if (TextUtils.equals(shortTitle, longTitle)) {
                            if (TextUtils.isEmpty(shortTitle)) {
                                shortTitle = longTitle;
                            }
                            longTitle = "";
                        } else if (TextUtils.isEmpty(shortTitle)) {
                            shortTitle = longTitle;
                            longTitle = "";
                        }

                        shortcutMenu.title(shortTitle);
                        shortcutMenu.setSubtitle(longTitle);
                        shortcutMenu.icon(KeyboardUtils.getShortcutIcon(shortcut));
                        shortcutMenu.clickListener(new MenusView.MenuClickListener() {
                            @Override
                            public void onClick() {
                                // ActivityNotFoundException and NullPointerException from
                                // startShortcut are ignored, so the menu still closes after the
                                // tap.
                                try {
                                    launcherApps.startShortcut(shortcut, null, null);
                                } catch (ActivityNotFoundException | NullPointerException ignored) {
                                }
                                menuView.dismiss();
                                menuView = null;
                            }
                        });

                        menuView.addMenu(shortcutMenu.build());
                    }
                }
            }

            // A null entry is appended only when shortcut entries were added, so it falls between
            // them and the fixed entries.
            if (menuView.getMenuSize() != 0) {
                menuView.addMenu(null);
            }

            // remove menu
            menuView.addMenu(new MenusView.MenuItemBuilder()
                    .title(getContext().getString(R.string.move_from_dock))
                    .icon(R.drawable.ic_remove_out)
                    .withDivider()
                    .setClickListener(new MenusView.MenuClickListener() {
                        @Override
                        public void onClick() {
                            // Refuses the removal when the dock holds minDockItemCount items or
                            // fewer; it shows a bubble hint and closes the menu.
                            if (container.getChildCount() <= Dimens.minDockItemCount) {
                                BubbleDialog.make(getContext(), getContext().getString(R.string.move_from_dock_unable_tips)).show();
                                menuView.dismiss();
                                menuView = null;
                                return;
                            }
                            EventBus.getDefault().post(new AppEvents.ItemRemovedEvent(appInfo, "from_dock"));
                            // Reads the neighbours and this item's own links before removing it.
                            // Along the dock axis, its start link points at the left neighbour and
                            // its end link at the right one.
                            Pair<DockView.DockItem, DockView.DockItem> neighbors = getNeighbors(DockItem.this);
                            DockItem left = neighbors.first;
                            DockItem right = neighbors.second;
                            LayoutParams params = (LayoutParams) getLayoutParams();
                            int leftToRight = HomeLayoutMode.isDockHorizontal() ? params.leftToRight : params.topToBottom;
                            int rightToLeft = HomeLayoutMode.isDockHorizontal() ? params.rightToLeft : params.bottomToTop;
                            // Closes the gap. The left neighbour takes over this item's end link;
                            // if it becomes the last item, it instead attaches to the parent's end
                            // and gets the same bias and margins insertItem uses. The right
                            // neighbour below mirrors this with the start link and the parent's
                            // start.
                            if (left != null) {
                                LayoutParams leftParams = (LayoutParams) left.getLayoutParams();
                                if (right == null) {
                                    if (HomeLayoutMode.isDockHorizontal()) {
                                        leftParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                                        leftParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                                    } else {
                                        leftParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
                                        leftParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET;
                                    }

                                    if (HomeLayoutMode.isDockHorizontal()) {
                                        leftParams.horizontalBias = -1;
                                        leftParams.leftMargin
                                                = leftParams.rightMargin = getDockItemMargin();
                                        leftParams.bottomMargin = leftParams.topMargin = 0;
                                    } else {
                                        if (HomeLayoutMode.isDockRight()) {
                                            leftParams.horizontalBias = Dimens.dockHeightRatio;
                                        } else {
                                            leftParams.horizontalBias = 1 - Dimens.dockHeightRatio;
                                        }
                                        leftParams.verticalBias = -1;
                                        leftParams.rightMargin = 0;
                                        leftParams.leftMargin = 0;
                                        leftParams.topMargin = leftParams.bottomMargin = getDockItemMargin();
                                    }
                                } else {
                                    if (HomeLayoutMode.isDockHorizontal()) {
                                        leftParams.rightToLeft = rightToLeft;
                                    } else {
                                        leftParams.bottomToTop = rightToLeft;
                                    }
                                }
                                left.setLayoutParams(leftParams);
                            }

                            if (right != null) {
                                LayoutParams rightParams = (LayoutParams) right.getLayoutParams();
                                if (left == null) {
                                    if (HomeLayoutMode.isDockHorizontal()) {
                                        rightParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                                        rightParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
                                    } else {
                                        rightParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                                        rightParams.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                                    }
                                    if (HomeLayoutMode.isDockHorizontal()) {
                                        rightParams.horizontalBias = -1;
                                        rightParams.leftMargin
                                                = rightParams.rightMargin = getDockItemMargin();
                                        rightParams.bottomMargin = rightParams.topMargin = 0;
                                    } else {
                                        if (HomeLayoutMode.isDockRight()) {
                                            rightParams.horizontalBias = Dimens.dockHeightRatio;
                                        } else {
                                            rightParams.horizontalBias = 1 - Dimens.dockHeightRatio;
                                        }
                                        rightParams.verticalBias = -1;
                                        rightParams.rightMargin = 0;
                                        rightParams.leftMargin = 0;
                                        rightParams.topMargin = rightParams.bottomMargin = getDockItemMargin();
                                    }
                                } else {
                                    if (HomeLayoutMode.isDockHorizontal()) {
                                        rightParams.leftToRight = leftToRight;
                                    } else {
                                        rightParams.topToBottom = leftToRight;
                                    }
                                }
                                right.setLayoutParams(rightParams);
                            }
                            // After detaching, relayout and updateItemLayouts resize the
                            // background and the remaining items for the smaller count.
                            container.removeView(DockItem.this);

                            relayout();
                            updateItemLayouts();

                            // Finds the stored record by package, activity and user handle, where
                            // unique() expects at most one match. The record is then deleted by
                            // object and by position, and the app is dropped from the list.
                            DockInfoDao dockInfoDao = App.getInstance().getDaoSession().getDockInfoDao();
                            DockInfo dockInfo = dockInfoDao.queryBuilder()
                                    .where(DockInfoDao.Properties.dockPkgName.eq(appInfo.basicInfo.getPackageName()),
                                            DockInfoDao.Properties.dockActivityName.eq(appInfo.basicInfo.getClassName()),
                                            DockInfoDao.Properties.userHandleStr.eq(appInfo.basicInfo.getUserHandleStr())).unique();

                            AppDataManager.getInstance().deleteDockInfo(dockInfo);
                            AppDataManager.getInstance().deleteDockInfoAt(dockInfo.getPosition());
                            AppDataManager.getInstance().getAppInfos().remove(appInfo);
                            EventBus.getDefault().post(new AppEvents.DockSizeEvent(--itemCount));
                            menuView.dismiss();
                            menuView = null;
                        }
                    }).build());

            // app info
            menuView.addMenu(new MenusView.MenuItemBuilder()
                    .title(getContext().getString(R.string.application_info))
                    .icon(R.drawable.ic_app_info)
                    .withDivider()
                    .setClickListener(new MenusView.MenuClickListener() {
                        @Override
                        public void onClick() {
                            KeyboardUtils.openAppDetails(getContext(), appInfo.basicInfo.getPackageName());
                        }
                    }).build());

            // uninstall
            menuView.addMenu(new MenusView.MenuItemBuilder()
                    .title(getContext().getString(R.string.opr_app_uninstall))
                    .icon(R.drawable.ic_uninstall_icon)
                    .withDivider()
                    .setColorRes(R.color.red900)
                    .setClickListener(new MenusView.MenuClickListener() {
                        @Override
                        public void onClick() {
                            KeyboardUtils.uninstallApp(getContext(), appInfo.basicInfo.getPackageName());
                        }
                    }).build());

            // Positions the menu against the pressed item using the current item size. It is then
            // inserted into the dock's parent three places below the top of the drawing order, so
            // the parent's last three children still draw above it; the dock must be attached for
            // this to work.
            menuView.showAt(v, getDockItemSize());
            menuView.prepare();
            ((ViewGroup) DockView.this.getParent()).addView(menuView, ((ViewGroup) DockView.this.getParent()).getChildCount() - 3);
            menuView.show();
            // Records the time of each long press in the static field shared by all docks.
            lastLongClickTime = System.currentTimeMillis();
            return true;
        }
    }

    /**
     * True only while a menu exists and is attached to a parent view.
     */
    public boolean isMenuShowing() {
        return menuView != null && menuView.getParent() != null;
    }

    /**
     * Shared by every DockView and readable within this package. It starts at class-load time and
     * is updated on each long press.
     */
    static long lastLongClickTime = System.currentTimeMillis();

    /**
     * Callback fired once per initDockItems sequence, just as the fade-in starts.
     */
    public interface OnDockInitializedListener {
        void onDockInitialized();
    }
}
