package unnamed;

/** Takes on a shape when a transition applies one (TaskRunnable8 kind 11). */
public interface ShapeTarget {
    void applyShape(Object shape);
}
