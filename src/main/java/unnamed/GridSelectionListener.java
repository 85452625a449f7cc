package unnamed;

/** Handed to the grid picker dialog, which keeps it; no member is called through it yet. */
public interface GridSelectionListener {
}
