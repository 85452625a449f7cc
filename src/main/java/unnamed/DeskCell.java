/*
 * Immutable record of one cell on a grid, holding an id, a numeric kind code and a bounding box in
 * grid units. The constructor copies the bounds into two sets of fields with the same values.
 * Instances answer kind questions, test whether two boxes intersect, and compare, hash and print
 * by value over the six constructor arguments.
 */
package unnamed;

public final class DeskCell
{
    public final long id;
    // 1 = app, 2 = folder, 3 = widget, 4 = stack, 5 = built-in; 0 is not allowed
    public final int kind;
    public final int x;
    public final int y;
    public final int width;
    public final int height;
    /** The same bounds under the grid names other callers use. */
    public final int cellX;
    public final int cellY;
    public final int spanX;
    public final int spanY;

    public DeskCell(long id, int kind, int x, int y, int width, int height)
    {
        // Only kind 0 is rejected, and `throw null` raises a NullPointerException. Any other
        // number is stored unchecked; codes outside 1–5 print as "null" in toString.
        if (kind == 0)
        {
            Logger3.logError("kind is null");
            throw null;
        }
        this.id = id;
        this.kind = kind;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.cellX = x;
        this.cellY = y;
        this.spanX = width;
        this.spanY = height;
    }

    public final boolean isAppOrFolder()
    {
        return kind == 1 || kind == 2;
    }

    public final boolean overlaps(DeskCell other)
    {
        // Boxes are half-open, so cells that only share an edge do not overlap. Example: a cell at
        // x=0 with width 2 covers columns 0 and 1. Against a cell at x=2, the test `2 < 0 + 2` is
        // false, so the result is false.
        return x < other.x + other.width && other.x < x + width &&
                y < other.y + other.height && other.y < y + height;
    }

    public final boolean isWidgetOrStack()
    {
        return kind == 3 || kind == 4;
    }

    /** Widgets and stacks take other widgets dropped onto them. */
    public final boolean isStackable()
    {
        return isWidgetOrStack();
    }

    @Override
    public final boolean equals(Object o)
    {
        if (this == o) return true;
        if (!(o instanceof DeskCell)) return false;
        DeskCell that = (DeskCell) o;
        // The grid-name fields are not compared because the constructor always sets them equal to
        // x, y, width and height.
        return id == that.id && kind == that.kind &&
                x == that.x && y == that.y &&
                width == that.width && height == that.height;
    }

    @Override
    public final int hashCode()
    {
        // The same six fields are mixed in the same order as in equals, so equal cells always hash
        // alike.
        int result = Long.hashCode(id);
        result = 31 * result + Integer.hashCode(kind);
        result = 31 * result + x;
        result = 31 * result + y;
        result = 31 * result + width;
        result = 31 * result + height;
        return result;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("DeskCell{");
        sb.append(id).append(" ");
        switch (kind)
        {
            case 1:
                sb.append("APP");
                break;
            case 2:
                sb.append("FOLDER");
                break;
            case 3:
                sb.append("WIDGET");
                break;
            case 4:
                sb.append("STACK");
                break;
            case 5:
                sb.append("BUILTIN");
                break;
            default:
                sb.append("null");
                break;
        }
        // Example output for id 7, kind 1, at 1,2 with size 2 by 1: "DeskCell{7 APP @ 1,2 2x1}".
        sb.append(" @ ").append(x).append(",").append(y)
          .append(" ").append(width).append("x");
        return sb.append(height).append("}").toString();
    }
}
