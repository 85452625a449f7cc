/*
 * Draws one small rounded dot per page in a horizontal packed ConstraintLayout chain, highlights
 * the selected page's dot, and turns touches on the strip into page changes. The methods refresh,
 * refreshDotsCount and refreshPageIndex all go through refreshInternal, which clamps the index,
 * adds or removes dot children, rewires their chain constraints and recolors them through
 * animateViewColor. onTouchEvent, also reached through onTouchForward, handles two gestures.
 * Holding for 700 ms shows a rounded background and lets the finger scrub across dots, while a
 * quick horizontal swipe moves one page from the ScreenIndexModel's current index. Either way the
 * chosen index is written into the model's index data before the dots are refreshed. Under RTL,
 * incoming indices are zero or negative offsets counted back from the last dot.
 */
package com.lanravik.launcher.base.ui;

import com.lanravik.launcher.R;
import com.lanravik.core.utils.ColorUtil;
import util.DensityUtils;
import com.lanravik.launcher.base.App;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import anim.Interpolators;
import com.lanravik.launcher.base.wallpaper.WallPagerHelper;
import com.lanravik.launcher.dna.ui.base.BoardLayout;
import com.lanravik.launcher.dna.user.PanelSettings;
import debug.DebugConfig;
import gesture.TouchForwardTarget;
import com.lanravik.core.utils.Logger;
import screen.ScreenIndexModel;

import pager.IndexIndicator;

public class PageIndicator extends ConstraintLayout implements
        TouchForwardTarget,
        IndexIndicator {

    public final int mLongPressTimeout = 700;
    /**
     * Read once at construction; refreshInternal relies on it, while getPageIndexByX,
     * getLogicIndex and refreshDotsCount ask App again on every call.
     */
    public boolean mIsRtl = App.getInstance().isRtl();
    /**
     * Page count last applied by refreshInternal; a refresh with size 0 leaves it unchanged.
     */
    public int mDotsCount;
    /**
     * Margin on each side of every dot, so neighbouring dots sit 2 * mSpacing apart.
     */
    public int mSpacing;
    /**
     * Child position, counted left to right, of the dot currently drawn in the selected color.
     */
    public int mLatestIndex;
    /**
     * Used as the dot's width and height and as this view's horizontal padding; half of it is the
     * outline corner radius, which makes each dot round.
     */
    public int mPadding;
    public int mNormalColor, mPressedColor;
    /**
     * 按下一段时间后显示背景
     */
    public Runnable mShowBackgroundRunnable;
    /**
     * 长按事件
     */
    public Runnable mLongPressRunnable;
    // 是否被拖动
    public boolean mIsDragging;
    // Touch event 处理
    public int mActivePointerId = -1;
    public float mDownX, mDownY;
    public ScreenIndexModel mScreenIndexModel;
    /**
     * X position at which the swipe last moved more than the paging slop; it is paired with
     * mLastFlipTime to tell a fling from a held finger.
     */
    public int mLastFlipX;
    /**
     * Reset to 0 after every move event, so it only holds the current move's offset from the down
     * position.
     */
    public int mTotalDeltaX;
    public boolean mIsFlipping;
    public long mLastFlipTime;
    /**
     * Set to -1 on down; during a swipe it can be -1 or mDotsCount, which on release asks for a
     * board to expand.
     */
    public int mTargetIndex;
    public GradientDrawable mBackgroundDrawable;
    /**
     * True while the pressed background is shown; in that state move events scrub across dots
     * instead of swiping.
     */
    public boolean mIsPressed;
    public BoardLayout.IndexListener mOnBoardExpandListener;
    /**
     * Set from outside through setKeepHide; when true, refreshInternal never makes the view
     * visible again.
     */
    public boolean mKeepHideFlag;
    public OnPageIndicatorLongPressListener mOnLongPressListener;
    public OnPageIndexChangedListener mOnPageIndexChangedListener;
    /**
     * Set once a long press has been delivered, so that the release which follows changes no page;
     * cleared on the final up and on cancel.
     */
    public boolean mKeepHide;
    public int mSelectedColor;

    public PageIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PageIndicator(Context context, AttributeSet attributeSet, int defStyleAttrs) {
        super(context, attributeSet, defStyleAttrs);
        initAttributes(attributeSet);
    }

    /**
     * 加载
     */
    private void initAttributes(AttributeSet attrs) {
        // 调试边框
        if (DebugConfig.DRAW_BOUNDS) {
            setBackgroundColor(ColorUtil.debugColor());
        }

        // Padding and spacing come from the first two styleable attributes and fall back to
        // dimension resources.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.PageIndicator);
        mPadding = a.getDimensionPixelSize(0,
                getResources().getDimensionPixelSize(2131165287));
        mSpacing = a.getDimensionPixelSize(1,
                getResources().getDimensionPixelSize(2131165286));
        // Only horizontal padding is applied; getPageIndexByX treats x values within one dot size
        // of the left edge as the first slot.
        setPadding(mPadding, 0, mPadding, 0);
        a.recycle();

        mNormalColor = getResources().getColor(2131100846);
        mSelectedColor = getResources().getColor(2131100841);
        mPressedColor = getResources().getColor(2131100844);

        // Posted 700 ms after a press; it switches the strip into its pressed, scrubbing state.
        mShowBackgroundRunnable = new Runnable() {
            @Override
            public void run() {
                setBackgroundVisible(true);
            }
        };

        // Posted 1400 ms after the first down. mKeepHide is set only when a listener exists, so
        // without one the later release still changes the page.
        mLongPressRunnable = new Runnable() {
            @Override
            public void run() {
                if (mOnLongPressListener != null) {
                    mOnLongPressListener.onLongPress();
                    mKeepHide = true;
                }
            }
        };
    }

    /**
     * Fades from the view's current ColorDrawable color to the target over 300 ms; a view with no
     * color background, such as a freshly created dot, gets the target color at once.
     */
    private void animateViewColor(View view, int targetColor) {
        if (view.getBackground() != null && view.getBackground() instanceof ColorDrawable) {
            ValueAnimator animator = ValueAnimator.ofArgb(((ColorDrawable) view.getBackground()).getColor(), targetColor);
            animator.setDuration(300);
            animator.setInterpolator(Interpolators.FADE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    view.setBackgroundColor((Integer) valueAnimator.getAnimatedValue());
                }
            });
            animator.start();
        } else {
            view.setBackgroundColor(targetColor);
        }
    }

    @Override
    public void onForwardFinished() {

    }

    @Override
    public void onTouchForward(MotionEvent event) {
        // Shifts coordinates from the parent's space into this view's content area by subtracting
        // its position and padding, then handles the event as a direct touch.
        event.offsetLocation(-getLeft() - getPaddingLeft(), -getTop() - getPaddingTop());
        onTouchEvent(event);
    }

    /**
     * Each dot gets a generated id so that neighbouring dots' chain constraints can refer to it;
     * its first color is applied immediately because it has no background yet.
     */
    public View createDot(boolean isSelected) {
        View v = new View(getContext());
        v.setId(generateViewId());

        v.setClipToOutline(true);
        v.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                outline.setRoundRect(rect, mPadding / 2);
            }
        });
        animateViewColor(v, isSelected ? mSelectedColor : mNormalColor);

        return v;
    }

    /**
     * Each dot takes up mPadding + 2 * mSpacing pixels. With mPadding 20, mSpacing 10 and 5 dots,
     * x = 95 gives 95 / 40 = 2, which is returned as 2 in LTR and as -(5 - 1 - 2) = -2 in RTL, the
     * form refreshInternal maps back to child 2. An x within mPadding of the left edge gives the
     * leftmost dot, and larger slots are capped at the last dot.
     */
    public final int getPageIndexByX(int x) {
        int pageIndex;
        if (x - mPadding <= 0) {
            pageIndex = App.getInstance().isRtl() ? -(mDotsCount - 1) : 0;
        } else {
            int page = x / (mPadding + mSpacing * 2);
            pageIndex = Math.min(mDotsCount - 1, page);
            if (DebugConfig.LOG) {
                Logger.log("indicator getPageIndexByX-pageIndex : " + pageIndex);
            }
            pageIndex = App.getInstance().isRtl() ? -(mDotsCount - 1 - pageIndex) : pageIndex;
        }
        return pageIndex;
    }

    public void hide() {
        animate().setInterpolator(Interpolators.FADE).alpha(0f).setDuration(300).start();
    }

    public boolean isKeepHide() {
        return mIsPressed;
    }

    public boolean isFlipping() {
        return mIsFlipping;
    }

    /**
     * Turns a child position into a page number; in RTL with 5 dots, child 1 is page 3.
     */
    public int getLogicIndex() {
        return App.getInstance().isRtl() ? mDotsCount - 1 - mLatestIndex : mLatestIndex;
    }

    public void refresh(int size, int selectedIndex) {
        if (DebugConfig.LOG) {
            Logger.log("page_ind_refresh refresh newSize : " + size + " curIndex : " + selectedIndex);
        }
        refreshInternal(size, selectedIndex);
    }

    public void refreshDotsCount(int size) {
        if (DebugConfig.LOG) {
            Logger.log("page_ind_refresh + refreshDotsCount newSize : " + mDotsCount + " mLatestIndex : " + mLatestIndex);
        }
        // Re-expresses the selected child in the signed RTL form for the new size so
        // refreshInternal maps it back to the same child: size 6, child 2 gives -(6 - 1 - 2) = -3,
        // and -3 + 5 = 2.
        refreshInternal(size, App.getInstance().isRtl() ? -(size - 1 - mLatestIndex) : mLatestIndex);
    }

    public void refreshInternal(int newSize, int curIndex) {
        if (DebugConfig.LOG) {
            Logger.log("page_ind_refresh refreshInternal_1 newSize : " + newSize + " curIndex : " + curIndex);
        }
        // In RTL, callers pass 0 for the last dot and negative numbers for earlier ones; adding
        // newSize - 1 turns that into a child position.
        if (mIsRtl) {
            curIndex = newSize - 1 + curIndex;
        }
        if (DebugConfig.LOG) {
            Logger.log("page_ind_refresh refreshInternal_2 newSize : " + newSize + " curIndex : " + curIndex);
        }
        // With no pages, nothing changes, not even mDotsCount.
        if (newSize == 0) {
            return;
        }
        // Nothing to do when both the count and the selection are unchanged.
        if (newSize == mDotsCount && curIndex == mLatestIndex) {
            return;
        }

        // Negative indices become 0, and together with the next check any index at or past newSize
        // becomes newSize - 1.
        if (curIndex < 0) {
            curIndex = 0;
        } else {
            if (curIndex > newSize) curIndex = newSize - 1;
        }

        if (newSize <= curIndex) {
            curIndex = newSize - 1;
        }

        mDotsCount = newSize;
        int uiNum = getChildCount();

        // A single page hides the strip but keeps its existing dot children.
        if (newSize <= 1) {
            setVisibility(View.GONE);
        } else {
            if (!mKeepHideFlag) {
                setVisibility(View.VISIBLE);
            }

            // Same number of dots: the old dot goes back to the pressed or normal color, depending
            // on whether the background is showing, and the new one takes the selected color.
            if (uiNum == newSize) {
                animateViewColor(getChildAt(mLatestIndex), mIsPressed ? mPressedColor : mNormalColor);
                animateViewColor(getChildAt(curIndex), mSelectedColor);
                this.mLatestIndex = curIndex;
            } else if (uiNum < newSize) {
                View curV = null;
                for (int pos = uiNum; pos < newSize; pos++) {
                    View v = createDot(curIndex == pos);
                    ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(mPadding, mPadding);

                    if (pos == 0) {
                        params.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;
                        params.horizontalChainStyle = ConstraintLayout.LayoutParams.CHAIN_PACKED;
                    } else {
                        curV = getChildAt(pos - 1);
                        if (curV != null) {
                            params.leftToRight = curV.getId();
                        }
                    }
                    params.leftMargin = params.rightMargin = mSpacing;
                    // Every new dot is anchored to the parent on the right; it stays the chain
                    // tail until a following dot takes over that side.
                    params.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;

                    if (pos != 0) {
                        if (curV != null) {
                            ConstraintLayout.LayoutParams curVLayoutParams = (ConstraintLayout.LayoutParams) curV.getLayoutParams();
                            if (curVLayoutParams.rightToRight == ConstraintLayout.LayoutParams.PARENT_ID) {
                                curVLayoutParams.rightToRight = ConstraintLayout.LayoutParams.UNSET;
                            }
                            curVLayoutParams.rightToLeft = v.getId();
                            curV.setLayoutParams(curVLayoutParams);
                        }
                    }

                    addView(v, params);
                }
                // Runs after all dots exist, so both the old and the new selected child can be
                // recolored.
                setSelectedDot(curIndex);
            } else {
                // Removes dots from the end; going from 5 to 3 removes children 4 and then 3.
                int index = uiNum - 1;
                int gap = uiNum - newSize;
                while (gap > 0) {
                    removeViewAt(index);
                    index--;
                    gap--;
                }
                // The new last dot becomes the chain tail again, so its right side is anchored
                // back to the parent.
                View removedV = getChildAt(newSize - 1);
                // setSelectedDot skips the old selected dot when it was among the removed
                // children.
                setSelectedDot(curIndex);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) removedV.getLayoutParams();
                layoutParams.rightToLeft = ConstraintLayout.LayoutParams.UNSET;
                layoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
                removedV.setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * The listener receives the index exactly as given, which is the signed RTL form when it came
     * from getPageIndexByX. The dots are then refreshed with the count unchanged.
     */
    public void refreshPageIndex(int curIndex) {
        if (mOnPageIndexChangedListener != null) {
            mOnPageIndexChangedListener.onPageIndexChanged(curIndex);
        }
        if (DebugConfig.LOG) {
            Logger.log("page_ind_refresh + refreshPageIndex mDotsCount : " + mDotsCount + " curIndex : " + curIndex);
        }
        refreshInternal(mDotsCount, curIndex);
    }

    /**
     * The parent must give this view FrameLayout parameters. The left margin centres a target-wide
     * strip inside pageLayoutWidth starting at pointLeft; for example 0 + (1080 - 400) / 2 = 340.
     */
    public void updateLayoutMargin(int rightSpaceNeeded, int bottomGap, int pointLeft, int pageLayoutWidth,
                                   int target) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
        params.bottomMargin = rightSpaceNeeded + bottomGap;
        params.leftMargin = pointLeft + (pageLayoutWidth - target) / 2;
        setLayoutParams(params);
    }

    // 设置背景可见
    public final void setBackgroundVisible(boolean visible) {
        // mIsPressed always mirrors whether the background is shown. The drawable is built once
        // and reused for later presses.
        mIsPressed = visible;
        if (mBackgroundDrawable == null) {
            mBackgroundDrawable = new GradientDrawable();
            mBackgroundDrawable.setColor(getResources().getColor(2131099704));
            mBackgroundDrawable.setCornerRadius(DensityUtils.dpToPx(25));
            mBackgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        }
        setBackground(visible ? mBackgroundDrawable : null);
        // The selected dot keeps its color, and every other dot switches between the pressed and
        // normal colors.
        for (int i = 0; i < getChildCount(); i++) {
            if (i == mLatestIndex) {
                animateViewColor(getChildAt(i), mSelectedColor);
            } else {
                animateViewColor(getChildAt(i), visible ? mPressedColor : mNormalColor);
            }
        }
    }

    public void show() {
        animate().setInterpolator(Interpolators.FADE).alpha(1f).setDuration(300).start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index and id of the pointer that caused this event; for moves, the tracked pointer is
        // found by id further down.
        int action = event.getActionIndex();
        int actionId = event.getPointerId(action);

        // A new gesture resets all tracking state, schedules the background after 700 ms and the
        // long press after 1400 ms.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mActivePointerId = actionId;
            mDownX = event.getX(action);
            mDownY = event.getY(action);
            mTotalDeltaX = 0;
            mIsDragging = false;
            mTargetIndex = -1;
            mIsFlipping = false;
            postDelayed(mShowBackgroundRunnable, 700);
            postDelayed(mLongPressRunnable, 700 * 2);
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
            mActivePointerId = actionId;
            mDownX = event.getX(action);
            mDownY = event.getY(action);
            mTotalDeltaX = 0;
            mIsDragging = false;
            mTargetIndex = -1;
            mIsFlipping = false;
            postDelayed(mShowBackgroundRunnable, 700);
        } else if (event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            // Only the release of the tracked pointer ends the gesture.
            if (actionId == mActivePointerId) {
                removeCallbacks(mShowBackgroundRunnable);
                removeCallbacks(mLongPressRunnable);
                setBackgroundVisible(false);
                if (!mKeepHide) {
                    if (mIsDragging) {
                        if (mScreenIndexModel != null) {
                            // 滑过了快
                            if (System.currentTimeMillis() - mLastFlipTime < 250) {
                                if (mOnBoardExpandListener != null) {
                                    // A swipe that pushed the target past the first or last page
                                    // asks the listener to expand the start board (0) or the end
                                    // board (1) when PanelSettings allows it, before the target is
                                    // clamped to a real page.
                                    if (mTargetIndex < 0) {
                                        if (PanelSettings.getInstance().canExpandStartBoard()) {
                                            mOnBoardExpandListener.onIndexChanged(0);
                                        }
                                    } else if (mTargetIndex > mDotsCount - 1) {
                                        if (PanelSettings.getInstance().canExpandEndBoard()) {
                                            mOnBoardExpandListener.onIndexChanged(1);
                                        }
                                    }
                                }
                                mTargetIndex = Math.max(0, Math.min(mTargetIndex, mDotsCount - 1));
                                if (mScreenIndexModel.getCurrentIndex() != mTargetIndex) {
                                    mScreenIndexModel.getIndexData().setValue(mTargetIndex);
                                }
                                refreshPageIndex(mTargetIndex);
                            }
                        }
                    } else {
                        // A release without dragging selects the dot under the finger.
                        int currentIndex = mScreenIndexModel.getCurrentIndex();
                        if (mActivePointerId < event.getPointerCount()) {
                            mTargetIndex = getPageIndexByX((int) event.getX(mActivePointerId));
                        } else {
                            mTargetIndex = getPageIndexByX((int) event.getX(event.getPointerCount() - 1));
                        }
                        if (currentIndex != mTargetIndex) {
                            mScreenIndexModel.getIndexData().setValue(mTargetIndex);
                        }
                        refreshPageIndex(mTargetIndex);
                    }
                }
                mActivePointerId = -1;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            if (actionId == mActivePointerId) {
                removeCallbacks(mShowBackgroundRunnable);
                removeCallbacks(mLongPressRunnable);
                setBackgroundVisible(false);
                // After a delivered long press, the release only clears state.
                if (!mKeepHide) {
                    if (mScreenIndexModel != null) {
                        if (mIsDragging) {
                            // A swipe counts only if the finger moved past the slop within the
                            // last 250 ms, so a swipe that stopped and then lifted changes
                            // nothing.
                            if (System.currentTimeMillis() - mLastFlipTime < 250) {
                                if (mOnBoardExpandListener != null) {
                                    if (mTargetIndex < 0) {
                                        if (PanelSettings.getInstance().canExpandStartBoard()) {
                                            mOnBoardExpandListener.onIndexChanged(0);
                                        }
                                    } else if (mTargetIndex > mDotsCount - 1) {
                                        if (PanelSettings.getInstance().canExpandEndBoard()) {
                                            mOnBoardExpandListener.onIndexChanged(1);
                                        }
                                    }
                                }
                                mTargetIndex = Math.max(0, Math.min(mTargetIndex, mDotsCount - 1));
                                if (mScreenIndexModel.getCurrentIndex() != mTargetIndex) {
                                    mScreenIndexModel.getIndexData().setValue(mTargetIndex);
                                }
                                refreshPageIndex(mTargetIndex);
                            }
                        } else if (mActivePointerId != -1) {
                            int currentIndex = mScreenIndexModel.getCurrentIndex();
                            if (mActivePointerId < event.getPointerCount()) {
                                mTargetIndex = getPageIndexByX((int) event.getX(mActivePointerId));
                            } else {
                                mTargetIndex = getPageIndexByX((int) event.getX());
                            }
                            if (currentIndex != mTargetIndex) {
                                mScreenIndexModel.getIndexData().setValue(mTargetIndex);
                            }
                            // The wallpaper gets the page fraction; for example, page 2 of 5 sends
                            // 0.4.
                            WallPagerHelper.getInstance().sendOffset(1f * mTargetIndex / mDotsCount);
                            refreshPageIndex(mTargetIndex);
                        }
                    }
                }

                // Clearing mKeepHide only here and on cancel means a long press suppresses the
                // page change for the whole gesture.
                mActivePointerId = -1;
                mKeepHide = false;
            }
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Only the tracked pointer's position is used; other fingers are ignored.
            for (int i = 0; i < event.getPointerCount(); i++) {
                if (event.getPointerId(i) == mActivePointerId) {
                    int deltaX = (int) event.getX(i);
                    int deltaY = (int) event.getY(i);
                    mTotalDeltaX += (int) (deltaX - mDownX);
                    if (DebugConfig.LOG) {
                        Logger.log("indicator Math.abs(posX) : " + Math.abs(mTotalDeltaX)
                                + " ViewConfiguration.get(getContext()).getScaledPagingTouchSlop() : "
                                + ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()
                        );
                    }
                    // Moving past the paging slop on either axis cancels the long press, while the
                    // background can still appear.
                    if (Math.abs(deltaX - mDownX) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop() || Math.abs(deltaY - mDownY) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
                        removeCallbacks(mLongPressRunnable);
                    }
                    // Scrubbing: each new dot under the finger is pushed into the model and shown
                    // at once, not on release.
                    if (mIsPressed) {// dot 已经被按下
                        int index = getPageIndexByX(deltaX);
                        if (mTargetIndex != index) {
                            mTargetIndex = index;
                            if (mScreenIndexModel != null) {
                                Integer value = mScreenIndexModel.getIndexData().getValue();
                                if (value == null || value != mTargetIndex) {
                                    mScreenIndexModel.getIndexData().setValue(mTargetIndex);
                                }
                            }
                            refreshPageIndex(mTargetIndex);
                        }
                    } else if (Math.abs(mTotalDeltaX) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
                        removeCallbacks(mShowBackgroundRunnable);
                        mIsDragging = true;
                        if (mScreenIndexModel != null) {
                            if (mTotalDeltaX < 0) {
                                mTargetIndex = mScreenIndexModel.getCurrentIndex() + 1;
                            } else {
                                mTargetIndex = mScreenIndexModel.getCurrentIndex() - 1;
                            }
                            mIsFlipping = true;
                            // 滑过了一定的阈值
                            if (Math.abs(mLastFlipX - deltaX) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop()) {
                                mLastFlipTime = System.currentTimeMillis();
                                mLastFlipX = deltaX;
                            }
                        }
                    }
                }
            }

            mTotalDeltaX = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            // Cancel clears the pending callbacks, the background and mKeepHide. It does not reset
            // mActivePointerId.
            removeCallbacks(mShowBackgroundRunnable);
            removeCallbacks(mLongPressRunnable);
            setBackgroundVisible(false);
            mKeepHide = false;
        }

        // Every event is consumed so that the rest of the gesture keeps arriving here.
        return true;
    }

    /**
     * The previous dot always goes back to the normal color, not the pressed one; sel must be a
     * valid child position.
     */
    public final void setSelectedDot(int sel) {
        if (mLatestIndex < getChildCount()) {
            animateViewColor(getChildAt(mLatestIndex), mNormalColor);
        }
        animateViewColor(getChildAt(sel), mSelectedColor);
        mLatestIndex = sel;
    }

    /**
     * Ignores indices outside the current children and the dot that is already selected.
     */
    public void setAdapter(int sel) {
        if (sel != mLatestIndex && sel >= 0 && sel < getChildCount()) {
            animateViewColor(getChildAt(sel), mSelectedColor);
            animateViewColor(getChildAt(mLatestIndex), mNormalColor);
            mLatestIndex = sel;
        }
    }

    /**
     * Affects only later refreshes; it neither hides nor shows the view now.
     */
    public void setKeepHide(boolean hide) {
        mKeepHideFlag = hide;
    }

    public void setLatestIndex(int index) {
        mLatestIndex = index;
    }

    public void setOnBoardExpandListener(BoardLayout.IndexListener listener) {
        mOnBoardExpandListener = listener;
    }

    public void setOnPageIndexChangedListener(OnPageIndexChangedListener listener) {
        mOnPageIndexChangedListener = listener;
    }

    public void setOnPageIndicatorLongPressListener(OnPageIndicatorLongPressListener listener) {
        mOnLongPressListener = listener;
    }

    public void setScreenIndexModel(ScreenIndexModel model) {
        mScreenIndexModel = model;
    }

    /** Told the page index the indicator moved to (a box scrolls its mini pages after it). */
    public interface OnPageIndexChangedListener {
        void onPageIndexChanged(int index);
    }

    /**
     * Called from the long-press runnable 1400 ms after the first down, unless the finger moved or
     * was released first.
     */
    public interface OnPageIndicatorLongPressListener {
        void onLongPress();
    }

}
