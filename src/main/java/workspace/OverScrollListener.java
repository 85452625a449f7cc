package workspace;

/**
 * Told by the home workspace (ScrollerLayout) when a pull past its first or last page, or up or
 * down, drives one of the four side boards (BaseLauncher listens): the board follows the pull
 * (on...BoardDrag with the step and the whole pull so far), opens when the pull is let go far
 * enough (on...Show) and closes when the workspace settles back (on...Hide). The board offsets are
 * where each board stands now (its translation; a closed board sits one screen outside), from
 * which the workspace starts counting a pull.
 */
public interface OverScrollListener {
    void onLeftPanelShow();

    void onLeftPanelHide();

    void onRightPanelShow();

    void onRightPanelHide();

    void onTopBoardShow();

    void onTopBoardHide();

    void onBottomBoardShow();

    void onBottomBoardHide();

    void onLeftBoardDrag(float left, float distance);

    void onRightBoardDrag(float left, float distance);

    void onTopBoardDrag(float top, float distance);

    void onBottomBoardDrag(float top, float distance);

    int getLeftBoardOffset();

    int getRightBoardOffset();

    int getTopBoardOffset();

    int getBottomBoardOffset();

    /** Whether the left board is closed (its content fixed in place). */
    boolean isLeftBoardHidden();

    /** Whether the right board is closed. */
    boolean isRightBoardHidden();

    /** The over-scroll has run out (released or finished). */
    void onIdle();

    /** The workspace has reached an edge. */
    void onPageIdle();
}
