/*
 * Holds the items of one board page and scrolls them vertically with its own touch handling rather
 * than a scroll view. dispatchTouchEvent follows a finger that did not land on a pressable widget
 * and drags the content, with resistance past the limits. On release it hands the velocity to
 * onDragMove, which flings or springs an OverScroller that computeScroll applies frame by frame.
 * The scroll range runs from dragIndex to fadeState; onScreenChanged recomputes fadeState and the
 * action button's position from the furthest item whenever children, labels or the page change.
 * findDropTarget maps a drop point, shifted by the scroll, to a grid cell on this board's page,
 * and canMove tells the parent BoardLayout when a swipe may move away from the board.
 */
package com.lanravik.launcher.dna.ui;

import screen.ScreenMetrics;

import util.BitmapUtils;
import util.DensityUtils;

import result.DelResult;

import anim.Interpolators;

import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;
import android.widget.TextView;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.BaseLauncher;
import com.lanravik.launcher.dna.model.data.bean.CommonItemData;
import com.lanravik.launcher.dna.model.item.WidgetItem;
import com.lanravik.launcher.dna.model.state.DragTargetState;
import com.lanravik.launcher.dna.model.state.ScreenGravity;
import com.lanravik.launcher.dna.model.state.ScreenType;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.ui.screen.WidgetItemView;
import com.lanravik.launcher.dna.ui.screen.base.abs.BaseScreenItemView;
import com.lanravik.launcher.dna.user.PanelSettings;

import debug.DebugConfig;

import drag.DropTarget;

import grid.GridConfig;
import grid.GridConfigProvider;

import smartlayout.SmartLayoutUtils;

import screen.ScreenManager;

import com.lanravik.core.utils.Logger;

import page.ScreenConfig;

public class WidgetsBoard extends BaseContainer implements BoardLayout.BoardCallback, View.OnClickListener {
    public int contentHeight;
    public TextView actionButton;
    public OverScroller scroller;
    public VelocityTracker velocityTracker;
    /**
     * True when the current touch began on a pressable spot of a widget item. The board then does
     * not scroll, and canMove returns false.
     */
    public boolean childScrollable = false;
    /**
     * The finger's y and the scroll position at ACTION_DOWN; every move is measured from this
     * anchor.
     */
    public float touchDownY, scrollAtDown;
    public boolean dragging = false;
    public View touchedView;
    /**
     * Makes sure children get a single ACTION_CANCEL once the board takes over a gesture. It is
     * reset on each ACTION_DOWN.
     */
    public boolean cancelSent = false;

    public WidgetsBoard(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.widgets_layout, this);
        actionButton = findViewById(R.id.content_button);
        actionButton.setOnClickListener(this);
        // Initial position below the top inset; onScreenChanged later moves the button under the
        // content.
        actionButton.setY(DensityUtils.getDimen(R.dimen.apps_button_margin_top) + ScreenMetrics.getInstance().getInset(2));

        scroller = new OverScroller(getContext(), Interpolators.SCROLL);
    }

    @Override
    public void onLongPress() {

    }

    @Override
    public boolean isInteractionBlocked() {
        return false;
    }

    @Override
    public void onBoardHidden() {

    }

    @Override
    public Rect getContentRect() {
        return null;
    }

    @Override
    public DropTarget findDropTarget(float w, float h, Rect addAction) {
        if (getParent() == null) {
            return null;
        }
        // The parent must be a BoardLayout. Its panel index picks which board page's config and
        // index are used.
        int panelIndex = ((BoardLayout) getParent()).getPanelIndex();
        ScreenConfig screenConfig = ScreenManager.getInstance().getConfig(ScreenType.BOARD.type()).getPage(PanelSettings.getInstance().getBoardIndexOf(panelIndex));
        int screenGravity;
        if (screenConfig == null) {
            // With no saved page config, the gravity falls back to the top corner on the reading
            // side: top-right for right-to-left, top-left otherwise.
            screenGravity = BitmapUtils.isRtl() ? ScreenGravity.TOP_RIGHT.getValue() : ScreenGravity.TOP_LEFT.getValue();
        } else {
            screenGravity = screenConfig.getLayout().screenGravity;
        }
        // Adds the scroll offset to turn a visible y into a content y. For example, h 200 with
        // scrollY 300 is located at 500.
        DelResult rawPair = GridConfig.getInstance().locate(w, h + getScrollY());
        if (DebugConfig.LOG) {
            Logger.log("WidgetsBoard", "pair_trace raw pair " + rawPair.first + " " + rawPair.second.toString());
        }
        DelResult pair = GridConfig.getInstance().applyGravity(screenGravity, rawPair, true);

        DropTarget dropTarget = new DropTarget(ScreenType.BOARD.type(), PanelSettings.getInstance().getBoardIndexOf(panelIndex), (Integer) pair.first, (DragTargetState) pair.second);
        // addAction is only stored as the target's bounds.
        dropTarget.setBounds(addAction);
        return dropTarget;
    }

    @Override
    public int getMaxItemCount() {
        // Boards have no item limit.
        return Integer.MAX_VALUE;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the scroller and invalidates again, so a fling or spring keeps
        // drawing until it finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Claims every event it receives. If no child takes ACTION_DOWN, the rest of the gesture
        // still reaches this board.
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // A new tracker is created for each gesture and recycled at ACTION_UP or
            // ACTION_CANCEL.
            velocityTracker = VelocityTracker.obtain();
            dragging = false;
            // A new touch stops any fling in progress, so the content holds still under the
            // finger.
            if (!scroller.isFinished()) {
                scroller.forceFinished(true);
            }
            cancelSent = false;
            // The scroll offset is added to y so the lookup uses content coordinates.
            touchedView = findChildAtPoint(event.getX(), event.getY() + getScrollY());
            if (touchedView instanceof WidgetItemView) {
                WidgetItemView widgetItemView = (WidgetItemView) touchedView;
                WidgetItem widgetItem = (WidgetItem) widgetItemView.getItemData().checkScreenItem();
                childScrollable = widgetItemView.isPressable(event.getX(), event.getY());
            } else {
                childScrollable = false;
            }
            if (DebugConfig.LOG) {
                Logger.log("WidgetsBoard", "isChildScrollable : " + childScrollable);
            }
        }
        // The board does not scroll while the touch is on a pressable widget spot or while the
        // touched item is being dragged.
        if (!childScrollable && (!(touchedView instanceof BaseScreenItemView) || !((BaseScreenItemView) touchedView).isDragging())) { //is not dragging
            velocityTracker.addMovement(event);
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                touchDownY = event.getY();
                scrollAtDown = getScrollY();
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // The gesture counts as a board drag only after the finger moves beyond the system
                // touch slop.
                if (!dragging && Math.abs(touchDownY - event.getY()) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                // Moving the finger up scrolls the content down. Example: down at y 600 with
                // scroll 100, then a move to y 450, asks for 100 + 150 = 250.
                scrollToClamped((int) (scrollAtDown + (touchDownY - event.getY())));
                if (DebugConfig.LOG) {
                    Logger.log("WidgetsBoard", "scrolling " + (touchDownY - event.getY()));
                }
            }
        }
        if ((event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP)) {
            // Velocity is measured in pixels per 500 ms, and onDragMove uses only the y part.
            velocityTracker.computeCurrentVelocity(500);
            onDragMove(0, velocityTracker.getYVelocity());
            touchedView = null;
            velocityTracker.recycle();
        }
        // Once dragging starts, children see the current event turned into ACTION_CANCEL a single
        // time, and nothing more of the gesture after that. The original action is restored
        // afterwards because the caller still owns the event object.
        if (dragging) {
            if (!cancelSent) {
                cancelSent = true;
                int action = event.getAction();
                event.setAction(MotionEvent.ACTION_CANCEL);
                boolean ret = super.dispatchTouchEvent(event);
                event.setAction(action);
                return ret;
            } else {
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDragMove(float xV, float yV) {
        // Inside the open range, a fling starts with the velocity negated, because an upward
        // finger gives a negative yV but a growing scroll. Overscroll can reach a tenth of the
        // height, for example 192 px for a height of 1920. At or beyond a limit, the scroller
        // springs back into [dragIndex, fadeState].
        if (dragIndex < getScrollY() && getScrollY() < fadeState) {
            scroller.fling(0, getScrollY(), 0, -(int) yV, 0, 0, dragIndex, fadeState, 0, getHeight() / 10);
        } else {
            scroller.springBack(0, getScrollY(), 0, 0, dragIndex, fadeState);
        }
        invalidate();
    }

    @Override
    public Rect getPanelRect() {
        return null;
    }

    @Override
    public void updateLabels() {
        super.updateLabels();
        onScreenChanged();
    }

    @Override
    public void refreshChildren() {
        super.refreshChildren();
        onScreenChanged();
    }

    /** One of this board's items was bound again: its view is laid out anew. */
    public void updateItem(CommonItemData data) {
        // Only a view whose parent is this board is laid out again; views found elsewhere are left
        // alone.
        BaseScreenItemView view = layout.ItemViewRegistry.getInstance().findView(data.id);
        if (view != null && view.getParent() == this) {
            view.updateLayout();
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return false;
    }

    @Override
    public void onContentShown() {

    }

    @Override
    public int getSize() {
        return 16;
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int getScreenType() {
        return ScreenType.BOARD.type();
    }

    @Override
    public void onScreenChanged() {
        // Without a parent or a saved page config, the previous contentHeight, button position and
        // fadeState stay as they were.
        if (getParent() == null) {
            return;
        }
        int panelIndex = ((BoardLayout) getParent()).getPanelIndex();
        ScreenConfig screenConfig = ScreenManager.getInstance().getConfig(getScreenType()).getPage(PanelSettings.getInstance().getBoardIndexOf(panelIndex));
        if (screenConfig == null) {
            return;
        }

        int mostEndLayoutIndex = 0;
        // Walks all items and keeps the end layout index that the SmartLayoutUtils.isFurther
        // comparison selects, using this page's gravity and horizontal capacity.
        for (int i = 0; i < screenConfig.getItems().size(); i++) {
            if (!SmartLayoutUtils.isFurther(screenConfig.getLayout().screenGravity, mostEndLayoutIndex, screenConfig.getItems().get(i).smartEndLayoutIndex(), screenConfig.getLayout().hCapacity)) {
                mostEndLayoutIndex = screenConfig.getItems().get(i).smartEndLayoutIndex();
            }
        }

        if (screenConfig.getItems().isEmpty()) {
            contentHeight = 0;
        } else {
            // The bottom of the chosen item: its grid y plus one board cell size.
            contentHeight = (int) GridConfig.getInstance().getItemY(mostEndLayoutIndex, GridConfigProvider.getInstance().getBoardCellSize()) + GridConfigProvider.getInstance().getBoardCellSize();
        }
        if (DebugConfig.LOG) {
            Logger.log("WidgetsBoard", "updateBorders : contentHeight(" + contentHeight + ") mostEnd(" + mostEndLayoutIndex + ")");
        }
        if (actionButton != null) {
            actionButton.setY(contentHeight + DensityUtils.getDimen(R.dimen.apps_button_margin_top) + ScreenMetrics.getInstance().getInset(2));
        }
        // The lower scroll limit is how far the content, the button with its margins and inset 2
        // reach past the screen height minus inset 4, never less than 0. Example: content 1500,
        // margins and button 300, inset 2 of 80, screen 1920 and inset 4 of 100 give 1500 + 300 +
        // 80 - 1920 + 100 = 60.
        fadeState = Math.max(0, contentHeight + DensityUtils.getDimen(R.dimen.apps_button_margin_top)
                + DensityUtils.getDimen(R.dimen.apps_button_height)
                + DensityUtils.getDimen(R.dimen.apps_button_margin_bottom)
                + ScreenMetrics.getInstance().getInset(2)
                - ScreenMetrics.getInstance().getScreenHeight() + ScreenMetrics.getInstance().getInset(4));
        if (DebugConfig.LOG) {
            Logger.log("WidgetsBoard", "topBoarder(" + dragIndex + ") bottomBoarder(" + fadeState + ")");
        }
    }

    public void scrollToClamped(int intTo) {
        // A target inside the limits is applied directly. Past a limit only a third of the excess
        // is used, with integer division. Example: fadeState 60 and target 150 scroll to 60 + 90 /
        // 3 = 90.
        if (dragIndex <= intTo && intTo <= fadeState) {
            scrollTo(0, intTo);
        } else if (intTo < dragIndex) {
            scrollTo(0, dragIndex + (intTo - dragIndex) / 3);
        } else {
            scrollTo(0, fadeState + (intTo - fadeState) / 3);
        }
    }

    @Override
    public void onClick(View v) {
        // The host context must be a BaseLauncher for the cast that follows.
        if (v == actionButton) {
            ((BaseLauncher) getContext()).enterEditMode();
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // Adding or removing a child can change the furthest item, so the scroll limits are
        // recomputed.
        onScreenChanged();
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        onScreenChanged();
    }

    @Override
    public void onDismiss() {
        // Runs updateLabels, which also recomputes the scroll limits through onScreenChanged.
        updateLabels();
    }

    @Override
    public Context getHostContext() {
        return getContext();
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
        if (DebugConfig.LOG) {
            Logger.log("WidgetsBoard", "scrollTo : " + y);
        }
    }

    @Override
    public boolean canMove(int fromSide, int toSide) {
        // A touch on a pressable widget spot never lets the parent move the board.
        if (childScrollable) {
            return false;
        }
        // Moving from side 3 to side 2 is allowed only when getScrollY() is at most dragIndex.
        // Moving from side 2 to side 1 is allowed only when it is at least fadeState. Every other
        // pair of sides returns false.
        return (fromSide == 3 && getScrollY() <= dragIndex && toSide == 2) || (fromSide == 2 && getScrollY() >= fadeState && toSide == 1);
    }
}
