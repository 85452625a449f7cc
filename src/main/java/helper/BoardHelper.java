package helper;

import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;

/** Follows the board's page: entering resumes the board, leaving pauses it, a refresh resumes it again while entered. */
public final class BoardHelper {
    public final BaseBoardLayout board;
    public boolean entered;

    public BoardHelper(BaseBoardLayout board) {
        this.board = board;
    }

    public void enter() {
        if (entered) return;
        entered = true;
        board.onResumeBoard();
    }

    public void refresh() {
        if (entered) board.onResumeBoard();
    }

    public void exit() {
        if (!entered) return;
        entered = false;
        board.onPauseBoard();
    }
}
