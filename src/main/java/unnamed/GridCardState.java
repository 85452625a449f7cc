package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A home page space's grid-size update while its cards are re-laid out: BaseSpace.updatePages
 * hands the newest size, the count of updates and their callbacks here; GridCardManager applies it.
 */
public final class GridCardState {
    public final BaseActivity context;
    public final LauncherView space;
    public final WorkspaceManager workspace;
    public final int rows;
    public final int columns;
    public GuidePosition size;
    public final AtomicInteger pendingCount = new AtomicInteger();
    public final ArrayList callbacks = new ArrayList();

    public GridCardState(BaseActivity context, LauncherView space, WorkspaceManager workspace, int rows, int columns) {
        this.context = context;
        this.space = space;
        this.workspace = workspace;
        this.rows = rows;
        this.columns = columns;
    }
}
