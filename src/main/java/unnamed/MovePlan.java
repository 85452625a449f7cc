package unnamed;

import java.util.ArrayList;

/** The items a drop moves. */
public final class MovePlan {
    public final ArrayList<MoveEntry> moves = new ArrayList<>();
}
