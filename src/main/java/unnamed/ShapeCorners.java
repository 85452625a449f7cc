package unnamed;

/**
 * The four corners of a custom icon shape. Subclasses read each corner from their source; the
 * public fields cache a corner once a path builder has asked for it.
 */
public abstract class ShapeCorners {
    public CornerModel topLeft;
    public CornerModel topRight;
    public CornerModel bottomRight;
    public CornerModel bottomLeft;

    public abstract CornerModel getTopLeft();

    public abstract CornerModel getTopRight();

    public abstract CornerModel getBottomRight();

    public abstract CornerModel getBottomLeft();

    /** Used as part of the shape cache key, so equal corners give equal strings. */
    @Override
    public String toString() {
        return getTopLeft() + "," + getTopRight() + "," + getBottomRight() + "," + getBottomLeft();
    }
}
