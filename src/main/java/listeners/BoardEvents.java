package listeners;

/**
 * What happens to a board (BaseBoardLayout implements it): its page is entered, refreshed or left,
 * the launcher resumes or pauses, a swipe reaches either end, or the board's size changes.
 */
public interface BoardEvents {
    void onPageEnter();

    void onPageRefresh();

    void onPageExit();

    void onResumeBoard();

    void onPauseBoard();

    void onSwipeToStart();

    void onSwipeToEnd();

    void onBoardSizeChanged(int width, int height);
}
