package unnamed;

import java.util.ArrayList;

/**
 * Element type depends on the constructor used: decision sources, listeners or grid points.
 */
public final class TargetRegistry implements CellFilter {
    public final ArrayList handlers;

    /**
     * Every variant starts with the same empty list.
     */
    public TargetRegistry(int variant) {
        switch (variant) {
            case 2:
                this.handlers = new ArrayList();
                break;
            case 3:
                this.handlers = new ArrayList();
                break;
            default:
                this.handlers = new ArrayList();
                break;
        }
    }

    public TargetRegistry(ArrayList handlers) {
        this.handlers = handlers;
    }

    /**
     * Appends one entry, such as an ActionResult a lifecycle hook wants applied; entries keep the
     * order they were added in.
     */
    public void add(Object item) {
        this.handlers.add(item);
    }

    public void addListener(ActionListener actionListener) {
        this.handlers.add(actionListener);
    }

    /**
     * Collects every point offered and always returns false.
     */
    @Override
    public boolean accept2(GridPoint gridPoint) {
        this.handlers.add(gridPoint);
        return false;
    }

    /**
     * Returns null when no element passes both filters (an item on the wheel's front half, near
     * the point). Otherwise it returns the one the comparator ranks smallest for (x, y).
     */
    public LabelItem findClosest(float x, float y) {
        return (LabelItem) this.handlers.stream().filter(item -> ((LabelItem) item).transform.z >= 0.0f).filter(new PointFilter(x, y)).min(new PointComparator(x, y)).orElse(null);
    }
}
