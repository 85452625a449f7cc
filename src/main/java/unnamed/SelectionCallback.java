package unnamed;

/**
 * Told which entry was selected.
 */
public interface SelectionCallback {
    void onSelected(int index);
}
