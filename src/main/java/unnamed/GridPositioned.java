package unnamed;

/** Something placed at a grid column and row. */
public interface GridPositioned {
    int getGridCol();

    int getGridRow();
}
