/*
 * Hosts one content view for an edge panel and turns drags on it into content translation and
 * release flings. A concrete subclass supplies getPanelIndex (0 left, 1 right, 2 top, 3 bottom, as
 * getPanelName labels them), getMaxOffset and onContentScrolled. When the content implements
 * BoardCallback it becomes the callback that decides whether children or the board take a gesture.
 * dispatchTouchEvent feeds each unblocked event to both helpers and fixes a scroll intent on the
 * first move past touch slop. It then either moves the content with the pointers or passes events
 * to children, and on ACTION_UP releases the helper for the intent's axis. Gesture state
 * (scrollIntent, consumed, dragActive, the per-pointer x maps) is shared across these steps and
 * cleared by onTouchEnd when the gesture ends.
 */
package com.lanravik.launcher.dna.ui.base;

import util.DensityUtils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.lanravik.launcher.R;
import com.lanravik.launcher.base.App;
import com.lanravik.launcher.dna.user.PanelSettings;

import anim.Interpolators;
import gesture.PageTouchHelper;
import gesture.ScrollAnimator;
import debug.DebugConfig;
import com.lanravik.core.utils.Logger;

public abstract class BoardLayout extends FrameLayout
        implements PageTouchHelper.TouchHelperListener, ScrollAnimator.ScrollAnimatorListener {
    /**
     * Shared by all boards and used as the velocity threshold of both helpers; the dp value is
     * only a start, since each init overwrites it with half the display's horizontal dpi, e.g.
     * xdpi 420 gives 210.
     */
    public static int boardSize = DensityUtils.dpToPx(120);
    /**
     * When true, the default here, the release offset is measured from getMaxOffset and
     * hideLoading skips onBoardHidden; when false the release uses the raw content translation and
     * hiding notifies the callback.
     */
    public boolean contentFixed = true;
    public ProgressBar loadingBar;
    public ScrollAnimator horizontalHelper;
    public PageTouchHelper verticalHelper;
    public BoardCallback callback;
    public float downX;  // initial down coordinate
    public float downY;
    // 触摸是否留给子 View 处理
    public boolean consumed;
    /**
     * Mirrors this board's own ViewPropertyAnimator: the listener added in init sets it on start
     * and resume and clears it on end, cancel and pause.
     */
    public boolean isAnimating;
    // 每个 pointer 按下时的 x
    public SparseArray downXByPointer = new SparseArray(1);
    // 用于计算出 move过程中 应该产生的offset
    public SparseArray currentXByPointer = new SparseArray(1);
    // 保存往前移动/往后移动的点 key是pointer id
    public SparseArray startOffsetByPointer = new SparseArray(1);
    /**
     * Posted on ACTION_DOWN after the long-press timeout. It is removed once a scroll intent is
     * set, on ACTION_POINTER_UP, on ACTION_UP and on ACTION_CANCEL.
     */
    public Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (callback != null)
                callback.onLongPress();
        }
    };
    /**
     * Set when a horizontal intent is chosen, or on ACTION_DOWN if a horizontal intent is still in
     * place; cleared on ACTION_UP and ACTION_CANCEL.
     */
    public boolean dragActive; // 拖动激活
    /**
     * Holds one of the BoardCallback.SCROLL_INTENT_* values; NONE until the first ACTION_MOVE past
     * touch slop, and reset to NONE by onTouchEnd and attachContent.
     */
    public int scrollIntent; // 滑动的意图
    public View content;
    /**
     * Set by attachContent and not cleared by removeContent; isEmpty checks the content field
     * instead.
     */
    public boolean hasContent =
            false;
    public int activePointerId; // 上一个分发的 pointer id
    public float totalDeltaX = 0; // 滑动过程中累计移动距离x
    public float totalDeltaY = 0;  // 滑动过程中累计移动距离y
    public float lastTouchY;   // 滑动过程中上一次的y位置
    /**
     * During a vertical drag this keeps the ACTION_DOWN y, so each move's delta is the total
     * travel since the down.
     */
    public float lastPointerY; // 滑动中的上一点touch的位置

    public BoardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Maps panel indices 0 to 3 to left, right, top and bottom labels; any other value gets the
     * unknown-panel label.
     */
    public static String getPanelName(int i) {
        if (i == 0)
            return "左面板";
        else if (i == 1)
            return "右面板";
        else if (i == 2)
            return "上面板";
        else if (i == 3)
            return "下面板";
        return "未知面板";
    }

    private void init() {
        // Overwrites the static boardSize for every board, so the last board created sets the
        // velocity threshold for all of them.
        boardSize = (int) (App.getInstance().getResources().getDisplayMetrics().xdpi / 2);
        if (DebugConfig.LOG)
            Logger.log("BoardLayout init " + getPanelIndex());
        // A horizontal release needs a quarter of the board width in distance, a vertical one an
        // eighth of the height; both use boardSize as the velocity threshold.
        horizontalHelper = new ScrollAnimator(this) {
            @Override
            public int getDistanceThreshold() {
                return BoardLayout.this.getWidth() / 4;
            }

            @Override
            public int getVelocityThreshold() {
                return boardSize;
            }
        };
        verticalHelper = new PageTouchHelper(this) {
            @Override
            public int getDistanceThreshold() {
                return BoardLayout.this.getHeight() / 8;
            }

            @Override
            public int getVelocityThreshold() {
                return boardSize;
            }
        };
        // The listener sits on this board's animator, not the content's, so content.animate() in
        // animateContentBack does not change isAnimating.
        animate().setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationPause(Animator animation) {
                super.onAnimationPause(animation);
                isAnimating = false;
            }

            @Override
            public void onAnimationResume(Animator animation) {
                super.onAnimationResume(animation);
                isAnimating = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        if (DebugConfig.DEBUG_BACKGROUND)
            setBackgroundColor(getResources().getColor(R.color.black_noun_alpha));
        // A loading bar is added only when PanelSettings enables the panel whose index this board
        // reports; getPanelIndex runs here from the constructor, so its result must not depend on
        // subclass fields assigned later.
        if ((PanelSettings.getInstance().isLeftPanelEnabled() && getPanelIndex() == 0)
                || (PanelSettings.getInstance().isRightPanelEnabled() && getPanelIndex() == 1)
                || (PanelSettings.getInstance().isTopPanelEnabled() && getPanelIndex() == 2)
                || (PanelSettings.getInstance().isBottomPanelEnabled() && getPanelIndex() == 3)) {
            addLoadingBar();
        }
    }

    public boolean isAnimating() {
        return isAnimating;
    }

    public boolean isEmpty() {
        return getContent() == null;
    }

    public boolean isContentFixed() {
        return contentFixed;
    }

    public boolean isScrollingHorizontal() {
        return scrollIntent == BoardCallback.SCROLL_INTENT_LEFT
                || scrollIntent == BoardCallback.SCROLL_INTENT_RIGHT;
    }

    public boolean isScrollingVertical() {
        return scrollIntent == BoardCallback.SCROLL_INTENT_UP
                || scrollIntent == BoardCallback.SCROLL_INTENT_DOWN;
    }

    public void dismissContent() {
        if (callback != null)
            callback.onDismiss();
    }

    /**
     * Both arguments are ignored; only this board's own animation is stopped, not the content's.
     */
    public void cancelAnimation(float x, float velocityX) {
        animate().cancel();
    }

    /**
     * Clears the callback even when there is no content view, so later dispatches behave as if the
     * board has no callback.
     */
    public void removeContent() {
        if (content != null) {
            removeView(content);
            content = null;
        }
        callback = null;
    }

    /**
     * Runs at the end of each dispatch that reaches the final checks. Only ACTION_CANCEL drops the
     * pending long press and dragActive here, since ACTION_UP already did so in the switch; both
     * end the gesture by clearing consumed and scrollIntent, so the next ACTION_DOWN starts fresh.
     */
    public final void onTouchEnd(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            removeCallbacks(longPressRunnable);
            dragActive = false;
        }
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            consumed = false;
            scrollIntent = BoardCallback.SCROLL_INTENT_NONE;
        }
    }

    /**
     * Receives each move's drag amount: on side panels the combined x travel since the down,
     * positive when the pointers moved left; on top and bottom panels the y travel since the down,
     * positive when moved up.
     */
    public abstract void onContentScrolled(float dx);

    /**
     * Read only on ACTION_UP of a horizontal gesture, to compute the offset passed to
     * horizontalHelper.release.
     */
    public abstract int getMaxOffset();

    /**
     * The content doubles as the callback when it implements BoardCallback. With a null view
     * attachContent returns early, so only the content field is cleared and callback and
     * hasContent keep their values.
     */
    public void setContent(View content) {
        attachContent(content, content instanceof BoardCallback ? (BoardCallback) content : null);
        this.content = content;
    }

    // 把 content 添加到board中
    public void attachContent(View view, BoardCallback callback) {
        if (view == null)
            return;
        // view 那个布局大小
        final LayoutParams lp = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        addView(view, lp);
        this.content = view;
        this.callback = callback;
        this.hasContent = true;
        // A new content starts with no scroll intent, so the next move chooses one afresh.
        this.scrollIntent = BoardCallback.SCROLL_INTENT_NONE;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the callback blocks interaction, every event but ACTION_UP is refused before the
        // helpers see it; ACTION_UP still passes so release and onTouchEnd can end a gesture begun
        // before the block.
        if (callback != null && callback.isInteractionBlocked()
                && ev.getAction() != MotionEvent.ACTION_UP)
            return false;
        // Both helpers see every event that gets this far, whatever the intent; only the one
        // matching the intent is released on ACTION_UP, and both are reset there.
        horizontalHelper.onTouch(ev);
        verticalHelper.onTouch(ev);
        switch (ev.getActionMasked()) {
            // ACTION_DOWN has no break and falls into the ACTION_POINTER_DOWN code, so the first
            // pointer is also made active, with its x stored as both its down x and its start
            // offset.
            case MotionEvent.ACTION_DOWN: {
                // 启动长按检测
                getHandler().postDelayed(longPressRunnable, ViewConfiguration.getLongPressTimeout());
                // 设置成活动状态
                if (isScrollingHorizontal()) dragActive = true;
                downX = ev.getX();
                downY = ev.getY();
                lastTouchY = lastPointerY = ev.getY();
            }
            case MotionEvent.ACTION_POINTER_DOWN: // 触摸点切换
                // The pointer that just went down becomes active; its start offset begins equal to
                // its down x and is rebased on each horizontal move.
                activePointerId = ev.getPointerId(ev.getActionIndex());
                downXByPointer.append(activePointerId, ev.getX(ev.getActionIndex()));
                startOffsetByPointer.append(activePointerId, (Float) downXByPointer.get(activePointerId));
                // 停止回弹动画
                animate().cancel();
                break;
            case MotionEvent.ACTION_MOVE: {
                // Intent is chosen once per gesture and cleared in onTouchEnd on ACTION_UP or
                // ACTION_CANCEL.
                // Horizontal wins when |dx| > |dy| and |dx| passes touch slop. Otherwise vertical
                // needs |dy| past slop.
                if (scrollIntent == BoardCallback.SCROLL_INTENT_NONE) { // 设置当前的压力分发属于什么方向的
                    if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)
                            && Math.abs(ev.getX() - downX) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        // Direction follows the sign of the x travel: down at 100, then a move to
                        // 140 gives RIGHT and a move to 60 gives LEFT.
                        scrollIntent = downX < ev.getX() ?
                                BoardCallback.SCROLL_INTENT_RIGHT : BoardCallback.SCROLL_INTENT_LEFT;
                        dragActive = true;
                        // 进入了水平区域就去掉长按
                        getHandler().removeCallbacks(longPressRunnable);
                        if (DebugConfig.LOG)
                            Logger.log("Board scroll Intent ACTION_MOVE (SCROLL_INTENT_HORIZONTAL)");
                        // The board takes the gesture only on a side panel, and only when the
                        // content cannot scroll horizontally or the callback allows the move.
                        // Children then get an ACTION_CANCEL built from this event, and returning
                        // true skips this event's translation and onTouchEnd.
                        if (callback != null
                                && (!callback.canScrollHorizontally() || callback.canMove(getPanelIndex(), scrollIntent))
                                && (getPanelIndex() == 0 || getPanelIndex() == 1)) {
                            // 向子View 发送 ACTION_CANCEL（先中断之前的）
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(ev);
                            // 恢复为 ACTION_MOVE
                            ev.setAction(MotionEvent.ACTION_MOVE);
                            return true;
                        }
                    } else if (Math.abs(ev.getY() - downY)
                            > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                        if (DebugConfig.LOG)
                            Logger.log("Board scroll Intent ACTION_MOVE (SCROLL_INTENT_VERTICAL)");
                        // 进入了垂直区域就去掉长按
                        getHandler().removeCallbacks(longPressRunnable);
                        // Same test on y: down at 500 and a move to 540 gives DOWN.
                        scrollIntent = downY < ev.getY() ?
                                BoardCallback.SCROLL_INTENT_DOWN : BoardCallback.SCROLL_INTENT_UP;
                        // Top and bottom panels take vertical gestures by the same rule the side
                        // panels use for horizontal ones.
                        if (callback != null
                                && (!callback.canScrollVertically() || callback.canMove(getPanelIndex(), scrollIntent))
                                && (getPanelIndex() == 3 || getPanelIndex() == 2)) {
                            ev.setAction(MotionEvent.ACTION_CANCEL);
                            super.dispatchTouchEvent(ev);
                            ev.setAction(MotionEvent.ACTION_MOVE);
                            return true;
                        }
                    }
                    //开始移动之后，判断是否是在board或者drawer内，在内保留，不在就中断
                    if (scrollIntent != BoardCallback.SCROLL_INTENT_NONE
                            && callback != null
                            && !callback.canMove(getPanelIndex(), scrollIntent)) {
                        // 状态还不能变换
                        if (getPanelIndex() == 0 || getPanelIndex() == 1) {
                            // Side panels test the panel rect and the others the content rect. A
                            // null rect or a touch inside it sets consumed so the gesture stays
                            // with the children; a touch outside leaves the board free to move the
                            // content.
                            final Rect areaRect = callback.getPanelRect();
                            if (areaRect == null)
                                consumed = true;
                            else if (areaRect.contains((int) ev.getX(), (int) ev.getY())) {
                                consumed = true;
                            } else {
                                consumed = false;
                            }
                        } else {
                            // 获取 content范围
                            final Rect contentRect = callback.getContentRect();
                            if (contentRect == null)
                                consumed = true;
                            else if (contentRect.contains((int) ev.getX(), (int) ev.getY())) {
                                consumed = true;
                            } else {
                                consumed = false;
                            }
                        }
                    }
                }
                // Board movement runs only while children have not kept the gesture, and only on
                // the axis that matches this panel.
                if (!consumed) {
                    if (isScrollingHorizontal() && (getPanelIndex() == 0 || getPanelIndex() == 1)) {
                        // offset1 holds the largest rightward travel (most negative) and offset2
                        // the largest leftward travel among the pointers.
                        float offset1 = 0;
                        float offset2 = 0;
                        float totalMovementX;
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            final int pointerId = ev.getPointerId(i);
                            final int pointerIndex = ev.findPointerIndex(pointerId);
                            final float currentX = ev.getX(pointerIndex);
                            currentXByPointer.append(pointerId, currentX);
                            // Travel since the pointer's start offset, positive when it moved
                            // left; a zero lands in offset2 without changing it.
                            float moved = (float) startOffsetByPointer.get(pointerId) -
                                    (float) currentXByPointer.get(pointerId);
                            if (moved < 0) {
                                offset1 = Math.min(offset1, moved);
                            } else {
                                offset2 = Math.max(offset2, moved);
                            }
                        }
                        // With pointers moving to one side only, the farthest one sets the
                        // movement; with both sides they offset each other, e.g. 10 left and 10
                        // right give 0.
                        if (offset1 == 0 && offset2 != 0)
                            totalMovementX = offset2;
                        else if (offset1 != 0 && offset2 == 0)
                            totalMovementX = offset1;
                        else
                            totalMovementX = offset1 + offset2;
                        // 所有的点开始位置都做一个 totalMovement的偏移
                        for (int i = 0; i < ev.getPointerCount(); i++) {
                            final int pointerId = ev.getPointerId(i);
                            // Rebasing each start offset to its current x plus the total keeps the
                            // total measured from the gesture start: one pointer down at 100 and
                            // now at 80 gives 20 and keeps its start at 100, so a move on to 70
                            // gives 30.
                            startOffsetByPointer.append(pointerId,
                                    (float) currentXByPointer.get(pointerId) + totalMovementX);
                        }
                        totalDeltaX += totalMovementX;
                        onContentScrolled(totalMovementX);
                        // Translation is set absolutely to the negated total, so the content
                        // follows the finger: 30 of leftward travel gives -30.
                        setContentTranslationX(-totalMovementX);
                    } else if (isScrollingVertical() &&
                            (getPanelIndex() == 2 || getPanelIndex() == 3)) {
                        // deltaY is downY minus the current y, because lastPointerY is restored to
                        // that value below: down at 500 and now at 560 gives -60, a translation of
                        // +60, and lastPointerY stays 500.
                        lastTouchY = ev.getY();
                        float currentY = lastTouchY;
                        float deltaY = lastPointerY - currentY;
                        if (consumed) {
                            return super.dispatchTouchEvent(ev);
                        }
                        totalDeltaY = deltaY;
                        onContentScrolled(deltaY);
                        setContentTranslationY(-deltaY);
                        lastPointerY = currentY + deltaY;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                getHandler().removeCallbacks(longPressRunnable);
                // Only a horizontal gesture tracks per-pointer offsets, so only then is the lifted
                // pointer dropped. If the active pointer lifts at index 0 the pointer at index 1
                // takes over, otherwise the one at index 0.
                if (isScrollingHorizontal()) {
                    final int aPointerId = ev.getPointerId(ev.getActionIndex());
                    currentXByPointer.remove(aPointerId);
                    startOffsetByPointer.remove(aPointerId);
                    if (aPointerId == activePointerId) {
                        final int newPointerIndex = ev.getActionIndex() == 0 ? 1 : 0;
                        activePointerId = ev.getPointerId(newPointerIndex);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: // 触摸结束
                getHandler().removeCallbacks(longPressRunnable);
                // The drag ends before the release, so the board's settle (showContent or
                // hideLoading) animates.
                dragActive = false;
                // Released only when children did not keep the gesture; a side panel releases
                // horizontally even with no intent, so a plain tap also settles the content.
                if (!consumed) { // 没被提前消费
                    if (isScrollingHorizontal()
                            || ((getPanelIndex() == 0 || getPanelIndex() == 1)
                            && scrollIntent == BoardCallback.SCROLL_INTENT_NONE)) {
                        // Release gets the active pointer's index, its down x and its last start
                        // offset. Whatever the sign of getMaxOffset, the last argument is
                        // getMaxOffset minus the content translation when contentFixed, else the
                        // negated translation: max 300 and translation -120 give 420 or 120.
                        this.horizontalHelper.release(
                                ev.findPointerIndex(activePointerId),
                                (float) downXByPointer.get(activePointerId),
                                (float) startOffsetByPointer.get(activePointerId),
                                -(getMaxOffset() < 0 ?
                                        (contentFixed ?
                                                -(getMaxOffset() - getContentTranslationX())
                                                : getContentTranslationX())
                                        : contentFixed ?
                                        -(getMaxOffset() - getContentTranslationX())
                                        : getContentTranslationX()));
                    } else if (isScrollingVertical()
                            || ((getPanelIndex() == 2 || getPanelIndex() == 3)
                            && scrollIntent == BoardCallback.SCROLL_INTENT_NONE)) {
                        // lastPointerY minus totalDeltaY rebuilds the last y seen: down 500 and a
                        // last move at 560 give 500 - (-60) = 560, so the helper receives the down
                        // y and the release y.
                        this.verticalHelper.release(downY, lastPointerY - totalDeltaY);
                    }
                }
                // Accumulated totals and both helpers are cleared after every ACTION_UP, whether
                // or not a release ran.
                totalDeltaX = 0;
                totalDeltaY = 0;
                this.horizontalHelper.reset();
                this.verticalHelper.reset();
                break;
        }
        // 未处于可滚动状态时交给子 View 处理
        if (callback == null ||
                !(isScrollingVertical() && callback.canScrollVertically() || isScrollingHorizontal() && callback.canScrollHorizontally())) {
            onTouchEnd(ev);
            return super.dispatchTouchEvent(ev);
        }
        if (consumed) {
            onTouchEnd(ev);
            return super.dispatchTouchEvent(ev);
        }
        // Reached only when a callback exists, the content can scroll along the chosen axis and
        // children have not kept the gesture; the board then withholds the event from its
        // children.
        onTouchEnd(ev);
        // 否则消费这次触摸事件
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Claims every event that reaches it, so the board stays the gesture's target even when no
        // child takes the ACTION_DOWN.
        return true;
    }

    public abstract int getPanelIndex();

    /** The mode its content was made for (PanelSettings.createBoardView tags it), 0 when empty. */
    public int getContentType() {
        // Only an Integer tag counts; a tag of any other type also gives 0.
        return content != null && content.getTag() instanceof Integer ? (Integer) content.getTag() : 0;
    }

    public View getContent() {
        return content;
    }

    /** The board's own slide offset (its translation), 0 when fully out. */
    public float getHorizontalOffset() {
        return getTranslationX();
    }

    public float getVerticalOffset() {
        return getTranslationY();
    }

    public float getContentTranslationX() {
        if (content == null) return 0f;
        return content.getTranslationX();
    }

    public float getContentTranslationY() {
        if (content == null) return 0f;
        return content.getTranslationY();
    }

    public int getContentSize() {
        // Delegates to the callback; with no callback the size is 0.
        if (callback == null) return 0;
        return callback.getSize();
    }

    public void setContentTranslationX(float contentX) {
        if (content == null) return;
        content.setTranslationX(contentX);
    }

    public void setContentTranslationY(float translationY) {
        if (content == null) return;
        content.setTranslationY(translationY);
    }

    /**
     * Shows the loading bar if it has not been removed yet, asks every child to lay out again,
     * then tells the callback.
     */
    public void showContent() {
        // 显示加载进度条
        if (loadingBar != null)
            loadingBar.setVisibility(VISIBLE);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).requestLayout();
        }
        if (callback != null) callback.onContentShown();
    }

    public boolean isDragActive() {
        return dragActive;
    }

    /**
     * Hides the loading bar but keeps it, unlike removeLoading; onBoardHidden goes out only for
     * boards whose content is not fixed.
     */
    public void hideLoading() {
        if (loadingBar != null)
            loadingBar.setVisibility(GONE);
        if (!contentFixed) {
            if (callback != null)
                callback.onBoardHidden();
        }
    }

    /**
     * The null check lets the timed removal and any other caller run in either order; after the
     * first run the rest return at once.
     */
    public void removeLoading() {
        if (loadingBar == null)
            return;
        loadingBar.setVisibility(GONE);
        removeView(loadingBar);
        loadingBar = null;
    }

    /**
     * Adds a centred, hidden, indeterminate 100 dp bar; showContent makes it visible, and the
     * runnable posted here removes it after ten seconds.
     */
    public final void addLoadingBar() {
        final LayoutParams params = new LayoutParams(
                DensityUtils.dpToPx(100),
                DensityUtils.dpToPx(100)
        );
        params.gravity = Gravity.CENTER;
        loadingBar = new ProgressBar(getContext());
        loadingBar.setIndeterminate(true);
        loadingBar.setVisibility(GONE);
        addView(loadingBar, params);
        postDelayed(new Runnable() {
            @Override
            public void run() {
                removeLoading();
            }
        }, 10 * 1000);
    }

    /**
     * Each axis animates back to 0 over 150 ms only if it is off zero; both run on the content's
     * own animator, so the board's isAnimating is not touched.
     */
    public void animateContentBack() {
        if (content == null) return;
        if (getContentTranslationX() != 0f)
            content.animate()
                    .translationX(0)
                    .setDuration(150)
                    .setInterpolator(Interpolators.normal)
                    .start();
        if (getContentTranslationY() != 0f)
            content.animate()
                    .translationY(0)
                    .setDuration(150)
                    .setInterpolator(Interpolators.normal)
                    .start();
    }

    public void resetContentTranslation() {
        if (content == null) return;
        content.setTranslationX(0);
        content.setTranslationY(0);
    }

    /**
     * Longer durations get slower curves, and each bound is exclusive: 401 gives slowest, 400
     * slow, 300 normal, 200 fast.
     */
    public TimeInterpolator getInterpolator(int duration) {
        if (duration > 400) {
            return Interpolators.slowest;
        } else if (duration > 300) {
            return Interpolators.slow;
        } else if (duration > 200) {
            return Interpolators.normal;
        } else {
            return Interpolators.fast;
        }
    }

    public interface IndexListener {
        void onIndexChanged(int i);
    }

    /**
     * Implemented by the content view. canMove(index, intent) decides, per panel index and intent,
     * whether the board may move the content; when it refuses, getPanelRect on side panels or
     * getContentRect on top and bottom panels decides whether the gesture stays with the children.
     */
    public interface BoardCallback {
        // 默认不做任何滑动
        int SCROLL_INTENT_NONE = 0;
        /**
         * Values stored in scrollIntent: UP and DOWN count as vertical, LEFT and RIGHT as
         * horizontal.
         */
        int SCROLL_INTENT_UP = 1;
        int SCROLL_INTENT_DOWN = 2;
        int SCROLL_INTENT_LEFT = 3;
        int SCROLL_INTENT_RIGHT = 4;

        void onDismiss();

        // 是否可以 水平方向上 滚动
        boolean canScrollHorizontally();

        // 是否可以 竖直方向上 滚动
        boolean canScrollVertically();

        Rect getPanelRect();

        Rect getContentRect();

        /**
         * When true, dispatchTouchEvent refuses every event except ACTION_UP.
         */
        boolean isInteractionBlocked();

        int getSize();

        void onLongPress();

        void onContentShown();

        void onBoardHidden();

        // 是否可以移动
        boolean canMove(int index, int scrollIntent);

    }
}
