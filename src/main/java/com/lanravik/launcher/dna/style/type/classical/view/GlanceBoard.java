/*
 * A vertically scrolling, free-layout board of cards and widgets with an edit button that follows
 * the content. It tracks the lowest card as pendingCard and that card's bottom as targetY.
 * Location callbacks and child additions and removals feed onCardMoved and refreshPendingCard, and
 * setTargetY turns the bottom into the scroll limit and the edit button's position.
 * dispatchTouchEvent records the down point, schedules the edit-mode long-press task and sets the
 * moved flag once the finger passes touchSlop; that flag then blocks board clicks and long clicks.
 * Setup relies on initViews inflating the layout, initData2 finding the edit button and postInit
 * wiring listeners, in that order.
 */
package com.lanravik.launcher.dna.style.type.classical.view;

import callback.ActionCallback;
import card.Card;
import card.OnLocationChangedListener;

import util.DensityUtils;
import util.EventLogger;
import util.LayoutUtils;
import com.lanravik.core.utils.Logger;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import carddrop.LayoutHelper;
import layout.ScreenShifter;

import com.lanravik.launcher.R;
import com.lanravik.launcher.dna.model.data.DnaDatabase;
import com.lanravik.launcher.dna.style.base.BaseOs;
import com.lanravik.launcher.dna.style.base.ShelfBoard;
import com.lanravik.launcher.dna.style.base.i.PageType;
import com.lanravik.launcher.dna.style.type.classical.model.PageInfo;
import com.lanravik.launcher.dna.style.type.classical.model.PageLayout;
import com.lanravik.launcher.dna.ui.MenuPopWindow;
import com.lanravik.launcher.dna.user.AppSettings;

import debug.DebugConfig;
import screen.ScreenMetrics;
import scroll.ScrollType;

public class GlanceBoard extends ShelfBoard implements View.OnClickListener, View.OnLongClickListener, OnLocationChangedListener {
    public TextView editButton;

    public HomePage.CardListener cardListener;
    public PageScroller.OnPageInfoListener pageInfoListener;
    /**
     * Set while a card menu is showing and cleared when the menu reports onStart; interception and
     * setIsMoved check it.
     */
    public MenuPopWindow menuWindow;

    // store params when down
    public int pointerId;
    /**
     * Pointer position at the last down in view coordinates; longPressTask adds the scroll offset
     * to map it into content space.
     */
    public float downX;
    public float downY;
    /**
     * Set once the tracked pointer moves past touchSlop and reset on every down; this is the value
     * isGestureBlocked returns.
     */
    public boolean moved;
    public PageInfo pageInfo;

    //  所有item中位置最下的一个
    public float targetY;
    /**
     * The card whose bottom defines targetY; null when there are no cards.
     */
    public Card pendingCard;

    public GlanceBoard(Context context) {
        super(context);
    }

    public static float downXOf(GlanceBoard board) {
        return board.downX;
    }

    public static float downYOf(GlanceBoard board) {
        return board.downY;
    }

    public static HomePage.CardListener cardListenerOf(GlanceBoard board) {
        return board.cardListener;
    }

    public boolean isFreeLayout() {
        return true;
    }
    
    public boolean isHomePage() {
        return false;
    }

    public boolean canAddCards() {
        return true;
    }

    public int getPageOffset() {
        return 0;
    }

    public void refreshCards() {
        LayoutHelper.refreshCards(this);
    }

    public void initData() {
        // Throws if called on the main thread, so callers must run it on a background thread.
        if (LayoutUtils.isMainThread()) {
            throw new RuntimeException("GlanceBoard - initData() need run on working thread");
        }
        // The page starts from the default glance-board core, sized by the row and column counts
        // configured for this page type.
        pageInfo = new PageInfo(PageInfo.PageCore.getGlanceBoardDefault(
                AppSettings.getInstance().getRowCount(PageType.AT_A_GLANCE),
                AppSettings.getInstance().getColumnCount(PageType.AT_A_GLANCE)
        ), null);

        DnaDatabase.getDatabase().holoDao();
        PageInfo.PageCore core = pageInfo.core;
        throw null;
    }

    public boolean canAddWidgets() {
        return true;
    }

    public PageLayout createPageLayout(ActionCallback callback) {
        PageLayout pageLayout = new PageLayout(pageInfo.core);
        pageLayout.build(this, getWidth(), getHeight(), callback);
        return pageLayout;
    }

    public void playCardAnimation(boolean play) {
        LayoutHelper.playCardAnimation(this, play);
    }

    public void stopCardAnimation() {
        LayoutHelper.stopCardAnimation(this);
    }

    @Override
    public void loadData() {
       // Same main-thread guard as initData.
       if (LayoutUtils.isMainThread()) {
            throw new RuntimeException("GlanceBoard - loadData() need run on working thread");
        }
        DnaDatabase.getDatabase().holoDao();
        PageType.AT_A_GLANCE.type();
        throw null;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);

        // Each card added reports its moves back to this board through onLocationChanged.
        if (child instanceof Card) {
            ((Card) child).setOnLocationChangedListener(this);
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);

        if (child instanceof Card) {
            Card card = (Card) child;
            card.setOnLocationChangedListener(null);

            // Removing the card that defined the bottom forces a full rescan to find the new
            // lowest card.
            if (card == pendingCard) {
                pendingCard = null;
                refreshPendingCard();
            }
        }
    }


    @Override
    public void onLocationChanged(Card card, float bottom) {
        // The reported value is the card's top edge; computeCardBottom turns it into the bottom
        // plus padding.
        float scaledBottom = computeCardBottom(card, (int) bottom);
        onCardMoved(card, scaledBottom);
    }



    public float getScrollOffset() {
        return getScrollY();
    }


    /** The board takes a grid of rows x columns and its cards are placed again. */
    public void setGrid(int rows, int columns) {
        // Without page info only the relayout runs, with the current core.
        if (pageInfo != null) {
            pageInfo.core.row = rows;
            pageInfo.core.col = columns;
        }
        relayoutCards();
    }

    @Override
    public void setPendingCard(Card card) {
        pendingCard = card;
    }

    public final void updatePendingCard(Card card, int bottom) {
        // Only a card whose bottom is at or below the current target takes over, so the lowest
        // card wins; an equal bottom also replaces the pending card.
        if (targetY > bottom) {
            return;
        }
        pendingCard = card;
        setTargetY(bottom);
    }

    public final void setTargetY(int y) {
        // maxScrollY lets the board scroll until the lowest card plus the bottom margin, padding,
        // title height and inset 4 fits on screen; the clamp to 0 stops scrolling when everything
        // already fits.
        targetY = Math.max(0, y);
        maxScrollY = Math.max(0, y - getHeight() + DensityUtils.getDimen(R.dimen.all_items_margin_bottom) + DensityUtils.getDimen(R.dimen.fake_home_item_padding_x) + DensityUtils.getDimen(R.dimen.item_title_height) + ScreenMetrics.getInstance().getInset(4));
        onTargetYChanged(targetY);
        if (editButton != null) {
            // The edit button sits one bottom margin below the lowest card.
            editButton.setY(targetY + DensityUtils.getDimen(R.dimen.all_items_margin_bottom));
        }
    }

    /**
     * Cell height is the board height divided by rows; a fixed card height takes precedence over
     * spanY cells. Example: height 1200 with 6 rows gives cells of 200, so a 2-span card at y 300
     * ends at 300 + 400 + 40dp.
     */
    public float computeCardBottom(Card card, int java2PyBottom) {
        float cellHeight = getHeight() * 1f / pageInfo.core.row;
        float cardHeight = card.getFixedHeight() == 0 ? card.getMetaInfo().spanY * cellHeight : card.getFixedHeight();
        return java2PyBottom + cardHeight + DensityUtils.dpToPx(40.0F);
    }

    public void onTargetYChanged(float targetY) {
    }

    /**
     * targetY is reset first so that updatePendingCard accepts whatever bottom the scan finds,
     * even one higher than before.
     */
    public void refreshPendingCard() {
        // 重置一波
        targetY = 0;
        Card newPendingCard = null;
        float bottom = 0f;
        // When the only child is the edit button, the target drops to 0 and the edit button moves
        // to the top.
        if (hasNoCards()) {
            setTargetY(0);
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (!(view instanceof Card)) {
                    continue;
                }
                Card card = (Card) view;
                int java2PyBottom = (int) card.getCardY();
                float thisBottom = computeCardBottom(card, java2PyBottom);
                // Keeps the greatest bottom; on a tie with an existing candidate, the card
                // spanning more rows wins.
                if (bottom < thisBottom
                        || (newPendingCard != null
                        && bottom == thisBottom
                        && card.getMetaInfo().spanY > newPendingCard.getMetaInfo().spanY)) {
                    bottom = thisBottom;
                    newPendingCard = card;
                }
            }

            // If no child is a Card, this passes null and 0, which clears pendingCard and resets
            // the target to 0.
            updatePendingCard(newPendingCard, (int) bottom);
        }
    }

    public void relayoutCards() {
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view instanceof Card) {
                Card card = (Card) view;
                // Each card's layout is reset before being placed again from the current page
                // core, so grid or size changes take effect.
                card.resetLayout();
                LayoutHelper.applyLayout(card, pageInfo.core);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted so the cards are laid out from the new size once the current size change has
        // finished.
        post(this::relayoutCards);
    }


    public final boolean hasNoCards() {
        // The edit button does not count as a card; it is treated as the lone remaining child only
        // when it is at index 0.
        return getChildCount() == 0 || (getChildCount() == 1 && getChildAt(0) == editButton);
    }

    public boolean isGestureBlocked() {
        return moved;
    }

    @Override
    public void initViews() {
        super.initViews();

        setScrollType(ScrollType.VERTICALLY);
        // Inflates a merge layout directly into this board, and initData2 looks up the edit button
        // from it.
        LayoutInflater.from(getContext()).inflate(R.layout.merge_fake_homepage, this);
    }

    @Override
    public void initData2() {
        super.initData2();
        editButton = (TextView) findViewById(R.id.fab);
        setOnLongClickListener(this);
    }

    @Override
    public void postInit() {
        super.postInit();
        editButton.setOnClickListener(this);
        setOnClickListener(this);
        // Needs editButton from initData2; it positions the button from the cards present at this
        // point.
        refreshPendingCard();
    }

    @Override
    public View.OnClickListener getOnClickListener() {
        return this;
    }

    @Override
    public View.OnLongClickListener getOnLongClickListener() {
        return this;
    }

    @Override
    public PageInfo getPageInfo() {
        return pageInfo;
    }

    @Override
    public void setOnCardListener(HomePage.CardListener listener) {
        this.cardListener = listener;
    }

    @Override
    public void setOnPageInfoListener(PageScroller.OnPageInfoListener listener) {
        this.pageInfoListener = listener;
    }

    @Override
    public void setIsMoved(boolean isMoved) {
        super.setIsMoved(isMoved);

        // A drag starting with card menus disabled closes any open menu and tells the page
        // listener a move began, but only while a card is pressed.
        if (isMoved && !AppSettings.getInstance().isCardMenuEnabled()) {
            if (AppSettings.getInstance().getPressedCard() != null) {
                if (menuWindow != null) {
                    menuWindow.dismissImmediately();
                }
                if (pageInfoListener != null) {
                    pageInfoListener.onMoveStart();
                }
            }
        }
    }

    public void setEditBtnVisibility(int visibility) {
        editButton.setVisibility(visibility);
    }

    public void disallowParentIntercept() {
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void refreshContent() {
        invalidate();
    }

    public void onReset() {
        // 不需要
    }

    public void onScreensShifted(int fromScreen, int screenNum) {
        ScreenShifter.shift(this, fromScreen, screenNum);
        // The pending card is recomputed after a one-second delay, once the shifted cards have
        // settled.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshPendingCard();
            }
        }, 1_000);
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }


    public void onCardMoved(Card card, float scaledBottom) {
        // If the pending card moves lower, only the target is raised. If it moves up, another card
        // may now be lowest, so all cards are scanned.
        if (card == pendingCard) {
            if (targetY < scaledBottom) {
                setTargetY((int) scaledBottom);
            } else {
                refreshPendingCard();
            }
        } else {
            updatePendingCard(card, (int) scaledBottom);
        }
    }

    @Override
    public void onClick(View v) {
        if (editButton == v) {
            BaseOs os = EventLogger.findBaseOs(v);
            if (os != null) {
                os.enterEditMode();
            }
        } else if ((this == v)) {
            // A tap that ended a drag is ignored.
            if (isGestureBlocked()) {
                return;
            }
            BaseOs os = EventLogger.findBaseOs(v);
            if (os != null) {
                // In edit mode a board tap hides the top view; otherwise the board is handed to
                // the OS view to bind data.
                if (AppSettings.getInstance().isEditing()) {
                    os.hideTopView();
                } else {
                    os.onBindData(this);
                }
            }
        } else {
            EventLogger.dispatchClick(v);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.logTag("--GlanceBoard", "打印事件 - onInterceptTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        if (menuWindow != null) {
            // While a menu is open, lifting the finger resets the shared gesture state.
            if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                AppSettings.getInstance().resetGesture();
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            GlanceBoard board = GlanceBoard.this;
            // The down point is shifted by the vertical scroll so the hit test runs in content
            // coordinates.
            Card card = LayoutHelper.findCardAt(board, downXOf(board), downYOf(GlanceBoard.this) + GlanceBoard.this.getScrollOffset());
            if (card != null && cardListenerOf(GlanceBoard.this) != null) {
                cardListenerOf(GlanceBoard.this).onCardSelected(card);
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (DebugConfig.DEBUG) {
            Logger.logTag("--GlanceBoard", "打印事件 - dispatchTouchEvent : " + MotionEvent.actionToString(ev.getAction()));
        }
        int action = ev.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger going down replaces the tracked pointer and down point, and also
                // clears moved.
                pointerId = ev.getPointerId(ev.getActionIndex());
                downX = ev.getX(ev.getActionIndex());
                downY = ev.getY(ev.getActionIndex());
                moved = false;
                if (AppSettings.getInstance().isEditing()) {
                    // Long press on a card in edit mode fires after 250 ms unless the finger moves
                    // or lifts first.
                    postDelayed(longPressTask, 250);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (moved) {
                    break;
                }
                for (int i = 0; i < ev.getPointerCount(); i++) {
                    if (ev.getPointerId(i) == pointerId) {
                        // Straight-line distance from the down point, truncated to int before
                        // being compared with touchSlop.
                        int distance = (int) Math.sqrt(Math.pow(ev.getX(i) - downX, 2)
                                + Math.pow(ev.getY(i) - downY, 2));
                        if (distance > touchSlop) {
                            removeCallbacks(longPressTask);
                            moved = true;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                removeCallbacks(longPressTask);
                break;
            default:
                break;
        }
        // Every event still goes to the normal dispatch; this method only records gesture state.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onLongClick(View v) {
        // 容器
        if (v == this) {
            // A long press on the empty board reaches the host only when no drag happened and
            // editing is off; it is consumed either way.
            if (pageInfoListener != null && !isGestureBlocked() && !AppSettings.getInstance().isEditing()) {
                pageInfoListener.onHostLongClick(this);
            }
            return true;
        }
        if (v instanceof Card) {
            if (AppSettings.getInstance().isEditing()) {
                // Not consumed in edit mode, so the edit-mode long-press path handles the card
                // instead.
                return false;
            }
            if (!AppSettings.getInstance().isCardMenuEnabled()) {
                return true;
            }

            Card card = (Card) v;
            Logger.log("长按了测试卡片");
            menuWindow = EventLogger.showCardMenu(getContext(), card);
            // The card fades out while its menu is shown; onStart brings it back when card menus
            // are still enabled.
            v.animate().alpha(0).setDuration(300L).start();
            menuWindow.setIListener(new MenuPopWindow.MenuListener() {
                @Override
                public void onStart() {
                    menuWindow = null;
                    if (AppSettings.getInstance().isCardMenuEnabled()) {
                        v.animate().alpha(1).setDuration(300L).start();
                    }
                }

                @Override
                public void onOutsideClick() {
                    if (cardListenerOf(GlanceBoard.this) != null) {
                        cardListenerOf(GlanceBoard.this).onMenuAction();
                    }
                    AppSettings.getInstance().resetGesture();
                }

                @Override
                public void onEnd() {

                }

            });
            // Lets parent views intercept touches again after the menu opens.
            requestDisallowInterceptTouchEvent(false);
            if (cardListener != null) {
                cardListener.onCardSelected(card);
            }
            if (DebugConfig.DEBUG) {
                Logger.logTag("--GlanceBoard", "打印事件 - popup Menus");
            }
            return true;
        } else if (v instanceof AppWidgetHostView) {
            Logger.log("长按了Widget卡片");
            return true;
        }
        return false;
    }

}
