package unnamed;

import java.util.ArrayList;

/**
 * A group of layout widgets linked to one another through their anchors in one orientation (0
 * horizontal, 1 vertical), built by IconLabelUtils.collectWidgetGroup. Each widget records the id
 * of its group per orientation; merging moves every widget into the other group.
 */
public final class LayoutGroup {
    /** Next group id to hand out. */
    public static int nextId;

    public ArrayList widgets = new ArrayList();
    public int id = -1;
    public int orientation;
    /** Id of the group this one was merged into, -1 while it stands alone. */
    public int targetId = -1;
    /** The group's measured result, null until it is solved. */
    public Object pendingResult;

    /**
     * Moves this group's widgets into other for the given orientation: each joins other once and
     * records other's id as its group; this group then points at other.
     */
    public final void mergeInto(int orientation, LayoutGroup other) {
        for (Object item : this.widgets) {
            ConstraintWidget widget = (ConstraintWidget) item;
            if (!other.widgets.contains(widget)) {
                other.widgets.add(widget);
            }
            if (orientation == 0) {
                widget.horizontalGroupId = other.id;
            } else {
                widget.verticalGroupId = other.id;
            }
        }
        this.targetId = other.id;
    }
}
