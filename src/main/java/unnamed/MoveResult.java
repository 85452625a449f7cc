package unnamed;

import java.util.List;

/** The moves made and the containers they changed. */
public final class MoveResult {
    public final List moves;
    public final List changedContainers;

    public MoveResult(List moves, List changedContainers) {
        this.moves = moves;
        this.changedContainers = changedContainers;
    }
}
