package unnamed;

/** Handed to the grid picker dialog, which keeps it and hands it the picked size. */
public interface GridSelectionListener {
    default void onGridSizeSelected(int columns, int rows) {
    }
}
