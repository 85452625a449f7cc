package edgeboard;

import android.view.View;
import android.view.ViewGroup;

import com.lanravik.launcher.dna.style.type.classical.view.HomePage;

import board.IBoard;

/**
 * A board as the classic home screen (ClassicOs) drives it: IBoard plus the touch questions the
 * home screen asks while a finger moves a board in or out. BaseBoardLayout implements it.
 */
public interface Board extends IBoard {

    default ViewGroup getBoardGroup() {
        return asViewGroup();
    }

    /** Whether apps can be dragged out of the board onto the home screen. */
    default boolean hasDragSupport() {
        return false;
    }

    /** Whether the board holds cards that take part in card drags. */
    default boolean hasCardSupport() {
        return false;
    }

    void setOnCardListener(HomePage.CardListener listener);

    default boolean shouldIgnoreTouch() {
        return isShowBlocked();
    }

    /** Whether the board stands inside the screen, between its shown and hidden positions. */
    default boolean isInsideBounds() {
        return isBetweenPositions();
    }

    default boolean isInterceptable() {
        return !isShowBlocked();
    }

    default void beginScroll() {
        setIsMoved(true);
    }

    /** x and y in the parent's coordinates. */
    default boolean isTouchInside(float x, float y) {
        View view = asView();
        return x >= view.getX() && x < view.getX() + view.getWidth()
                && y >= view.getY() && y < view.getY() + view.getHeight();
    }

    default boolean canScrollLeft() {
        return getContainer().canScrollHorizontally(-1);
    }

    default boolean canScrollRight() {
        return getContainer().canScrollHorizontally(1);
    }

    default boolean canScrollUp() {
        return getContainer().canScrollVertically(-1);
    }

    default boolean canScrollDown() {
        return getContainer().canScrollVertically(1);
    }

    /** Ends any running show or hide animation where it stands. */
    default void disableAnimation() {
        asView().animate().cancel();
    }

    /** A touch gesture begins on the board. */
    default void onTouchStart() {
    }

    /** Loads the board's data; runs off the UI thread. */
    default void loadData() {
    }

    /** Shows the loaded data; runs on the UI thread. */
    default void refreshContent() {
    }

    default void hide() {
        hide(true);
    }
}
