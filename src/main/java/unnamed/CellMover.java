package unnamed;

/** Places a dragged cell; enabled says whether the cell takes its place or leaves it. */
public interface CellMover {
    void placeAt(Object cell, boolean enabled);
}
