package unnamed;

import java.util.List;

/** The moves of a reorder and the folders (pages) it touches. */
public final class ReorderPlan {
    public final List moves;
    public final List folderIds;

    public ReorderPlan(List moves, List folderIds) {
        this.moves = moves;
        this.folderIds = folderIds;
    }
}
