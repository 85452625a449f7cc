package unnamed;

/**
 * Visited with each cell of a grid: the item occupying it (null when free) and its coordinates.
 */
public interface Grid {
    void recordDistance(Deletable occupant, Integer x, Integer y);
}
