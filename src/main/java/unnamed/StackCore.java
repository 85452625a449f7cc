package unnamed;

/**
 * The stack part of a widget stack item, stored as JSON in the item's data: the direction the
 * stack pages in ("horizontal" or "vertical") and the index of the page it shows.
 */
public final class StackCore {
    public String orientation = "vertical";
    /** Index of the shown page (never below 0). */
    public int size;

    public StackCore() {
    }
}
