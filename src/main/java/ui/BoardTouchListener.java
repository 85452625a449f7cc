package ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A board that follows touches on its own (ShelfBoard): the touch steps it is told of, the
 * board's size, cell size and scroll limits a touch is measured against, and where item views
 * are attached.
 */
public interface BoardTouchListener {
    void onTouchStart();

    void onTouchDown(MotionEvent event);

    void onPointerDown(MotionEvent event);

    void onTouchMove(MotionEvent event);

    void onPointerUp(MotionEvent event);

    void onTouchUp(MotionEvent event);

    void onTouchCancel(MotionEvent event);

    /** Whether a move of (dx, dy) should be taken over by the board. */
    boolean shouldInterceptAt(float dx, float dy);

    boolean isScrollable();

    boolean canScrollUp();

    boolean canScrollDown();

    boolean isLocked();

    boolean isDock();

    int getBoardWidth();

    int getBoardHeight();

    float getBoardY();

    int getCellWidth();

    int getCellHeight();

    void attachItemView(View child, FrameLayout.LayoutParams lp);

    void onPostInit();
}
