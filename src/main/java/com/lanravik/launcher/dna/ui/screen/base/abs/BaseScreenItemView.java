/*
 * Abstract base for launcher item views placed on home screens, widget boards, the dock and inside
 * folders. A view is bound through setCommonItemData, which stores the item data and its
 * ScreenItem and schedules a check that the item's apps are still installed. The constructor
 * inflates the subclass layout, and setupView runs on every attach to a window. Position goes from
 * the item's smart layout index through getScreenPosition (grid cell coordinates or a dock offset)
 * into setScreenLocation2, which records the location on the ScreenItem and then moves, animates
 * or hides the view according to preview and drop state. Size comes from applyLayoutParams
 * according to the parent type, and shakeAnimator is started and torn down by startShaking and
 * stopShaking.
 */
package com.lanravik.launcher.dna.ui.screen.base.abs;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.AppRepository;
import com.lanravik.launcher.dna.DnaHomeActivity;
import com.lanravik.launcher.dna.model.ScreenItem;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.AppItem;
import com.lanravik.launcher.dna.model.item.FolderItem;
import com.lanravik.launcher.dna.model.state.ItemType;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.FolderLayout;
import com.lanravik.launcher.dna.ui.FolderScreenLayout;
import com.lanravik.launcher.dna.ui.HotSeat;
import com.lanravik.launcher.dna.ui.ScreenLayout;
import com.lanravik.launcher.dna.ui.WidgetsBoard;
import com.lanravik.launcher.dna.ui.screen.FolderLayoutItemView;

import java.util.List;

import screen.ScreenMetrics;
import com.lanravik.core.utils.ColorUtil;
import result.DelResult;
import anim.Interpolators;
import debug.DebugConfig;
import drag.DragManager;
import itemview.ItemLayoutListener;
import itemview.ItemLifecycleListener;
import itemview.ItemPreviewListener;
import itemview.ItemSpanListener;
import itemview.ItemStateListener;
import itemview.ItemVisualListener;
import grid.GridConfig;
import grid.GridConfigProvider;
import screen.ScreenManager;
import screen.ScreenTypeConfig;
import com.lanravik.core.utils.Logger;
import page.ScreenConfig;
import appkey.AppKeyUtil;
import animator.AnimatorManager;

/**
 * T is the concrete ScreenItem type this view renders; subclasses supply the layout id, setupView
 * and the icon and label visibility switches.
 */
public abstract class BaseScreenItemView<T extends ScreenItem> extends ConstraintLayout implements ItemPreviewListener, ItemStateListener, ItemLayoutListener, ItemSpanListener, ItemVisualListener, ItemLifecycleListener {


    /**
     * Set either directly or from itemData.checkScreenItem(); positioning and sizing read its
     * spans with no null check, so it must be set before either runs.
     */
    public T screenItem;
    /**
     * Most methods dereference this without a null check, so setCommonItemData must be called
     * before the view is positioned, refreshed or shaken.
     */
    public CommonItemData itemData;
    /**
     * Null means no limit; getLabelMaxLines then returns Integer.MAX_VALUE.
     */
    public Integer labelMaxLines;
    /**
     * Null falls back to the grid's icon top ratio in getVerticalBias.
     */
    public Float verticalBias;
    public boolean pressable;
    public boolean dragging;
    /**
     * startShaking does nothing while this is null, and stopShaking clears it, so an animator has
     * to be supplied again before the item can shake again.
     */
    public AnimatorSet shakeAnimator;
    public int pendingState;
    public float touchX = -1.0f;
    public float touchY = -1.0f;
    /**
     * Static, so all item views share one handler bound to the main thread.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * initView calls the abstract getLayoutId from inside this constructor, before subclass fields
     * are initialized, so subclasses must return their id without relying on instance state.
     */
    public BaseScreenItemView(Context context) {
        super(context);
        initView();
    }

    /**
     * Hook run when the folder traversal in refreshPreview ends; it does nothing by default.
     */
    public void onTraverseStart() {
    }

    @Override
    public void refreshPreview() {
        // The item is repositioned only when its own preview state was set and reset; resetting
        // the apps inside a folder does not set this flag.
        boolean updatePreview = false;
        if (itemData.previewDeduceInfo().isPreview || itemData.previewDeduceInfo().recycle() || itemData.previewDeduceInfo().gap) {
            itemData.previewDeduceInfo().reset();
            updatePreview = true;
        }

        if (itemData.itemType == ItemType.TYPE_FOLDER.type()) {
            // The cast relies on the item type check above, which says the screen item is a
            // folder.
            FolderItem folderItem = (FolderItem) itemData.checkScreenItem();
            folderItem.traverse(new FolderItem.PageTraverser() {
                @Override
                public void onTraverseEnd() {
                    onTraverseStart();
                }

                @Override
                public boolean onPage(int page, List appItems) {
                    // The traverser hands over a raw List, which is treated here as the folder's
                    // app items on that page.
                    for (AppItem appItem : (List<AppItem>) appItems) {
                        if (appItem.previewDeduceInfo().isPreview || appItem.previewDeduceInfo().recycle() || appItem.previewDeduceInfo().gap) {
                            appItem.previewDeduceInfo().reset();
                        }
                    }
                    return false;
                }
            });
        }
        if (updatePreview) updatePreview(true);
    }

    /**
     * Hook run by onPreviewStateChanged when the pending preview value is 1.
     */
    public void onStateActive() {
    }

    @Override
    public void stopShaking() {
        // Without an animator there is nothing to undo.
        if (shakeAnimator == null) return;
        shakeAnimator.end();
        // Rotation and translation are cleared after end() so the view rests at its untransformed
        // pose whatever the animator's final values were.
        getAnimatedView().setRotation(0);
        getAnimatedView().setTranslationX(0);
        getAnimatedView().setTranslationY(0);
        if (DebugConfig.verbose) Logger.log("Shaking_Anim stopShakeItem " + itemData.labelInfo());
        AnimatorManager.getInstance().cancel(shakeAnimator);
        shakeAnimator = null;

    }

    /**
     * The layout is inflated directly into this view by initView.
     */
    public abstract int getLayoutId();

    /** The view that shakes and animates for the item: the item view itself unless a subclass picks a part of it. */
    public View getAnimatedView() {
        return this;
    }

    /** Lays out the item's children for its current size and settings; subclasses with an icon and label do it. */
    public void updateLayout() {
    }

    public int getLayoutIndex() {
        return itemData.layoutIndex;
    }

    public void onReset() {
    }

    public int getOrderIndex() {
        return itemData.orderIndex;
    }

    /**
     * Subclasses can override this; by default it is 0.
     */
    public int getDefaultIndex() {
        return 0;
    }

    /**
     * 获取尺寸配置
     *
     * @return 屏幕配置
     */
    public ScreenConfig getScreenConfig() {
        // The type's config is looked up by screen type, and then the page at the index of this
        // item's screen id; getScreenPosition treats a null page as unplaceable.
        ScreenTypeConfig cfg = ScreenManager.getInstance().getConfig(itemData.screenType);
        return cfg.getPage(cfg.indexOfId(itemData.screenId));
    }

    public void removeFromParent() {
        // Shaking is stopped first so the animator does not keep running on a view that has been
        // removed.
        stopShaking();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(this);
        }

    }

    @Override
    public int getSpanH() {
        return screenItem.spanH();
    }

    @Override
    public int getSpanV() {
        return screenItem.spanV();
    }

    @Override
    public void updatePreview(boolean animate) {
        // In a gap the item sits at a fixed horizontal offset, which is negated for right-aligned
        // gravities; with an offset of 40 and TOP_RIGHT gravity x becomes -40, while y still comes
        // from the grid.
        if (itemData.previewDeduceInfo().gap) {
            DelResult position = getScreenPosition(itemData.smartLayoutIndex());
            if (position != null) {
                int fixedPos = getScreenConfig().getScreenSetting().screenGravity;
                setScreenLocation2((fixedPos != ScreenGravity.TOP_RIGHT.getValue()
                                && fixedPos != ScreenGravity.BTM_RIGHT.getValue()) ?
                                ScreenMetrics.getInstance().getOffset() : -ScreenMetrics.getInstance().getOffset(),
                        (float) position.second, animate, itemData.previewDeduceInfo().isPreview, itemData.previewDeduceInfo().isInDropAnimating);
            }
        } else {
            // Outside a gap both grid coordinates are used; a null position leaves the view where
            // it is.
            DelResult position = getScreenPosition(itemData.smartLayoutIndex());
            if (position != null)
                setScreenLocation2((float) position.first, (float) position.second, animate, itemData.previewDeduceInfo().isPreview, itemData.previewDeduceInfo().isInDropAnimating);
        }
    }

    /**
     * Repositions the item with animation.
     */
    public void refresh() {
        updatePreview(true);
    }

    /**
     * The default ignores the touch point; subclasses can test it against their content.
     */
    public boolean isPressable(float x, float y) {
        return pressable;
    }

    /**
     * Horizontal uses the grid's icon top ratio; otherwise the item is centred at 0.5.
     */
    public float getDefaultRatio(boolean horizontal) {
        return horizontal ? GridConfigProvider.getInstance().getIconTopRatio() : 0.5f;
    }

    public float getVerticalBias() {
        return verticalBias == null ? GridConfigProvider.getInstance().getIconTopRatio() : verticalBias;
    }

    public int getVisibilityFlag(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden part takes no layout space.
        return visible ? View.VISIBLE : View.GONE;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The view is rebuilt from screenItem on every attach, so a reattached view shows the
        // item's current data.
        setupFromScreenItem();
    }

    /**
     * 根据screenItem刷新应用显示、标签等信息
     */
    public void setupFromScreenItem() {
        setupView(screenItem);
    }

    @Override
    public void onPreviewStateChanged() {
        // Pending 0 means idle and 1 means active; any other value is ignored.
        if (itemData.previewDeduceInfo().pending == 0) {
            onStateIdle();
            return;
        }

        if (itemData.previewDeduceInfo().pending == 1) {
            onStateActive();
        }
    }

    public void setScreenLocation2(float x, float y, boolean animate, boolean isPreview, boolean isInDropAnimating) {
        if (DebugConfig.DEBUG) {
            setAlpha(1);
        }
        // The model location is stored before the view moves, with the item's extent as span times
        // cell size; spanH 2 with a cell width of 100 gives an extent of 200.
        screenItem.setLocationHorizontal(x, (screenItem.spanH() * GridConfigProvider.getInstance().getCellWidth()));
        screenItem.setLocationVertical(y, (screenItem.spanV() * GridConfigProvider.getInstance().getMaxHeight()));
        if (DebugConfig.verbose) {
            Logger.logWithTag("EditPages", "isInDropAnimating-setScreenLocation isDragging : " + isPreview + " isInDropAnimating : " + isInDropAnimating + " (" + getLabelInfo() + ") " + screenItem.hashCode());
        }
        // While previewing or drop-animating the view jumps to the target and is hidden (or shown
        // faintly in debug builds) instead of animating.
        if (isPreview || isInDropAnimating) {
            setX(x);
            setY(y);
            if (DebugConfig.DEBUG) {
                setVisibility(View.VISIBLE);
                setAlpha(.1f);
                if (DebugConfig.verbose)
                    Logger.logWithTag("EditPages", "isInDropAnimating setAlpha(0.1f); " + getItemData().labelInfo());
            } else {
                setVisibility(GONE);
            }
            return;
        }
        if (animate) {
            // A running animation is cancelled first so two animations do not fight over the same
            // properties.
            animate().cancel();
            animate().alpha(1).x(x).y(y).setDuration(500).setInterpolator(Interpolators.decelerate).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // ViewPropertyAnimator keeps its listener between animate() calls, so it is
                    // cleared here to keep later animations from running this callback again.
                    animate().setListener(null);
                    // An app shown inside a folder becomes visible unless it is recycling or
                    // recycled; any other item stays hidden while previewed or while it is the
                    // item being dragged.
                    if (BaseScreenItemView.this instanceof FolderLayoutItemView && itemData.itemType != ItemType.TYPE_FOLDER.type()) {
                        AppItem item = (AppItem) screenItem;
                        if (!item.previewInfo().isRecycling() && !item.previewInfo().isRecycled()) {
                            setVisibility(VISIBLE);
                        }
                    } else {
                        if (itemData.previewDeduceInfo().isPreview || DragManager.getInstance().getDragItem() == itemData)
                            setVisibility(GONE);
                        else setVisibility(VISIBLE);
                    }
                }
            }).start();
        } else {
            // Without animation the view is placed at once, at full opacity.
            setAlpha(1);
            setX(x);
            setY(y);
        }
    }

    public boolean isDragging() {
        return dragging;
    }

    /**
     * Uses the current translated position plus half the width, so the centre follows any setX
     * moves.
     */
    public float getCenterX() {
        return getX() + getWidth() / 2.0f;
    }

    public float getCenterY() {
        return getY() + getHeight() / 2.0f;
    }

    /**
     * 检验app是否安装,否则移除
     */
    public void scheduleAppCheck() {
        // For each app key whose package key is missing from the repository, its removal is posted
        // after a random delay of 3000 to 7999 ms (nextInt(5000) gives 0 to 4999, plus 3000).
        for (String appKey : itemData.appKeys) {
            final String appId = AppKeyUtil.toPackageKey(appKey);
            if (!AppRepository.getInstance().contains(appId)) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Removal only happens when the view's context is the home activity.
                        if (getContext() != null && getContext() instanceof DnaHomeActivity) {
                            ((DnaHomeActivity) getContext()).removeAppsWithPrefix(itemData, appId);
                        }
                    }
                }, Interpolators.random.nextInt(5000) + 3000);
            }
        }
    }

    public void setOrderIndex(int o) {
        itemData.orderIndex = o;
    }

    public void setVerticalBias(float vertical) {
        this.verticalBias = vertical;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // In debug builds, showing the view restores the full alpha that setScreenLocation2 lowers
        // to 0.1.
        if (DebugConfig.DEBUG && visibility == View.VISIBLE) {
            setAlpha(1);
        }
        if (DebugConfig.DEBUG && getLabelInfo().startsWith("unknown") && visibility == View.GONE) {
            if (DebugConfig.verbose)
                Logger.log("visibleC_setVisibility " + (visibility == VISIBLE ? "Visible" : "Gone") + "  " + getLabelInfo());
        }
    }

    public void setScreenIndex(int index) {
    }

    /**
     * The debug tint needs both a non-release build and the DEBUG flag.
     */
    public void initView() {
        //仅app以debug模式启动且DEBUG模式下开启
        if (!App.getInstance().isRelease() && DebugConfig.DEBUG)
            setBackgroundColor(ColorUtil.withAlpha(0.2f, ColorUtil.getPrimaryColor()));
        // The subclass layout is inflated with this ConstraintLayout as its parent and attached to
        // it.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        // The layout direction follows the locale, so right-to-left languages mirror the children.
        setLayoutDirection(View.LAYOUT_DIRECTION_LOCALE);
    }

    public abstract void setupView(T screenItem);

    /**
     * Only the screen item changes here; itemData and the app check are left as they were.
     */
    public void setScreenItem(T appItem) {
        this.screenItem = appItem;
    }

    /**
     * Stores both the data and its screen item and schedules the installed-app check each time new
     * data is bound.
     */
    public void setCommonItemData(CommonItemData commonItemData) {
        this.itemData = commonItemData;
        this.screenItem = commonItemData.checkScreenItem();
        scheduleAppCheck();
    }

    public CommonItemData getItemData() {
        return itemData;
    }

    @Override
    public void startShaking() {
        // The call is ignored with no animator or one that has already started, so repeated calls
        // do not restart the shake.
        if (shakeAnimator == null || shakeAnimator.isStarted()) {
            return;
        }
        // A random delay of 100 to 399 ms keeps neighbouring items from shaking in step.
        shakeAnimator.setStartDelay(100 + Interpolators.random.nextInt(300));
        shakeAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                View clickView = BaseScreenItemView.this.getAnimatedView();
                // nextInt(3) gives 0, 1 or 2, so the pivot is at 35%, 45% or 55% of the size; a
                // 100 px wide view pivots at 35, 45 or 55.
                clickView.setPivotX(clickView.getWidth() * (0.35f + (Interpolators.random.nextInt(3) / 10f)));
                clickView.setPivotY(clickView.getHeight() * (0.35f + (Interpolators.random.nextInt(3) / 10f)));
            }
        });
        shakeAnimator.start();
        if (DebugConfig.verbose) Logger.log("Shaking_Anim startShakeItem " + itemData.labelInfo());
    }

    public abstract void setIconVisibility(boolean visibility);

    public void setLabelMaxLines(Integer maxLines) {
        this.labelMaxLines = maxLines;
    }

    /**
     * Null gives Integer.MAX_VALUE, meaning the label is not limited.
     */
    public int getLabelMaxLines() {
        return labelMaxLines == null ? Integer.MAX_VALUE : labelMaxLines;
    }

    @Override
    public abstract void setLabelVisibility(boolean horizontal);

    public String getLabelInfo() {
        return itemData.labelInfo();
    }

    public int getTouchFlags(float x, float y) {
        // The shift binds tighter than the XOR, so bit 0 is pressable and bit 1 is dragging; a
        // pressable view being dragged gives 1 ^ 2 = 3.
        return ((isPressable(x, y) ? 1 : 0) ^ (isDragging() ? 1 : 0) << 1);
    }

    /**
     * Items are unlocked unless a subclass says otherwise.
     */
    public boolean isLocked() {
        return false;
    }

    public void onStateIdle() {
    }

    /**
     * Home screen and board positions are returned unchanged; dock positions are shifted into the
     * coordinates of the HotSeat's parent, and other screen types give null.
     */
    public DelResult getDockPosition(int smartLayoutIndex) {
        DelResult position = getScreenPosition(smartLayoutIndex);
        if (itemData.screenType == ScreenType.SCREEN.type() || itemData.screenType == ScreenType.BOARD.type()) {
            return position;
        } else {
            if (itemData.screenType == ScreenType.DOCK.type()) {
                HotSeat hotSeat = null;
                // An item inside a folder finds the dock through its great-grandparent
                // FolderLayout, whose FrameLayout parent holds the view with the hotSeat id; a
                // failed cast or a missing ancestor is caught and yields null.
                if (getParent() instanceof HotSeat) {
                    hotSeat = ((HotSeat) getParent());
                } else {
                    try {
                        hotSeat = ((FrameLayout) ((FolderLayout) getParent().getParent().getParent()).getParent()).findViewById(R.id.hotSeat);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (hotSeat != null && position != null) {
                    Float noneOff = (Float) position.first;
                    // With a vertical position of 10, a dock at y 1500 with a bottom dock whose
                    // bounds top is 20 gives 1530; side docks add the right or left bounds edge
                    // instead.
                    Float bigOff = (Float) position.second + hotSeat.getY();
                    if (hotSeat.isAtBottom()) {
                        bigOff += hotSeat.getDockBounds().top;
                    } else {
                        bigOff += hotSeat.isAtLeft() ? hotSeat.getDockBounds().right : hotSeat.getDockBounds().left;
                    }
                    return new DelResult(noneOff, bigOff);
                } else {
                    return null;
                }
            }
        }
        return null;
    }

    public DelResult getScreenPosition(int smartLayoutIndex) {
        if (getScreenConfig() == null) {
            return null;
        }
        // The smart index is turned into a grid layout index that accounts for the item's vertical
        // and horizontal spans.
        int layoutIndex = getScreenConfig().computeLayoutIndex(smartLayoutIndex, screenItem.spanV(), screenItem.spanH());
        if (itemData.screenType == ScreenType.SCREEN.type() || itemData.screenType == ScreenType.BOARD.type()) {
            // Grid coordinates use the cell width for columns and the maximum cell height for
            // rows.
            return new DelResult(GridConfig.getInstance().getItemX(layoutIndex, GridConfigProvider.getInstance().getCellWidth()), GridConfig.getInstance().getItemY(layoutIndex, GridConfigProvider.getInstance().getMaxHeight()));
        } else {
            if (itemData.screenType == ScreenType.DOCK.type()) {
                if (DebugConfig.verbose)
                    Logger.logWithTag("EditPages", "preview dock layoutIndex(" + layoutIndex + ") " + getLabelInfo());
                if (getParent() instanceof HotSeat) {
                    // Dock items ask their HotSeat for the offset; if the parent is not a HotSeat
                    // the result is null.
                    return ((HotSeat) getParent()).computePreviewOffset(layoutIndex, getSpanH());
                }
            }
        }
        return null;
    }

    @Override
    public void applyLayoutParams() {
        // Nothing can be sized before the view has a parent.
        if (getParent() == null) {
            return;
        }
        if (getParent() instanceof ScreenLayout || getParent() instanceof FolderLayout || getParent() instanceof WidgetsBoard) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Grid parents size the item as span times cell size; spanH 2 with a cell width of 120
            // gives 240.
            lp.width = GridConfigProvider.getInstance().getCellWidth() * screenItem.spanH();
            lp.height = GridConfigProvider.getInstance().getMaxHeight() * screenItem.spanV();
            setLayoutParams(lp);
        } else if (getParent() instanceof HotSeat) {
            HotSeat hotSeat = (HotSeat) getParent();
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (hotSeat.isAtBottom()) {
                // Dock children share the dock length but are never wider than one cell; a 1000 px
                // dock with 5 children and a 240 px cell gives 200.
                lp.width = Math.min(GridConfigProvider.getInstance().getCellWidth(), (int) (hotSeat.getDockSize() / hotSeat.getChildCount()));
                lp.height = GridConfigProvider.getInstance().getCellHeight();
            } else {
                // A side dock swaps the axes: the cell height sets the width and the shared length
                // sets the height.
                lp.width = GridConfigProvider.getInstance().getCellHeight();
                lp.height = Math.min(GridConfigProvider.getInstance().getMaxHeight(), (int) (hotSeat.getDockSize() / hotSeat.getChildCount()));
            }
            setLayoutParams(lp);
        } else if (getParent() instanceof FolderScreenLayout) {
            //do nothing
        } else {
            // An unknown parent type throws only in non-release builds; release builds leave the
            // size unchanged.
            if (!App.getInstance().isRelease())
                throw new RuntimeException("UNKNOWN RESIZE METHOD : " + getParent().getClass().getSimpleName());
        }
    }
}
