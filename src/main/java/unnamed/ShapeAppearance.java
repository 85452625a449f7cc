package unnamed;

import android.content.res.TypedArray;
import android.util.TypedValue;

/**
 * The shape of a material surface: how each corner is drawn (a-d: top left, top right, bottom
 * right, bottom left), how large each corner is (e-h, same order) and the treatment of each edge
 * (i-l). ShapeAppearanceBuilder builds it; toBuilder starts a builder from it.
 */
public final class ShapeAppearance {
    public CornerStyle a;
    public CornerStyle b;
    public CornerStyle c;
    public CornerStyle d;
    public CornerSizing e;
    public CornerSizing f;
    public CornerSizing g;
    public CornerSizing h;
    public ClientBuilder i;
    public ClientBuilder j;
    public ClientBuilder k;
    public ClientBuilder l;

    // Leaves every part unset, for ShapeAppearanceBuilder.build to fill in.
    public ShapeAppearance(int ignored) {
    }

    /** A builder holding this model's parts (the same objects, not copies). */
    public ShapeAppearanceBuilder toBuilder() {
        ShapeAppearanceBuilder builder = new ShapeAppearanceBuilder(0);
        builder.topLeftCorner = a;
        builder.topRightCorner = b;
        builder.bottomRightCorner = c;
        builder.bottomLeftCorner = d;
        builder.topLeftEdge = e;
        builder.topRightEdge = f;
        builder.bottomRightEdge = g;
        builder.bottomLeftEdge = h;
        builder.topLeftCornerSize = i;
        builder.topRightCornerSize = j;
        builder.bottomRightCornerSize = k;
        builder.bottomLeftCornerSize = l;
        return builder;
    }

    /**
     * The corner size an attribute gives: a dimension is a fixed size in pixels, a fraction a size
     * relative to the smaller side of the bounds; anything else (or no value) gives defaultSize.
     */
    public static CornerSizing getCornerSize(TypedArray attributes, int index, CornerSizing defaultSize) {
        TypedValue value = attributes.peekValue(index);
        if (value == null) {
            return defaultSize;
        }
        if (value.type == TypedValue.TYPE_DIMENSION) {
            return new FixedCornerSize(TypedValue.complexToDimensionPixelSize(value.data, attributes.getResources().getDisplayMetrics()));
        }
        if (value.type == TypedValue.TYPE_FRACTION) {
            float fraction = value.getFraction(1.0f, 1.0f);
            return bounds -> fraction * Math.min(bounds.width(), bounds.height());
        }
        return defaultSize;
    }
}
