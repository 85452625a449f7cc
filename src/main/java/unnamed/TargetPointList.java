package unnamed;

import java.util.ArrayList;

/** The target points of one drop, in the order they were added. */
public final class TargetPointList {
    public final ArrayList<TargetPoint> points = new ArrayList<>();
}
