/*
 * Immutable value holding the four corner radii of a shape, in floats.
 */
package unnamed;

import java.util.Objects;

public final class CornersRadius {
    public final float topLeft;
    public final float topRight;
    public final float bottomLeft;
    public final float bottomRight;

    public CornersRadius(float topLeft, float topRight, float bottomLeft, float bottomRight) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomLeft = bottomLeft;
        this.bottomRight = bottomRight;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact-class check means a subclass instance never equals a CornersRadius.
        if (obj == null || getClass() != obj.getClass()) return false;
        CornersRadius other = (CornersRadius) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f. This matches
        // the boxed Float hashing used by hashCode, so equal objects hash alike.
        return Float.compare(other.topLeft, this.topLeft) == 0
                && Float.compare(other.topRight, this.topRight) == 0
                && Float.compare(other.bottomLeft, this.bottomLeft) == 0
                && Float.compare(other.bottomRight, this.bottomRight) == 0;
    }

    @Override
    public int hashCode() {
        return Objects.hash(topLeft, topRight, bottomLeft, bottomRight);
    }

    @Override
    public String toString() {
        return "CornersRadius{topLeft=" + topLeft +
                ", topRight=" + topRight +
                ", bottomLeft=" + bottomLeft +
                ", bottomRight=" + bottomRight + "}";
    }
}
