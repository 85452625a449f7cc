package utils;

import com.lanravik.launcher.dna.style.type.classical.view.board.view.BaseBoardLayout;

import position.BoardPosition;

/** Board geometry helpers. */
public final class BoardUtils {
    private BoardUtils() {
    }

    /** The board's shown and hidden positions for the size w x h (its tag picks the edge). */
    public static BoardPosition computeBoardPosition(BaseBoardLayout board, int w, int h) {
        return new BoardPosition(board.xyOnShow(w, h), board.xyOnHide(w, h));
    }
}
