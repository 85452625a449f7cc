package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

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
    /** The state's key in GridCardManager.cards: its space. */
    public final LauncherView key;
    /** Counts the updates; a card update that fails reverts only while it is still the newest. */
    public final AtomicLong version = new AtomicLong();
    public boolean updating;
    /** The page layout the cards are normalized against. */
    public Object layout;

    public GridCardState(BaseActivity context, LauncherView space, WorkspaceManager workspace, int rows, int columns) {
        this.context = context;
        this.space = space;
        this.workspace = workspace;
        this.rows = rows;
        this.columns = columns;
        this.key = space;
    }

    /** Drops the counted updates and their callbacks. */
    public void clear() {
        pendingCount.set(0);
        callbacks.clear();
    }
}
