/*
 * Container view for the launcher dock. It holds a DockSpace pager of DockGridLayout pages, a
 * binder that fills the pages, a SwipeHelper for edge-bar expansion and an optional
 * ScaleCarouselHelper settle animation. initialize2 must run first: it creates dockLayout, which
 * onResult and setLayoutParams use without a null check. Icon and label sizing comes from
 * ClassicSettings through buildDockSpec and is pushed to every page whenever a page is added or
 * the bubble mode is recomputed. Layout, size and window-visibility callbacks reset the swipe and
 * settle state. getDockX and getDockY map the current page's position into this view's frame.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import java.util.List;

public final class DockView extends BaseContainerView implements BooleanCallback2, TransitionCallback, ViewTreeObserver.OnGlobalLayoutListener {

    public static final int DEFAULT_MODE = 0;

    public View contentView;
    public DockSpace dockLayout;
    public TaskDispatcher2 dockItemBinder;
    public ScaleCarouselHelper settleHelper;
    /**
     * Created in the constructor, so it is never null, unlike dockLayout and settleHelper.
     */
    public final SwipeHelper swipeController;

    public DockView(ComponentContext context) {
        super(context);
        swipeController = new SwipeHelper(this);
    }


    /**
     * With bubbleMode -1 the label is either restored (setText, hide type 0) or reset, depending
     * on config.isClamped. Any other mode resets the label and then uses the mode as the
     * hide-label type. In every case, the content is laid out again at the view's current size.
     */
    public static void bindDockItem(IconLabelView view, AnimationConfig config, int bubbleMode) {
        if (bubbleMode != -1) {
            view.resetLabel(2);
        }
        view.style = config;
        if (bubbleMode == -1) {
            if (config.isClamped) {
                view.setText(view.text);
                view.setHideLabelType(0);
            } else {
                view.resetLabel(2);
            }
        } else {
            view.setHideLabelType(bubbleMode);
        }
        view.layoutContent(view.width, view.height);
    }

    /**
     * A marked badge only gets label state 2. Otherwise the config uses the general settings, with
     * percentages divided by 100, so an iconSize of 90 becomes 0.9f. The last flag is always
     * false.
     */
    public static void applyDockSpec(BadgeView badgeView, boolean isMarked) {
        if (isMarked) {
            badgeView.setLabelState(2);
            return;
        }
        ClassicSettings settings = getSettings();
        AnimationConfig config = new AnimationConfig(
                ((Integer) settings.iconSize.getValue()) / 100.0f,
                ((Integer) settings.iconRatioLabel.getValue()) / 100.0f,
                ((Boolean) settings.showLabels.getValue()).booleanValue(), false);
        badgeView.applyConfig(config, null);
    }

    /**
     * A dockIconSize other than -1 replaces iconSize after clamping: 120 becomes 100 (ratio 1.0f),
     * 50 becomes 65 (0.65f), and -1 keeps the general iconSize. When showLabel is true, labels are
     * shown whatever showLabels says. A null showLabels counts as false.
     */
    public static AnimationConfig buildDockSpec(boolean showLabel) {
        ClassicSettings settings = getSettings();
        int dockIconSize = (Integer) settings.dockIconSize.getValue();
        int iconSize = (Integer) settings.iconSize.getValue();
        float iconSizeRatio;
        // A dock-specific size, when set, overrides the general icon size and is clamped to 65..100.
        if (dockIconSize != -1) {
            iconSize = dockIconSize == -1 ? -1 : Math.max(65, Math.min(100, dockIconSize));
        }
        iconSizeRatio = (float) iconSize / 100.0f;
        float labelSizeRatio = (float) (Integer) settings.iconRatioLabel.getValue() / 100.0f;
        boolean labelsShown;
        if (showLabel) {
            labelsShown = true;
        } else {
            labelsShown = Boolean.TRUE.equals(settings.showLabels.getValue());
        }
        return new AnimationConfig(iconSizeRatio, labelSizeRatio, labelsShown, showLabel);
    }

    public static ClassicSettings getSettings() {
        ServiceRegistry2 registry = (ServiceRegistry2) AppContainer.instance;
        return registry.getService(ClassicSettings.class);
    }

    // region UI Setup

    @Override
    public final void initialize2() {
        BaseActivity host = this.host;
        this.dockLayout = new DockSpace(host);
        this.dockLayout.setContentInsets(this.insets);

        LauncherFragment workspace = ((BaseLauncherActivity) host).getWorkspace();
        // Pairs the pager with the workspace's item factory. getWorkspace is not null-checked
        // here.
        this.dockItemBinder = new TaskDispatcher2(this.dockLayout, workspace.getLauncherItemFactory());

        addView(this.dockLayout);
    }

    // endregion

    // region Dock Item Management

    public final DockGridLayout addDockItem(LauncherItemEntity request, List items) {
        // The spec is recomputed and pushed to the pager and to every existing page before the new
        // page is created, so old and new pages share one config. items may be null, as
        // createAnimator passes it.
        int bubbleMode = getBubbleMode();
        AnimationConfig config = buildDockSpec(bubbleMode == -1);
        DockSpace layout = this.dockLayout;
        if (layout != null) {
            layout.dockItemSpec = config;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof DockGridLayout) {
                    ((DockGridLayout) child).setDockItemSpec(config);
                }
            }
        }
        TaskDispatcher2 dispatcher = this.dockItemBinder;
        DockSpecRequest dockSpecRequest = new DockSpecRequest(config, bubbleMode);
        BaseSpace layoutDims = (BaseSpace) dispatcher.primary;
        DockGridLayout page = layoutDims.createPage(request, 1, layoutDims.getColumnCount(), bubbleMode);
        dispatcher.bindShortcutItems(page, items, dockSpecRequest);
        return page;
    }

    public final void setDockTranslation(float x, float y) {
        DockSpace layout = this.dockLayout;
        // Nothing is done when both offsets are unchanged. Otherwise the values are stored on the
        // pager and copied to every DockGridLayout child.
        if (layout != null && (layout.translationX != x || layout.translationY != y)) {
            layout.translationX = x;
            layout.translationY = y;
            for (int i = 0; i < layout.getChildCount(); i++) {
                View child = layout.getChildAt(i);
                if (child instanceof DockGridLayout) {
                    ((DockGridLayout) child).setTranslationX(x);
                    ((DockGridLayout) child).setTranslationY(y);
                }
            }
        }
    }

    // endregion

    public final int getBubbleMode() {
        // Returns -1 only when the dock is bottom-aligned and dockShowLabels is TRUE. A null
        // setting counts as false, and every other case returns 2.
        ClassicSettings settings = getSettings();
        boolean isHorizontal = this.isBottomAligned();
        boolean bubbleSetting = Boolean.TRUE.equals(settings.dockShowLabels.getValue());
        return (isHorizontal && bubbleSetting) ? -1 : 2;
    }

    /**
     * Does nothing without a helper or when its itemCount is 0. The animator field is cleared
     * before cancel, so anything that reads it while cancel runs its listeners sees null. With
     * animate true it eases to 0 over 260 ms; with false it resets at once.
     */
    public final void cancelSettleAnimation(boolean animate) {
        ScaleCarouselHelper helper = this.settleHelper;
        if (helper != null && helper.itemCount != 0) {
            ValueAnimator anim = helper.animator;
            helper.animator = null;
            if (anim != null) {
                anim.cancel();
            }
            if (!animate) {
                helper.reset();
            } else {
                helper.animateTo(0.0f, 260L, true);
            }
        }
    }

    public final void refreshDockState() {
        ScaleCarouselHelper helper = this.settleHelper;
        // The active state is read before cancelSettleAnimation, because that call resets the
        // helper and would hide whether a settle was running.
        boolean wasAnimating = helper != null && helper.itemCount > 0;
        this.cancelSettleAnimation(false);
        if (!wasAnimating) {
            return;
        }
        BaseActivity host = this.host;
        if (host != null) {
            BaseLauncherActivity launcher = (BaseLauncherActivity) host;
            if (launcher.getLauncherModel() != null) {
                ListStack stack = this.host.cardStack;
                ObservableValue childRef = null;
                // Only the first entry of the host's card stack is checked. The reference it holds
                // may already be null.
                if (!stack.isEmpty()) {
                    childRef = (ObservableValue) stack.items.get(0);
                }
                Object child = childRef == null ? null : childRef.get();
                if (child instanceof WindowContainerView
                        && ((LogFactory) ((WindowContainerView) child).stateHolder.state).level == 5) {
                    LocalWindowManager viewManager =
                            (LocalWindowManager) launcher.getLauncherModel().windowManager;
                    viewManager.dispatchBackPressed();
                }
            }
        }
    }

    // region Layout Helpers

    public final boolean isBottomAligned() {
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            // 80 is Gravity.BOTTOM (0x50), so BOTTOM and FILL_VERTICAL both match. Parameters that
            // are not FrameLayout's count as not bottom.
            return (((FrameLayout.LayoutParams) lp).gravity & 80) == 80;
        }
        return false;
    }

    public final boolean isRightAligned() {
        ViewGroup.LayoutParams lp = this.getLayoutParams();
        if (lp instanceof FrameLayout.LayoutParams) {
            // 5 is Gravity.RIGHT, so RIGHT, END and FILL_HORIZONTAL match.
            return (((FrameLayout.LayoutParams) lp).gravity & 5) == 5;
        }
        // Unlike isBottomAligned, parameters that are not FrameLayout's default to true here.
        return true;
    }

    // endregion

    // region Coordinate Conversion

    public final DockGridLayout getCurrentDockItem() {
        // Returns null when there is no pager or its current page is not a DockGridLayout.
        DockPager pager = this.dockLayout;
        if (pager != null) {
            View page = pager.getCurrentPageSafely();
            if (page instanceof DockGridLayout) {
                return (DockGridLayout) page;
            }
        }
        return null;
    }

    /**
     * Walks from the current page up through each parent to this view. At each view it adds left
     * plus translationX, and it subtracts each parent's scrollX. Example: page left 10 and tx 5,
     * pager scrollX 100, this view left 20 with no scroll gives 15 - 100 + 0 + 20 = -65. The
     * result includes this view's own left. It is 0 without a current page.
     */
    public final float getDockX() {
        View child = this.getCurrentDockItem();
        float accX = 0.0f;
        View dv;
        while ((dv = child) != null) {
            float vx = dv.getLeft();
            float vtx = dv.getTranslationX();
            accX += vx + vtx;
            if (dv == this) {
                break;
            }
            ViewParent parent = dv.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            child = (View) parent;
            float sx = child.getScrollX();
            accX -= sx;
        }
        return accX;
    }

    /**
     * Same walk as getDockX on the vertical axis, using top, translationY and scrollY.
     */
    public final float getDockY() {
        View child = this.getCurrentDockItem();
        float accY = 0.0f;
        View dv;
        while ((dv = child) != null) {
            float vy = dv.getTop();
            float vty = dv.getTranslationY();
            accY += vy + vty;
            if (dv == this) {
                break;
            }
            ViewParent parent = dv.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            child = (View) parent;
            float sy = child.getScrollY();
            accY -= sy;
        }
        return accY;
    }

    // endregion

    // region Visibility Toggle

    @Override
    public final void onResult(boolean visible) {
        // The edit-mode switch (BooleanCallback2): the dock's pages take it too (dummy page).
        this.dockLayout.onResult(visible);
        // Swipe state changes only when hiding, or when showing while this view is VISIBLE.
        // Without edge bars the helper is reset. Otherwise setExpanded is called only if the
        // target state differs or an animation is running.
        if (!visible || this.getVisibility() == View.VISIBLE) {
            SwipeHelper helper = this.swipeController;
            if (!helper.hasEdgeBars()) {
                helper.reset();
            } else if (helper.expanded != visible || helper.animator != null) {
                helper.setExpanded(visible, false);
            }
        }

        this.cancelSettleAnimation(false);
        if (!visible) {
            // Only the hide path asks the pager for an update, passing false.
            this.dockLayout.scheduleUpdate(false);
        }
    }

    // endregion

    // region State Update

    public final boolean updateBubbleModes() {
        // The new spec is always pushed to the pager and its pages. The return value is true only
        // if at least one page had a different bubble mode and was switched to the new one.
        DockSpace layout = this.dockLayout;
        if (layout == null) {
            return false;
        }
        int bubbleMode = getBubbleMode();
        boolean showLabels = bubbleMode == -1;
        AnimationConfig config = buildDockSpec(showLabels);
        DockSpace layoutTarget = this.dockLayout;
        layoutTarget.dockItemSpec = config;
        for (int i = 0; i < layoutTarget.getChildCount(); i++) {
            View child = layoutTarget.getChildAt(i);
            if (child instanceof DockGridLayout) {
                ((DockGridLayout) child).setDockItemSpec(config);
            }
        }
        boolean changed = false;
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child instanceof DockGridLayout) {
                DockGridLayout item = (DockGridLayout) child;
                if (item.bubbleMode != bubbleMode) {
                    item.setBubbleMode(bubbleMode);
                    changed = true;
                }
            }
        }
        return changed;
    }

    // endregion

    @Override
    public final View findViewByName(String name) {
        // A dock that is not VISIBLE never matches. Otherwise the pager's visible children are
        // visited in sorted order, and the holder stays null when no child matches name.
        if (this.getVisibility() != View.VISIBLE) {
            return null;
        }
        DockSpace layout = this.dockLayout;
        ValueHolder4 holder = new ValueHolder4();
        ContentUtils.forEachVisibleChildSorted(layout, new TaggedHolder4(10, name, holder));
        return (View) holder.value;
    }

    @Override
    public final void onTargetChanged(LauncherItemEntity info) {
        BaseSpace layout = (BaseSpace) this.dockItemBinder.primary;
        // A page that could not be removed is only logged, and no exception is thrown.
        DockGridLayout removed = layout.removePage(info);
        if (removed == null) {
            Logger5.logIssue("remove page failed.");
        }
    }

    @Override
    public final DockGridLayout createAnimator(LauncherItemEntity itemInfo) {
        // Creates an empty page, with no shortcut items, for the given item.
        return this.addDockItem(itemInfo, null);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so the listener is only active while
        // attached.
        this.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        SwipeHelper helper = this.swipeController;
        // A running swipe animation is cancelled on detach, with the field cleared first as in
        // cancelSettleAnimation.
        ValueAnimator anim = helper.animator;
        helper.animator = null;
        if (anim != null) {
            anim.cancel();
        }
        this.cancelSettleAnimation(false);
        this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    // region Layout Changes

    @Override
    public final void onGlobalLayout() {
        SwipeHelper helper = this.swipeController;
        // Reapplies the helper's current scale on every layout pass, so the swipe position follows
        // layout changes, and then updates bounds.
        helper.applyProgress(helper.scale);
        this.updateBounds();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A size change stops any settle animation and may dispatch back, as in refreshDockState.
        this.refreshDockState();
    }

    // endregion

    // region Window Visibility

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than View.VISIBLE (0), such as INVISIBLE or GONE, resets the swipe and
        // the settle state.
        if (visibility != 0) {
            SwipeHelper helper = this.swipeController;
            helper.reset();
            this.refreshDockState();
        }
    }

    // endregion

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Assumes FrameLayout parameters and an existing dockLayout. The bottom and right flags
        // use the same masks as isBottomAligned and isRightAligned.
        int gravity = ((FrameLayout.LayoutParams) this.getLayoutParams()).gravity;
        boolean bottom = (gravity & 80) == 80;
        boolean right = (gravity & 5) == 5;
        this.dockLayout.updateDockMode(bottom, right);
    }

    // region Swipe Helper

    public void settleDockDrag(float velocityX) {
        SwipeHelper helper = this.swipeController;
        if (!helper.hasEdgeBars()) {
            helper.reset();
            return;
        }
        // Example: a velocity of 1.0 expands and -1.0 collapses. At 0.2, it expands only if the
        // normalized position of scale within the helper's max count is above 0.5.
        float origin = helper.scale;
        int range = helper.getMaxCount();
        float threshold = Math.abs(0.5f);
        // A fast enough fling decides the direction; otherwise the current position does.
        boolean execute = velocityX > threshold
                || !(velocityX < -threshold) && ThemePackageUtils.normalizedPosition(range, origin) > 0.5f;
        // True only for flings faster than 0.5 in either direction. Those are passed to
        // setExpanded as coming from a settle.
        boolean fromSettle = Math.abs(velocityX) > 0.5f;
        helper.setExpanded(execute, fromSettle);
    }

    // endregion
}
