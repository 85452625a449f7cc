package unnamed;

/**
 * Something in the layout graph that is told when a node it waits on has resolved: a node
 * (TaskNode) or a widget run (ConstraintWidgetState).
 */
public interface TaskEdge {
    void update(TaskEdge node);
}
