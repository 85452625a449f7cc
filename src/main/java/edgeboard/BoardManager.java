package edgeboard;

import com.lanravik.launcher.dna.style.base.ui.cate.AppLibraryView;
import com.lanravik.launcher.dna.style.type.alphabetical.view.AlphabetView;
import com.lanravik.launcher.dna.style.type.classical.view.GlanceBoard;
import com.lanravik.launcher.dna.style.type.classical.view.SearchBoard;

/**
 * The classic home screen's edge boards, one slot per board tag (null where a slot has none). The
 * array is the home screen's own, so boards it creates later are seen here too.
 */
public class BoardManager {
    public interface GlanceVisitor {
        void visit(GlanceBoard board);
    }

    public interface AlphabetVisitor {
        void visit(AlphabetView view);
    }

    public interface LibraryVisitor {
        void visit(AppLibraryView view);
    }

    public interface SearchVisitor {
        void visit(SearchBoard board);
    }

    public final Board[] boards;

    public BoardManager(Board[] boards) {
        this.boards = boards;
    }

    public Board getBoard(int tag) {
        return tag >= 0 && tag < boards.length ? boards[tag] : null;
    }

    /** The first board in one of the given states; typed as its caller reads it (a board or a page view). */
    @SuppressWarnings("unchecked")
    public <T> T findBoard(int... states) {
        for (Board board : boards) {
            if (board == null) continue;
            for (int state : states) {
                if (board.getBoardState() == state) return (T) board;
            }
        }
        return null;
    }

    public void visitGlance(GlanceVisitor visitor) {
        for (Board board : boards) {
            if (board instanceof GlanceBoard) visitor.visit((GlanceBoard) board);
        }
    }

    public void visitAlphabet(AlphabetVisitor visitor) {
        for (Board board : boards) {
            if (board instanceof AlphabetView) visitor.visit((AlphabetView) board);
        }
    }

    public void visitLibrary(LibraryVisitor visitor) {
        for (Board board : boards) {
            if (board instanceof AppLibraryView) visitor.visit((AppLibraryView) board);
        }
    }

    public void visitSearch(SearchVisitor visitor) {
        for (Board board : boards) {
            if (board instanceof SearchBoard) visitor.visit((SearchBoard) board);
        }
    }

    /** Off the UI thread. */
    public void loadData() {
        for (Board board : boards) {
            if (board != null) board.loadData();
        }
    }

    /** Off the UI thread, for boards just created. */
    public void prepare() {
        loadData();
    }

    public void refreshViews() {
        for (Board board : boards) {
            if (board != null) board.refreshContent();
        }
    }

    public void onSizeChanged(int w, int h) {
        for (Board board : boards) {
            if (board instanceof listeners.BoardEvents) ((listeners.BoardEvents) board).onBoardSizeChanged(w, h);
        }
    }

    /** Brings the boards back on top of the views added after them. */
    public void attachBoards() {
        for (Board board : boards) {
            if (board != null && board.getBoardGroup().getParent() != null) board.getBoardGroup().bringToFront();
        }
    }

    public void relayoutBoards() {
        for (Board board : boards) {
            if (board != null) board.getBoardGroup().requestLayout();
        }
    }

    public void setEnabled(boolean enabled) {
        for (Board board : boards) {
            if (board != null) board.getBoardGroup().setEnabled(enabled);
        }
    }

    public void setAlpha(float alpha) {
        for (Board board : boards) {
            if (board != null) board.getBoardGroup().setAlpha(alpha);
        }
    }

    public void setAnimationRunning(boolean running) {
        visitGlance(board -> board.playCardAnimation(running));
    }

    public void stopAnimation() {
        for (Board board : boards) {
            if (board != null) board.disableAnimation();
        }
        visitGlance(GlanceBoard::stopCardAnimation);
    }
}
