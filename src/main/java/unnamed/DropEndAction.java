package unnamed;

import com.lanravik.launcher.one.settings.handler.impl.main.components.ModulePageBoardView;

/**
 * Runs when the drag view of a ModulePageBoardView has settled: it finishes the drop from origin to
 * target, swapping the two pages when shouldSwap is set.
 */
public final class DropEndAction implements Runnable {
    public final ModulePageBoardView board;
    public final int origin;
    public final int target;
    public final boolean shouldSwap;

    public DropEndAction(ModulePageBoardView board, int origin, int target, boolean shouldSwap) {
        this.board = board;
        this.origin = origin;
        this.target = target;
        this.shouldSwap = shouldSwap;
    }

    @Override
    public final void run() {
        ModulePageBoardView.finishDrop(board, origin, target, shouldSwap);
    }
}
