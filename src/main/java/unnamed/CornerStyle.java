package unnamed;

/**
 * How one corner of a shape is drawn: subclasses add the corner's outline to the shape path,
 * for a corner of the given angle and size.
 */
public abstract class CornerStyle {
    public abstract void buildCornerPath(ShapePath shapePath, float angle, float size);
}
