package unnamed;

/** Something a posted task refreshes. */
public interface RefreshTarget {
    void refresh();
}
