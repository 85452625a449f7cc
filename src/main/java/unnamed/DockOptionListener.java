package unnamed;

/**
 * Told which option of a DockOptionRow the user selected.
 */
public interface DockOptionListener {
    void onOptionSelected(int position);
}
