package board;

import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.dna.style.type.classical.view.PageScroller;
import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;

import drag.IAppDragListener;

/**
 * A board of the classic style (the sliding panels at the screen edges; BaseBoardLayout implements
 * it): its tag and state, how it is shown and hidden, and the listeners it hands on. State
 * notifiers get the board as an IBoard.
 */
public interface IBoard {
    int getBoardTag();

    void setBoardTag(int boardTag);

    int getBoardState();

    void setBoardState(int boardState);

    /** Whether the board may not be shown now. */
    boolean isShowBlocked();

    boolean isHorizontal();

    boolean isVertical();

    /** Whether the board stands between its shown and hidden positions. */
    boolean isBetweenPositions();

    View asView();

    ViewGroup asViewGroup();

    /** The view group that holds the board's content. */
    ViewGroup getContainer();

    void setupView();

    void show();

    void hide(boolean animation);

    void hideAnimated();

    /** Moves the board to whichever position it is closer to. */
    void settle();

    void cancel();

    void release();

    void setIsMoved(boolean moved);

    void setToIntercept(boolean intercept);

    void setIAppDragListener(IAppDragListener listener);

    void setOnPageInfoListener(PageScroller.OnPageInfoListener listener);

    void setOnBoardOffsetListener(BaseBoardLayout.OnBoardOffsetListener listener);

    void setOnStateNotifier(BaseBoardLayout.OnStateNotifier notifier);

    position.BoardPosition getBoardPosition(int w, int h);
}
