package unnamed;

/**
 * The data options of a built-in widget type: whether its content loads at all, the most items
 * it may hold, and how many it shows (-1 for as many as fit).
 */
public final class SpecBuilder {
    public boolean enabled;
    public int limit;
    public int count;
}
